/*
 * Shows each file path as a Glide-loaded picture; its delete control removes the file from disk
 * and the path from the adapter, then calls the listener.
 */
package com.torretia.hallphotoeditor.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torretia.hallphotoeditor.R;

import java.io.File;
import java.util.ArrayList;

/** Album cells: a picture and a delete control that removes the file and the cell. */
public class AlbumAdapter extends ArrayAdapter<String> {

    public interface OnDataChangedListener {
        void onDataChanged();
    }

    /**
     * Called once per delete, after the path has left the list.
     */
    OnDataChangedListener listener;

    public AlbumAdapter(Context context, ArrayList<String> imagePaths, OnDataChangedListener listener) {
        super(context, R.layout.album_item, imagePaths);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell gets a new picture and a new delete listener, so it never deletes the
        // path it showed before.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.album_item, parent, false);
        String path = getItem(position);
        Glide.with(getContext()).load(new File(path)).into((ImageView) view.findViewById(R.id.album_image));
        view.findViewById(R.id.album_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new File(path).delete();
                // ArrayAdapter removes the path from the list passed to the constructor and
                // refreshes the grid.
                remove(path);
                listener.onDataChanged();
            }
        });
        return view;
    }
}
