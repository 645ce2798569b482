package com.torretia.hallphotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torretia.hallphotoeditor.Activity.*;
import com.torretia.hallphotoeditor.Utils.AppData;
import com.torretia.hallphotoeditor.Utils.ColorFilterUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppTest {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Bitmap solid(int w, int h, int color) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    static void tapItem(Activity a, int recycler, int position) {
        idle();
        ((RecyclerView) a.findViewById(recycler)).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void editorComposesPhotoAndHandsCaptureToFilter() throws Exception {
        File photo = File.createTempFile("photo", ".png");
        Bitmap left = solid(40, 40, Color.BLUE);
        left.setPixel(0, 0, Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            left.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_edit).performClick();
        ShadowActivity shadowMain = shadowOf(main);
        Intent pick = shadowMain.getNextStartedActivityForResult().intent;
        assertEquals("image/*", pick.getType());
        shadowMain.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        EditingActivity editor = next(main, EditingActivity.class);
        idle();
        ImageView photoView = editor.findViewById(R.id.main_collegePhtoo);
        Bitmap shown = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
        assertEquals(Color.GREEN, shown.getPixel(0, 0));
        assertEquals(1, ((android.view.ViewGroup) editor.findViewById(R.id.native_banner_ad_container)).getChildCount());

        editor.findViewById(R.id.iv_Select).performClick();
        tapItem(editor, R.id.frame_recycleview, 0);
        Bitmap frame0 = AppData.frameImage;
        tapItem(editor, R.id.frame_recycleview, 1);
        assertNotSame(frame0, AppData.frameImage);
        assertSame(AppData.frameImage, ((BitmapDrawable) EditingActivity.frameView.getDrawable()).getBitmap());

        editor.findViewById(R.id.ivSticker).performClick();
        tapItem(editor, R.id.recyleview_sticker, 0);
        editor.findViewById(R.id.iv_abcSticker).performClick();
        tapItem(editor, R.id.recyleview_sticker, 1);

        editor.findViewById(R.id.ivBraightness).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.seekbar_bright).getVisibility());
        ((android.widget.SeekBar) editor.findViewById(R.id.seekbar_bright)).setProgress(150);
        assertNotNull(photoView.getColorFilter());

        editor.findViewById(R.id.ivFlip).performClick();
        Bitmap flipped = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
        assertEquals(Color.GREEN, flipped.getPixel(39, 0));

        long t = SystemClock.uptimeMillis();
        photoView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        photoView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 130, 110, 0));
        float[] values = new float[9];
        photoView.getImageMatrix().getValues(values);
        assertEquals(30f, values[2], 0.01f);

        shadowOf(editor).clickMenuItem(R.id.menu_next);
        Bitmap capture = AppData.capturedBitmap;
        int side = AppData.calculateHeight(editor);
        assertEquals(side, capture.getWidth());
        int abcColor = capture.getPixel(side / 2, side / 2);
        assertEquals(Color.rgb(120, 60, 20), abcColor);
        assertEquals(FilterActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }
}
