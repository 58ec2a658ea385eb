// Stand-in for the maker's Android tools library (com.privovio.tools_android): edits a ConstraintLayout's constraints.
package com.privovio.tools_android.extension

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/** Starts from the layout's current constraints, applies [block] and sets the result on the layout. */
fun ConstraintLayout.updateConstraintSet(block: ConstraintSet.() -> Unit) {
    val constraintSet = ConstraintSet()
    constraintSet.clone(this)
    constraintSet.block()
    constraintSet.applyTo(this)
}
