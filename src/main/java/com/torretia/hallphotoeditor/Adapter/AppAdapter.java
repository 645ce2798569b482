/*
 * Binds a list of AppInfo entries to RecyclerView rows that show a name and a Glide-loaded icon;
 * tapping a row starts an ACTION_VIEW intent for the entry's link through the context given at
 * construction.
 */
package com.torretia.hallphotoeditor.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torretia.hallphotoeditor.R;
import com.torretia.hallphotoeditor.Utils.AppInfo;

import java.util.List;

/** Saved apps of the exit prompt; a tap opens the app's link. */
public class AppAdapter extends RecyclerView.Adapter<AppAdapter.ViewHolder> {

    Context context;
    /**
     * Kept by reference, so changes to this list show only after the matching notify call.
     */
    List<AppInfo> apps;

    public AppAdapter(Context context, List<AppInfo> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for its layout params but not attached; RecyclerView attaches
        // it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.app_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AppInfo app = apps.get(position);
        holder.title.setText(app.name);
        Glide.with(context).load(app.icon).into(holder.icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link string is parsed as it stands; a link that no installed app can open
                // makes startActivity throw.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.link)));
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder, not on every bind.
            icon = itemView.findViewById(R.id.app_icon);
            title = itemView.findViewById(R.id.app_title);
        }
    }
}
