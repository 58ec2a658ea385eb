// Stand-in for the maker's Android tools library (com.privovio.tools_android): unit conversions by screen density.
package com.privovio.tools_android.extension

import android.content.res.Resources
import android.util.TypedValue

/** This many dp in pixels on the current screen. */
fun Number.dpToPx(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics)

/** This many sp in pixels on the current screen (follows the user's font scale). */
fun Number.spToPx(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, toFloat(), Resources.getSystem().displayMetrics)
