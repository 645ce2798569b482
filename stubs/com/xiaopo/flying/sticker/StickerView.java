package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * Stand-in for the sticker library, which is not served: draws stickers over its children. Unlocked,
 * a touch selects one and a drag moves it; after configDefaultIcons() a tap on its top-left corner
 * deletes it.
 */
public class StickerView extends FrameLayout {

    /**
     * The stub never calls the double tap, zoom or flip callbacks; the library calls them on those
     * gestures.
     */
    public interface OnStickerOperationListener {
        void onStickerDeleted(Sticker sticker);
        void onStickerDoubleTapped(Sticker sticker);
        void onStickerZoomFinished(Sticker sticker);
        void onStickerClicked(Sticker sticker);
        void onStickerDragFinished(Sticker sticker);
        void onStickerFlipped(Sticker sticker);
        void onStickerAdded(Sticker sticker);
    }

    private static final float CONTROL_RADIUS = 24f;

    private final ArrayList<Sticker> stickers = new ArrayList<>();
    private final Paint paint = new Paint();
    private OnStickerOperationListener listener;
    private Sticker selected;
    private Sticker active;
    private boolean locked, constrained, deleteControl, touching, dragged;
    private float lastX, lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * In the stub this enables only a delete circle at the selected sticker's top-left; the
     * library also sets zoom and flip icons.
     */
    public void configDefaultIcons() {
        deleteControl = true;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public boolean isLocked() {
        return locked;
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    /**
     * The stub passes position to android.view.Gravity, unlike the library, which reads its
     * Sticker.Position flags.
     */
    public void addSticker(Sticker sticker, int position) {
        Rect out = new Rect();
        Gravity.apply(position, sticker.getWidth(), sticker.getHeight(), new Rect(0, 0, getWidth(), getHeight()), out);
        sticker.x = out.left;
        sticker.y = out.top;
        stickers.add(sticker);
        selected = sticker;
        invalidate();
        // Called with no null check, unlike the library, so a listener must be set first.
        listener.onStickerAdded(sticker);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (selected != null && !locked) {
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(selected.x, selected.y, selected.x + selected.getWidth(), selected.y + selected.getHeight(), paint);
            if (deleteControl) {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(selected.x, selected.y, CONTROL_RADIUS, paint);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            active = null;
            touching = !locked && deleteControl && selected != null
                    && Math.hypot(x - selected.x, y - selected.y) <= CONTROL_RADIUS;
            if (touching) {
                stickers.remove(selected);
                listener.onStickerDeleted(selected);
                selected = null;
            }
            for (int n = stickers.size() - 1; n >= 0 && !locked && !touching; n--) {
                if (stickers.get(n).contains(x, y)) {
                    active = selected = stickers.get(n);
                    touching = true;
                }
            }
            dragged = false;
            lastX = x;
            lastY = y;
            invalidate();
        }
        if (!touching) {
            return super.dispatchTouchEvent(event);
        }
        if (active != null && action == MotionEvent.ACTION_MOVE) {
            active.x += x - lastX;
            active.y += y - lastY;
            if (constrained) {
                active.x = Math.max(0, Math.min(active.x, getWidth() - active.getWidth()));
                active.y = Math.max(0, Math.min(active.y, getHeight() - active.getHeight()));
            }
            lastX = x;
            lastY = y;
            dragged = true;
            invalidate();
        } else if (active != null && action == MotionEvent.ACTION_UP) {
            if (dragged) {
                listener.onStickerDragFinished(active);
            } else {
                listener.onStickerClicked(active);
            }
        }
        return true;
    }
}
