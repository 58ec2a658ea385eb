/*
 * Lets a view be dragged inside its parent: the down event records where the finger sits within
 * the view, each move turns the raw screen position into top and left margins clamped so the view
 * stays inside the parent, and the up event reports a click.
 */
package com.privovio.newsflash.module.charts.listener

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class OnHoverListener : View.OnTouchListener {

    private var touchDownX = 0
    private var touchDownY = 0

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x.toInt()
                touchDownY = event.y.toInt()
                return true
            }

            MotionEvent.ACTION_UP -> {
                view.performClick()
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // Keeps ancestors from intercepting the rest of this drag.
                view.parent.requestDisallowInterceptTouchEvent(true)

                val location = IntArray(2)
                val parent = view.parent as View
                parent.getLocationOnScreen(location)

                // The finger's position in the parent minus the down offset gives the view's top;
                // rawY 500, a parent top of 200 and a touch 30 px into the view give 270.
                var top: Int = (event.rawY - location[1] - touchDownY).toInt()
                val parentHeight: Int = (view.parent as View).height
                val bottomPadding: Int = view.height
                val bottomBoundary = parentHeight - bottomPadding
                // Clamped to 0..parentHeight − view height; a view taller than its parent gets the
                // negative bound.
                if (top < 0) {
                    top = 0
                } else if (top > bottomBoundary) {
                    top = bottomBoundary
                }


                var left: Int = (event.rawX - location[0] - touchDownX).toInt()
                val parentWidth: Int = (view.parent as View).width
                val rightPadding: Int = view.width
                val rightBoundary = parentWidth - rightPadding
                if (left < 0) {
                    left = 0
                } else if (left > rightBoundary) {
                    left = rightBoundary;
                }

                (view.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    topMargin = top
                }
                (view.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    leftMargin = left
                }
                view.layoutParams = view.layoutParams as? ConstraintLayout.LayoutParams
                return true
            }
        }
        // Other actions, such as cancel, are not consumed.
        return false
    }
}
