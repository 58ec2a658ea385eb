// Stand-in for PhotoView (com.github.chrisbanes.photoview, not served): an ImageView that reports taps
// and drags. Pinch zoom is not rebuilt, so the scale stays 1 unless set. While the parent may not take
// over at the edges (setAllowParentInterceptOnEdge(false)), a drag keeps the parent from intercepting.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    private OnViewTapListener viewTapListener;
    private OnViewDragListener viewDragListener;
    private boolean allowParentInterceptOnEdge = true;
    private float scale = 1f;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public PhotoView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        setClickable(true);
    }

    public float getScale() {
        return scale;
    }

    /**
     * Only stores the value for getScale; unlike PhotoView, which zooms the drawn image, nothing
     * is redrawn.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setAllowParentInterceptOnEdge(boolean allow) {
        allowParentInterceptOnEdge = allow;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
    }

    public void setOnViewDragListener(OnViewDragListener listener) {
        viewDragListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) dragging = true;
                if (dragging) {
                    float dx = event.getX() - lastX;
                    float dy = event.getY() - lastY;
                    if (viewDragListener != null) viewDragListener.onDrag(dx, dy);
                    ViewParent parent = getParent();
                    // Applied on every drag step, unlike PhotoView, which lets the parent
                    // intercept only once the image is at an edge; with the default true the
                    // parent may always intercept here.
                    if (parent != null) parent.requestDisallowInterceptTouchEvent(!allowParentInterceptOnEdge);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging && viewTapListener != null) viewTapListener.onViewTap(this, event.getX(), event.getY());
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        super.onTouchEvent(event);
        return true;
    }
}
