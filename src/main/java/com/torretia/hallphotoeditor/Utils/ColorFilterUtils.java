package com.torretia.hallphotoeditor.Utils;

import android.graphics.ColorMatrixColorFilter;

/**
 * Turns the brightness bar's progress (0 to 200) into an offset added to each colour channel:
 * 100 changes nothing, less darkens, more brightens.
 */
public class ColorFilterUtils {

    public static ColorMatrixColorFilter createColorFilter(int progress) {
        float offset = progress - 100;
        return new ColorMatrixColorFilter(new float[]{
                1, 0, 0, 0, offset,
                0, 1, 0, 0, offset,
                0, 0, 1, 0, offset,
                0, 0, 0, 1, 0});
    }
}
