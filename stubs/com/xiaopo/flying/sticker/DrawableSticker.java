package com.xiaopo.flying.sticker;

import android.graphics.drawable.Drawable;

/** Stand-in for the sticker library, which is not served: a sticker showing a drawable. */
public class DrawableSticker extends Sticker {

    public DrawableSticker(Drawable drawable) {
        super(drawable);
    }
}
