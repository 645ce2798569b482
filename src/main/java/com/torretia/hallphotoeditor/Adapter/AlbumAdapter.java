package com.torretia.hallphotoeditor.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torretia.hallphotoeditor.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid cells of the album: each shows its picture and a delete control that removes the file and
 * the cell, then tells the listener.
 */
public class AlbumAdapter extends BaseAdapter {

    public interface OnDataChangedListener {
        void onDataChanged();
    }

    Context context;
    ArrayList<String> imagePaths;
    OnDataChangedListener listener;

    public AlbumAdapter(Context context, ArrayList<String> imagePaths, OnDataChangedListener listener) {
        this.context = context;
        this.imagePaths = imagePaths;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return imagePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.album_item, parent, false);
        String path = imagePaths.get(position);
        Glide.with(context).load(new File(path)).into((ImageView) view.findViewById(R.id.album_image));
        view.findViewById(R.id.album_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new File(path).delete();
                imagePaths.remove(path);
                notifyDataSetChanged();
                listener.onDataChanged();
            }
        });
        return view;
    }
}
