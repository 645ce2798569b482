package com.torretia.hallphotoeditor.Utils;

import android.graphics.ColorMatrixColorFilter;

/** Brightness bar progress (0 to 200) as an offset on each channel: 100 changes nothing. */
public class ColorFilterUtils {

    public static ColorMatrixColorFilter createColorFilter(int progress) {
        // With gray 128, progress 0 gives 28, 100 gives 128 and 200 gives 228. Alpha is unchanged.
        float offset = progress - 100;
        return new ColorMatrixColorFilter(new float[]{
                1, 0, 0, 0, offset,
                0, 1, 0, 0, offset,
                0, 0, 1, 0, offset,
                0, 0, 0, 1, 0});
    }
}
