/*
 * Lists image files found in a folder under external storage named after the app's name string,
 * and shows them in a grid. Tapping an item stores its path in AppData.selectedImagePath and opens
 * SharingActivity. onCreate clears the shared static imagePaths list, refills it through
 * collectImages, then gives that same list to AlbumAdapter. The adapter's data-change callback and
 * the last step of onCreate both show the "no image" view only while the list is empty.
 */
package com.torretia.hallphotoeditor.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torretia.hallphotoeditor.R;
import com.torretia.hallphotoeditor.Utils.AppData;

import com.torretia.hallphotoeditor.Adapter.AlbumAdapter;

import java.io.File;
import java.util.ArrayList;

public class AlbumActivty extends AppCompatActivity {

    /**
     * Static list shared with the adapter and the click handler; onCreate clears it before each
     * scan so paths from an earlier launch do not pile up.
     */
    public static ArrayList<String> imagePaths = new ArrayList<>();
    GridView gridView;
    private TextView noImageView;
    private AlbumAdapter albumAdapter;

    /**
     * Scans only the direct children of f, not subfolders, and walks the array from its end, so
     * paths are added in the reverse of listFiles order. A file qualifies when it is larger than
     * 1024 bytes and its path contains ".jpg", ".png" or ".jpeg" anywhere, so a 2000-byte
     * "a.jpg.txt" matches too. listFiles returns null when the folder is missing or is not a
     * directory, which leaves the list empty.
     */
    private void collectImages(File f) {
        File[] files = f.listFiles();
        if (files != null) {
            for (int i = files.length - 1; i >= 0; i--) {
                File file = files[i];
                String name = file.toString();
                if (file.length() > 1024 && (name.contains(".jpg") || name.contains(".png") || name.contains(".jpeg"))) {
                    imagePaths.add(name);
                }
                System.out.println(name);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_album);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.gridView = findViewById(R.id.gridview_creation);
        this.noImageView = findViewById(R.id.noimage);
        imagePaths.clear();
        // The folder path is the external storage root, then "/", then the app name string, then
        // "/".
        collectImages(new File(Environment.getExternalStorageDirectory().getPath() + "/" + getResources().getString(R.string.app_name) + "/"));
        this.albumAdapter = new AlbumAdapter(this, imagePaths, new AlbumAdapter.OnDataChangedListener() {
            @Override
            public void onDataChanged() {
                AlbumActivty.this.noImageView.setVisibility((AlbumActivty.imagePaths.size() == 0) ? View.VISIBLE : View.GONE);
            }
        });
        this.gridView.setAdapter(this.albumAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), SharingActivity.class);
                // position indexes imagePaths directly, so the grid order must stay the same as
                // the list order.
                AppData.selectedImagePath = AlbumActivty.imagePaths.get(position);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        // Sets the empty-state view for the freshly scanned list.
        this.noImageView.setVisibility((imagePaths.size() == 0) ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through onBackPressed, which also calls finish.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


}
