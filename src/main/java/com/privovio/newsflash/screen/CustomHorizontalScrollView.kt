/*
 * A HorizontalScrollView that reports each new horizontal offset to an optional listener. It also
 * has helpers to halt a fling or jump straight to an x offset.
 */
package com.privovio.newsflash.screen

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

/**
 * 自定義水平的 ScrollView
 *
 * @constructor
 *
 * @param context
 * @param attrs
 * @param defStyleAttr
 */
open class CustomHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : HorizontalScrollView(context, attrs, defStyleAttr) {
    var onScrollListener: ((scrollXPosition: Int) -> Unit)? = null

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Only the new left offset is forwarded. The vertical values and the old offsets are
        // dropped.
        onScrollListener?.invoke(l)
    }

    // 停止 scroll view
    fun stopScroll() {
        // Starts a fling with zero velocity, which replaces any running fling, so the view stops
        // where it is.
        fling(0)
    }

    // 滾動到指定位子
    fun scrollToX(xPosition: Int) {
        // The y offset is always 0, since only horizontal scrolling applies.
        scrollTo(xPosition, 0)
    }
}
