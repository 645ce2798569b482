package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * Stand-in for the sticker library, which is not served: a FrameLayout that draws its stickers over
 * its children. Unlocked, a touch selects a sticker and a drag moves it, and the selected sticker's
 * top-left corner control (on after i()) deletes it; touches on no sticker reach the children.
 */
public class StickerView extends FrameLayout {

    public interface OnStickerOperationListener {
        void a(Sticker sticker);
        void b(Sticker sticker);
        void c(Sticker sticker);
        void d(Sticker sticker);
        void e(Sticker sticker);
        void f(Sticker sticker);
        void g(Sticker sticker);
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
        setWillNotDraw(false);
    }

    public void i() {
        deleteControl = true;
    }

    public void z(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public boolean t() {
        return locked;
    }

    /** Keeps dragged stickers inside the view. */
    public void y(boolean constrained) {
        this.constrained = constrained;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    /** Adds a sticker placed by an android.view.Gravity value and selects it. */
    public void a(Sticker sticker, int position) {
        Rect out = new Rect();
        Gravity.apply(position, sticker.getWidth(), sticker.getHeight(), new Rect(0, 0, getWidth(), getHeight()), out);
        sticker.x = out.left;
        sticker.y = out.top;
        stickers.add(sticker);
        selected = sticker;
        invalidate();
        listener.g(sticker);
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
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            active = null;
            touching = !locked && deleteControl && selected != null
                    && Math.hypot(x - selected.x, y - selected.y) <= CONTROL_RADIUS;
            if (touching) {
                stickers.remove(selected);
                listener.a(selected);
                selected = null;
                invalidate();
                return true;
            }
            for (int n = stickers.size() - 1; n >= 0 && !locked && active == null; n--) {
                if (stickers.get(n).contains(x, y)) {
                    active = stickers.get(n);
                }
            }
            touching = active != null;
            if (touching) {
                selected = active;
                dragged = false;
                lastX = x;
                lastY = y;
                invalidate();
            }
        }
        if (!touching) {
            return super.dispatchTouchEvent(event);
        }
        if (active != null && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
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
        } else if (active != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
            touching = false;
            if (dragged) {
                listener.e(active);
            } else {
                listener.d(active);
            }
        }
        return true;
    }
}
