/*
 * Draws one freehand line that a finger traces, stroked with a single Paint. Touch events add
 * points to one Path and invalidate the view, and onDraw strokes the whole Path. Callers set the
 * colour and width through paintColor and paintStork.
 */
package com.app.drawing.Util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A transparent view on which a finger draws: touch down and move build a path that is stroked.
 */
public class CanvasView extends View {

    /**
     * This one Path keeps every stroke. Nothing here resets it, so each touch-down starts a new
     * sub-path and earlier strokes stay on screen.
     */
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The round joins and caps smooth the corners where the straight segments between touch
        // samples meet.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * There is only one Paint, so a new colour repaints every stroke already on the path at the
     * next draw, not just later strokes.
     */
    public void paintColor(int color) {
        paint.setColor(color);
    }

    public void paintStork(int width) {
        paint.setStrokeWidth(width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only down and move are handled. Up, cancel and any other action return false and skip
        // the redraw.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }
}
