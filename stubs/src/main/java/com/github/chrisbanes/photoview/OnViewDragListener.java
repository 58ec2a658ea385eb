// Stand-in for PhotoView (com.github.chrisbanes.photoview, not served): told of each step of a drag.
package com.github.chrisbanes.photoview;

public interface OnViewDragListener {

    void onDrag(float dx, float dy);
}
