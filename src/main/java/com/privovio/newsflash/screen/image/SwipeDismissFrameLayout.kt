/*
 * Lets the user drag the PhotoView it contains up or down to dismiss it. The intercept step
 * watches single-finger gestures and claims one once a move past the touch slop points up or down.
 * onTouchEvent then moves the image with the finger and reports each offset through
 * onSwipeViewMove. On release it calls onDismiss if the drag reached dismissSlop, and otherwise
 * animates the image back to zero. startX/startY and the two flags are shared by both handlers and
 * reset on up or cancel.
 */
package com.privovio.newsflash.screen.image

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.core.view.children
import com.privovio.tools_android.extension.dpToPx
import com.github.chrisbanes.photoview.PhotoView
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.sqrt

class SwipeDismissFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Vertical distance from the down point that a release must reach to dismiss rather than snap
     * back.
     */
    private val dismissSlop: Float = 150.dpToPx()
    private var startX: Float = 0f
    private var startY: Float = 0f
    /**
     * Set by the first move past touchSlop, so a gesture's direction is classified only once.
     */
    private var isDetected: Boolean = false
    /**
     * Once true, intercept returns true and the rest of the gesture is routed to onTouchEvent.
     */
    private var isDragging: Boolean = false
    private lateinit var photoView: PhotoView
    var onDismiss: (() -> Unit)? = null
    var onSwipeViewMove: ((translationY: Float, dismissSlop: Float) -> Unit)? = null

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // The child is looked up on the first touch, not in the constructor, and the layout throws
        // if it has no PhotoView child.
        if (!::photoView.isInitialized) {
            photoView = children.filterIsInstance<PhotoView>().firstOrNull()
                ?: throw IllegalStateException("Cannot find PhotoView in children")
            photoView.apply {
                setOnViewDragListener { _, _ ->
                    // Let the parent take over edge drags only when the image is not zoomed
                    val atDefaultScale = (scale == 1.0f)
                    setAllowParentInterceptOnEdge(atDefaultScale)
                }
            }
        }

        // Gestures with more than one finger, such as pinch zoom, are never claimed.
        if (event.pointerCount > 1) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.x
                startY = event.y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isDetected = false
                isDragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                // A swipe straight up from (100,500) to (100,400) is 100px long and gives an angle
                // of 90, so it counts as UP. A horizontal swipe leaves isDragging false for the
                // whole gesture.
                if (isDetected.not() && getEventDistance(event) > touchSlop) {
                    isDetected = true
                    val direction = getDirection(startX, startY, event.x, event.y)
                    when (direction) {
                        SwipeDirection.UP -> isDragging = true
                        SwipeDirection.DOWN -> isDragging = true
                        else -> {
                        }
                    }
                }
            }
        }
        return isDragging || super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Measured in this layout's coordinates, which stay fixed while photoView itself is
        // translated.
        val offsetY = event.y - startY
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isDetected = false
                isDragging = false

                // abs treats upward and downward drags alike, so an offset of -dismissSlop
                // dismisses just as +dismissSlop does.
                if (abs(offsetY) >= dismissSlop) {
                    onDismiss?.invoke()
                } else {
                    // Snaps back, reporting each animation frame so listeners can follow the image
                    // returning to zero.
                    photoView.animate()
                        .translationY(0f)
                        .setUpdateListener {
                            onSwipeViewMove?.invoke(photoView.translationY, dismissSlop)
                        }
                        .start()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                photoView.translationY = offsetY
                onSwipeViewMove?.invoke(offsetY, dismissSlop)
            }
        }
        // Always consumes the event, so the rest of the claimed gesture keeps arriving here.
        return true
    }

    private fun getEventDistance(ev: MotionEvent): Float {
        val x = ev.getX(0) - startX
        val y = ev.getY(0) - startY
        return sqrt((x * x + y * y).toDouble()).toFloat()
    }

    private fun getDirection(x1: Float, y1: Float, x2: Float, y2: Float): SwipeDirection {
        val angle = getAngle(x1, y1, x2, y2)
        return SwipeDirection.fromAngle(angle)
    }

    // Angle of the swipe in degrees, 0..360, counter-clockwise from the positive x axis
    private fun getAngle(x1: Float, y1: Float, x2: Float, y2: Float): Double {
        // A swipe up gives atan2 90°. Adding π gives 270°, and then (270+180)%360 gives 90. A
        // swipe down gives -90°, which turns into 90 and then 270.
        val rad = atan2((y1 - y2).toDouble(), (x2 - x1).toDouble()) + Math.PI
        return (rad * 180 / Math.PI + 180) % 360
    }

    private enum class SwipeDirection {
        NOT_DETECTED,
        UP, DOWN, LEFT, RIGHT;

        companion object {
            fun fromAngle(angle: Double): SwipeDirection {
                // Boundary angles match the first range listed, so 45 gives RIGHT, 135 UP, 225
                // LEFT and 315 DOWN.
                return when (angle) {
                    in 0.0..45.0 -> RIGHT
                    in 45.0..135.0 -> UP
                    in 135.0..225.0 -> LEFT
                    in 225.0..315.0 -> DOWN
                    in 315.0..360.0 -> RIGHT
                    else -> NOT_DETECTED
                }
            }
        }
    }
}
