package com.xiaopo.flying.sticker;

import android.graphics.Canvas;

/**
 * Stand-in for the sticker library, which is not served: one sticker placed on a StickerView,
 * kept by its top-left corner.
 */
public abstract class Sticker {

    float x;
    float y;

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void draw(Canvas canvas);

    boolean contains(float px, float py) {
        return px >= x && px < x + getWidth() && py >= y && py < y + getHeight();
    }
}
