/*
 * Redraws AppData.capturedBitmap through a colour matrix each time a filter button is tapped. Each
 * redraw starts from the untouched capture, so filters replace each other rather than stack.
 * Saving writes the current preview as a JPEG under external storage and passes its path to
 * SharingActivity in AppData.selectedImagePath.
 */
package com.torretia.hallphotoeditor.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.torretia.hallphotoeditor.R;
import com.torretia.hallphotoeditor.Utils.AppData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Filters the editor's capture (none, grayscale, sepia) and saves it in the album's folder. */
public class FilterActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView imageView;
    /**
     * The bitmap currently shown; save() writes exactly this one.
     */
    private Bitmap filtered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        imageView = findViewById(R.id.filter_image);
        for (int id : new int[]{R.id.filter_none, R.id.filter_gray, R.id.filter_sepia, R.id.btn_save}) {
            findViewById(id).setOnClickListener(this);
        }
        // Shows the unfiltered capture at once and makes sure filtered is set before save can run;
        // capturedBitmap must already be set, since this first draw reads it.
        onClick(findViewById(R.id.filter_none));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_save) {
            save();
            return;
        }
        ColorMatrix matrix = new ColorMatrix();
        if (v.getId() != R.id.filter_none) {
            // Gray and sepia both start by dropping saturation, so red, green and blue come out
            // equal.
            matrix.setSaturation(0);
        }
        if (v.getId() == R.id.filter_sepia) {
            ColorMatrix tint = new ColorMatrix();
            // Applied after the desaturation: a gray of 100 becomes red 110, green 90 and blue 60,
            // which gives the brown tint.
            tint.setScale(1.1f, .9f, .6f, 1);
            matrix.postConcat(tint);
        }
        Bitmap source = AppData.capturedBitmap;
        filtered = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(filtered).drawBitmap(source, 0, 0, paint);
        imageView.setImageBitmap(filtered);
    }

    /** Saves the shown picture where AlbumActivty lists it and opens it in SharingActivity. */
    private void save() {
        File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        folder.mkdirs();
        // The millisecond timestamp keeps saves made at different moments in separate files.
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            filtered.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // On a write failure the sharing screen is not opened and selectedImagePath keeps its
            // old value.
            return;
        }
        AppData.selectedImagePath = file.getPath();
        startActivity(new Intent(this, SharingActivity.class));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
