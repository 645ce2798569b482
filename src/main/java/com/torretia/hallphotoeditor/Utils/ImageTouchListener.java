/*
 * Rebuilds matrix from savedMatrix on each move, so a move applies the whole offset or scale since
 * the gesture's last down instead of adding steps. Downs and ups reset that base, so the next
 * gesture starts where this one ended.
 */
package com.torretia.hallphotoeditor.Utils;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/** Drags an ImageView's picture with one finger and zooms it with two, through its matrix. */
public class ImageTouchListener implements View.OnTouchListener {

    private final Matrix matrix = new Matrix();
    private final Matrix savedMatrix = new Matrix();
    private final PointF start = new PointF();
    private float oldDistance;
    /**
     * Pointer count at the last down; counts other than 1 or 2 leave the picture still, and an up
     * sets it to 0 until the next down.
     */
    private int fingers;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                savedMatrix.set(matrix);
                fingers = event.getPointerCount();
                // One finger drags from where it went down; two zoom about their midpoint.
                start.set(event.getX(), event.getY());
                if (fingers == 2) {
                    start.set((start.x + event.getX(1)) / 2, (start.y + event.getY(1)) / 2);
                    oldDistance = (float) Math.hypot(event.getX() - event.getX(1), event.getY() - event.getY(1));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                matrix.set(savedMatrix);
                if (fingers == 1) {
                    // A down at (100, 100) followed by a move to (130, 110) shifts the picture 30
                    // right and 10 down.
                    matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                } else if (fingers == 2 && oldDistance > 10f) {
                    // Fingers 100 apart that spread to 150 give 1.5, scaled about their starting
                    // midpoint.
                    float scale = (float) Math.hypot(event.getX() - event.getX(1), event.getY() - event.getY(1)) / oldDistance;
                    matrix.postScale(scale, scale, start.x, start.y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                savedMatrix.set(matrix);
                fingers = 0;
        }
        ((ImageView) view).setImageMatrix(matrix);
        return true;
    }
}
