/*
 * Static fields that pass the picked Uri, chosen frame, capture and saved path between screens;
 * they last only as long as the process.
 */
package com.torretia.hallphotoeditor.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.torretia.hallphotoeditor.R;

/** State shared between the screens, and the editor's frames and stickers. */
public class AppData {

    public static final String APPS_KEY = "apps_json";

    public static Uri imageUri;
    public static Bitmap frameImage;
    public static Bitmap capturedBitmap;
    public static String selectedImagePath;

    public static int[] frameResIds = {R.drawable.frame1, R.drawable.frame2, R.drawable.frame3};
    public static int[] stickerIds = {R.drawable.sticker1, R.drawable.sticker2};
    public static int[] abcStickerIds = {R.drawable.abc1, R.drawable.abc2};

    /**
     * Returns the display width in pixels; the tests use it as the width of the capture.
     */
    public static int calculateHeight(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
