/*
 * Draws a solid dark fill over the view's visible area with a transparent circle cut out at its
 * centre, so whatever lies beneath shows only through the circle.
 */
package com.privovio.newsflash.module.newsflash;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ReverseCircleCropView extends View {

    private Paint paint;
    private PorterDuffXfermode clearXfermode;
    private int backgroundColor;

    private Rect clipBounds;
    private RectF rectF;

    public ReverseCircleCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A software layer gives the view its own buffer, so the CLEAR mode erases to transparent
        // pixels within it before the layer is composited.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        init();
    }

    private void init() {
        backgroundColor = Color.parseColor("#242424");
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

        clipBounds = new Rect();
        rectF = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // get image visible region
        canvas.getClipBounds(clipBounds);
        rectF.set(clipBounds);

        // draw background color
        paint.setXfermode(null);
        paint.setColor(backgroundColor);
        canvas.drawPaint(paint);

        // draw clear circle
        paint.setXfermode(clearXfermode);
        // The radius is half the width. In a view taller than wide, the circle touches the left
        // and right edges; in a wider view, it extends past the top and bottom.
        canvas.drawCircle(rectF.centerX(), rectF.centerY(), rectF.width() / 2f, paint);
    }
}
