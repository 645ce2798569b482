package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the sticker library, which is not served: a sticker that draws a drawable at its
 * own size.
 */
public class DrawableSticker extends Sticker {

    private final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        drawable.setBounds((int) x, (int) y, (int) x + getWidth(), (int) y + getHeight());
        drawable.draw(canvas);
    }
}
