/*
 * Extends the editor's inner frame adapter so that a tapped frame is decoded, stored in
 * AppData.frameImage and shown in the editor's frameView.
 */
package com.torretia.hallphotoeditor.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.torretia.hallphotoeditor.Activity.EditingActivity;
import com.torretia.hallphotoeditor.Utils.AppData;

/** The editor's frame list: a tap puts the frame over the photo and keeps it in AppData. */
public class StickerAdapter extends EditingActivity.FrameAdapter {

    private final int[] resIds;

    /**
     * FrameAdapter is an inner class, so the context must be the EditingActivity that encloses it;
     * any other context fails the cast.
     */
    public StickerAdapter(Context context, int[] resIds) {
        ((EditingActivity) context).super(context, resIds);
        this.resIds = resIds;
    }

    @Override
    public void onBindViewHolder(FrameViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decoded again on each tap, so every tap yields a new Bitmap object.
                Bitmap frame = BitmapFactory.decodeResource(v.getResources(), resIds[position]);
                AppData.frameImage = frame;
                ((EditingActivity) v.getContext()).frameView.setImageBitmap(frame);
            }
        });
    }
}
