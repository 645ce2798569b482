package com.torretia.hallphotoeditor.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.torretia.hallphotoeditor.R;
import com.torretia.hallphotoeditor.Utils.AppData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the editor's capture with a colour filter and saves it as a JPEG in the album's folder.
 */
public class FilterActivity extends AppCompatActivity implements View.OnClickListener {

    static final ColorMatrix SEPIA = new ColorMatrix(new float[]{
            .393f, .769f, .189f, 0, 0, .349f, .686f, .168f, 0, 0, .272f, .534f, .131f, 0, 0, 0, 0, 0, 1, 0});

    private ImageView imageView;
    private Bitmap filtered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        imageView = findViewById(R.id.filter_image);
        applyFilter(new ColorMatrix());
        findViewById(R.id.filter_none).setOnClickListener(this);
        findViewById(R.id.filter_gray).setOnClickListener(this);
        findViewById(R.id.filter_sepia).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filter_none:
                applyFilter(new ColorMatrix());
                break;
            case R.id.filter_gray:
                ColorMatrix gray = new ColorMatrix();
                gray.setSaturation(0);
                applyFilter(gray);
                break;
            case R.id.filter_sepia:
                applyFilter(SEPIA);
                break;
            case R.id.btn_save:
                save();
                break;
        }
    }

    private void applyFilter(ColorMatrix colorMatrix) {
        Bitmap source = AppData.capturedBitmap;
        filtered = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        new Canvas(filtered).drawBitmap(source, 0, 0, paint);
        imageView.setImageBitmap(filtered);
    }

    /** Saves the shown picture where AlbumActivty lists it, and opens it in SharingActivity. */
    private void save() {
        File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        folder.mkdirs();
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            filtered.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        AppData.selectedImagePath = file.getPath();
        startActivity(new Intent(this, SharingActivity.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
