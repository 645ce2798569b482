package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** Stand-in for the sticker library, which is not served: a drawable placed by its top-left corner. */
public abstract class Sticker {

    final Drawable drawable;
    float x;
    float y;

    Sticker(Drawable drawable) {
        this.drawable = drawable;
    }

    int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    /**
     * Ignores rotation and scale, unlike the library's matrix-based sticker.
     */
    boolean contains(float px, float py) {
        return px >= x && px < x + getWidth() && py >= y && py < y + getHeight();
    }

    void draw(Canvas canvas) {
        drawable.setBounds((int) x, (int) y, (int) x + getWidth(), (int) y + getHeight());
        drawable.draw(canvas);
    }
}
