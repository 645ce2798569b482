/*
 * Robolectric tests that drive the activities as a user would, following the intent each screen
 * starts to the next one. The tests pass data through AppData, and they set the static fields they
 * depend on before starting a screen.
 */
package com.torretia.hallphotoeditor.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.*;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.torretia.hallphotoeditor.R;
import com.torretia.hallphotoeditor.Utils.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /**
     * Takes the next intent the activity started, fails unless it targets the expected class, then
     * builds that class from the same intent.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static View item(Activity a, int recycler, int position) {
        // Runs pending layout so the RecyclerView has bound its rows; without it the holder lookup
        // can return null.
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) a.findViewById(recycler)).findViewHolderForAdapterPosition(position).itemView;
    }

    static Bitmap shown(Activity a, int id) {
        return ((BitmapDrawable) ((ImageView) a.findViewById(id)).getDrawable()).getBitmap();
    }

    @Test
    public void editorComposesThePickedPhotoAndHandsTheCaptureOn() throws Exception {
        // Writes a 40 by 40 PNG with one green pixel at the top-left corner, to be picked as the
        // photo.
        File photo = File.createTempFile("photo", ".png");
        Bitmap picked = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picked.setPixel(0, 0, Color.GREEN);
        picked.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.btn_edit).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        // Feeds a successful picker result back as if the user had chosen the temp file.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        EditingActivity editor = next(main, EditingActivity.class);
        assertEquals(Color.GREEN, shown(editor, R.id.main_collegePhtoo).getPixel(0, 0));
        // The banner stub reports its ad as loaded synchronously inside loadAd, so the container
        // already holds one view.
        assertEquals(1, ((ViewGroup) editor.findViewById(R.id.native_banner_ad_container)).getChildCount());

        editor.findViewById(R.id.iv_Select).performClick();
        item(editor, R.id.frame_recycleview, 0).performClick();
        // Picking two frames in turn must replace the stored frame with a different picture, and
        // the view must show that same bitmap object.
        Bitmap firstFrame = AppData.frameImage;
        item(editor, R.id.frame_recycleview, 1).performClick();
        assertNotEquals(firstFrame.getPixel(0, 0), AppData.frameImage.getPixel(0, 0));
        assertSame(AppData.frameImage, shown(editor, R.id.ivFrame));
        editor.findViewById(R.id.ivSticker).performClick();
        item(editor, R.id.recyleview_sticker, 0).performClick();
        editor.findViewById(R.id.iv_abcSticker).performClick();
        item(editor, R.id.recyleview_sticker, 1).performClick();
        // Brightness 150 is past the neutral 100, so a colour filter must now be set on the photo.
        editor.findViewById(R.id.ivBraightness).performClick();
        ((SeekBar) editor.findViewById(R.id.seekbar_bright)).setProgress(150);
        ImageView photoView = editor.findViewById(R.id.main_collegePhtoo);
        assertNotNull(photoView.getColorFilter());
        editor.findViewById(R.id.ivFlip).performClick();
        // The flip is expected to mirror left to right: x 0 in a 40-pixel-wide photo lands at x
        // 39.
        assertEquals(Color.GREEN, shown(editor, R.id.main_collegePhtoo).getPixel(39, 0));
        photoView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        photoView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 130, 110, 0));
        // A drag of 30 right and 10 down must leave an unscaled first matrix row that ends in a
        // 30-pixel shift.
        assertTrue(photoView.getImageMatrix().toShortString().startsWith("[1.0, 0.0, 30.0]"));

        shadowOf(editor).clickMenuItem(R.id.menu_next);
        // The capture's width is expected to equal the display width that calculateHeight returns.
        int side = AppData.calculateHeight(editor);
        assertEquals(side, AppData.capturedBitmap.getWidth());
        assertEquals(Color.rgb(120, 60, 20), AppData.capturedBitmap.getPixel(side / 2, side / 2));
        next(editor, FilterActivity.class);
    }

    @Test
    public void editorRulesAndAPhotoThatFailsToLoad() {
        // A Uri to a file that does not exist, so the editor must cope with a photo that fails to
        // load.
        AppData.imageUri = Uri.fromFile(new File("missing.png"));
        EditingActivity editor = start(EditingActivity.class);
        editor.findViewById(R.id.ivFlip).performClick();
        assertNull(shown(editor, R.id.main_collegePhtoo));

        Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // A fully transparent bitmap has no content to crop to, so null is expected.
        assertNull(editor.cropToContent(b));
        Paint paint = new Paint();
        new Canvas(b).drawRect(10, 20, 90, 80, paint);
        Bitmap cropped = editor.cropToContent(b);
        assertEquals(80, cropped.getWidth());
        // The black rectangle spans x 10 to 90 and y 20 to 80, so the crop must be 80 by 60.
        assertEquals(60, cropped.getHeight());
        b.setPixel(0, 0, Color.BLUE);
        // Mode 1 is expected to flip top to bottom: row 0 of a 100-high bitmap lands on row 99,
        // and mode 3 is expected to give null.
        assertEquals(Color.BLUE, EditingActivity.flipBitmap(b, 1).getPixel(0, 99));
        assertNull(EditingActivity.flipBitmap(b, 3));

        b.setPixel(0, 0, Color.rgb(128, 128, 128));
        for (int progress = 0; progress <= 200; progress += 100) {
            paint.setColorFilter(ColorFilterUtils.createColorFilter(progress));
            new Canvas(cropped).drawBitmap(b, 0, 0, paint);
            // Gray 128 is shifted by progress minus 100: progress 0 gives 28, 100 leaves 128 and
            // 200 gives 228, hence 28 plus progress.
            assertEquals(Color.rgb(28 + progress, 28 + progress, 28 + progress), cropped.getPixel(0, 0));
        }

        // The editor's three closable panels, in the order back presses are expected to hide them.
        View[] panels = {editor.findViewById(R.id.ll_bottomview), editor.findViewById(R.id.seekbar_bright),
                editor.findViewById(R.id.frame_recycleview)};
        for (View panel : panels) {
            panel.setVisibility(View.VISIBLE);
        }
        for (int closed = 0; closed < panels.length; closed++) {
            editor.onBackPressed();
            for (int n = 0; n < panels.length; n++) {
                // After the press with closed = k, panels 0 to k are gone and the later ones still
                // show; the first press hides only the bottom view.
                assertEquals(n <= closed ? View.GONE : View.VISIBLE, panels[n].getVisibility());
            }
        }
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void filteredPicturesAreSavedListedSharedAndDeleted() throws Exception {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.btn_album).performClick();
        assertEquals(View.VISIBLE, next(main, AlbumActivty.class).findViewById(R.id.noimage).getVisibility());

        AppData.capturedBitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int n = 0; n < 40000; n++) {
            // Pixel (x, y) gets red 200, green x and blue y, since n % 200 is the column and n /
            // 200 the row.
            AppData.capturedBitmap.setPixel(n % 200, n / 200, Color.rgb(200, n % 200, n / 200));
        }
        FilterActivity filter = start(FilterActivity.class);
        filter.findViewById(R.id.filter_gray).performClick();
        int gray = shown(filter, R.id.filter_image).getPixel(0, 0);
        filter.findViewById(R.id.filter_sepia).performClick();
        int sepia = shown(filter, R.id.filter_image).getPixel(0, 0);
        assertEquals(Color.red(gray), Color.blue(gray));
        // Pixel (0, 0) is pure red 200: it desaturates to about 43 on every channel, then sepia
        // scales that to roughly 47 red and 26 blue, a gap over 10.
        assertTrue(Color.red(sepia) > Color.blue(sepia) + 10);
        filter.findViewById(R.id.btn_save).performClick();
        SharingActivity sharing = next(filter, SharingActivity.class);
        assertEquals(200, shown(sharing, R.id.share_image).getWidth());
        sharing.findViewById(R.id.btn_share).performClick();
        Intent send = shadowOf(sharing).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(uri.getPath().endsWith(new File(AppData.selectedImagePath).getName()));

        // Waiting lets the second save get a different timestamp name, so that two saved pictures
        // exist.
        SystemClock.sleep(1000);
        filter.findViewById(R.id.btn_save).performClick();
        File folder = new File(Environment.getExternalStorageDirectory(), filter.getString(R.string.app_name));
        new FileOutputStream(new File(folder, "small.jpg")).write(new byte[100]);
        // A 100-byte .jpg and a non-image file, which the album count below must leave out.
        new FileOutputStream(new File(folder, "notes.txt")).write(new byte[2000]);
        AlbumActivty album = start(AlbumActivty.class);
        GridView grid = album.findViewById(R.id.gridview_creation);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(View.GONE, album.findViewById(R.id.noimage).getVisibility());
        grid.performItemClick(null, 1, 1);
        // Clicking cell 1 must hand that cell's path to the sharing screen through AppData.
        assertEquals(AlbumActivty.imagePaths.get(1), AppData.selectedImagePath);
        next(album, SharingActivity.class);
        for (int left = 1; left >= 0; left--) {
            grid.getAdapter().getView(0, null, grid).findViewById(R.id.album_delete).performClick();
            assertEquals(left, grid.getAdapter().getCount());
        }
        assertEquals(View.VISIBLE, album.findViewById(R.id.noimage).getVisibility());
        // Only the two extra files remain, since both deletes removed the saved pictures from
        // disk.
        assertEquals(2, folder.list().length);
    }

    @Test
    public void exitPromptShowsSavedAppsAndClosesTheApp() {
        MainActivity main = start(MainActivity.class);
        // Two saved apps, written as JSON under APPS_KEY in the "Apps" preferences, which ExitAct
        // is expected to read.
        main.getSharedPreferences("Apps", 0).edit().putString(AppData.APPS_KEY, "{\"Apps\":["
                + "{\"name\":\"One\",\"link\":\"https://one.example\"},{\"name\":\"Two\",\"link\":\"https://two.example\"}]}").commit();
        main.onBackPressed();
        ExitAct exit = next(main, ExitAct.class);
        View second = item(exit, R.id.recyclerView_id_cutp, 1);
        assertEquals("Two", ((TextView) second.findViewById(R.id.app_title)).getText().toString());
        second.performClick();
        assertEquals("https://two.example", shadowOf(exit).getNextStartedActivity().getDataString());
        exit.findViewById(R.id.btn_no_cutp).performClick();
        assertTrue(exit.isFinishing());
        // Choosing no closes only the prompt; the start screen beneath stays open.
        assertFalse(main.isFinishing());

        // Malformed JSON must leave the list without an adapter instead of crashing.
        main.getSharedPreferences("Apps", 0).edit().putString(AppData.APPS_KEY, "{\"Apps\": oops").commit();
        exit = start(ExitAct.class);
        assertNull(((RecyclerView) exit.findViewById(R.id.recyclerView_id_cutp)).getAdapter());
        exit.findViewById(R.id.btn_yes_cutp).performClick();
        assertTrue(exit.isFinishing());
    }
}
