/*
 * A ConstraintLayout that always reports no overlapping rendering.
 */
package com.privovio.newsflash.module.components

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class NonOverlapConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Returning false lets the framework apply alpha to each child directly instead of drawing the
     * whole group through an offscreen layer first.
     */
    override fun hasOverlappingRendering(): Boolean = false
}
