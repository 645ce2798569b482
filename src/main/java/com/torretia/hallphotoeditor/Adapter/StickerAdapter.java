package com.torretia.hallphotoeditor.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torretia.hallphotoeditor.Activity.EditingActivity;
import com.torretia.hallphotoeditor.R;
import com.torretia.hallphotoeditor.Utils.AppData;

/**
 * Shows the editor's frames; a tap puts the tapped frame over the photo and keeps it in AppData.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {

    Context context;
    int[] frameResIds;

    public StickerAdapter(Context context, int[] resIds) {
        this.context = context;
        this.frameResIds = resIds;
    }

    @Override
    public int getItemCount() {
        return frameResIds.length;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.frame_edit_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Glide.with(context).load(frameResIds[position]).into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap frame = BitmapFactory.decodeResource(context.getResources(), frameResIds[position]);
                AppData.frameImage = frame;
                EditingActivity.frameView.setImageBitmap(frame);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
