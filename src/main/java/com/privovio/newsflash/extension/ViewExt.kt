/*
 * Extension helpers for Android views: constraint updates, RecyclerView dividers, tab and pager
 * wiring, ViewBinding inflation, compound drawables and revenue-status button styling. Each
 * function works on the receiver it extends and keeps no shared state, so they can be called in
 * any order. The one exception is that the divider helpers only act once a matching layout manager
 * is already set.
 */
package com.privovio.newsflash.extension

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.privovio.newsflash.R
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

fun ConstraintLayout.updateConstraintSet(
    delayedTransition: Boolean = true,
    block: ConstraintSet.() -> Unit
) {
    // Cloning copies the layout's current constraints, so the block only needs to change what
    // differs. beginDelayedTransition must run before applyTo so the transition records the old
    // state and animates the change.
    val constraintSet = ConstraintSet()
    constraintSet.clone(this)
    block(constraintSet)
    if (delayedTransition) {
        TransitionManager.beginDelayedTransition(this)
    }
    constraintSet.applyTo(this)
}

fun RecyclerView.addLinearDividerItemDecoration(res: Int) {
    val layoutManager = this.layoutManager
    // This silently does nothing when no LinearLayoutManager (or a subclass) is set yet, or when
    // the drawable cannot be resolved. The divider direction follows the manager's orientation.
    if (layoutManager is LinearLayoutManager) {
        val drawable = ContextCompat.getDrawable(this.context, res)
        if (drawable != null) {
            addItemDecoration(DividerItemDecoration(this.context, layoutManager.orientation).apply {
                setDrawable(drawable)
            })
        }
    }
}

fun RecyclerView.addFlexBoxDividerDecoration(drawableRes: Int) {
    val layoutManager = this.layoutManager
    // Same silent no-op rule as the linear variant, but this one requires a FlexboxLayoutManager.
    if (layoutManager is FlexboxLayoutManager) {
        val drawable = ContextCompat.getDrawable(this.context, drawableRes)
        if (drawable != null) {
            addItemDecoration(FlexboxItemDecoration(this.context).apply {
                setDrawable(drawable)
            })
        }
    }
}

fun TabLayout.setupWithViewPager2(
    viewPager2: ViewPager2,
    onConfigureTab: (TabLayout.Tab, Int) -> Unit = { _, _ -> }
) {
    // attach() binds tabs to the pager's current adapter, so the adapter must already be set. The
    // default callback leaves tabs unconfigured.
    TabLayoutMediator(this, viewPager2) { tab, position ->
        onConfigureTab(tab, position)
    }.attach()
}

val TabLayout.tabs: List<TabLayout.Tab>
    get() {
        val tabList: MutableList<TabLayout.Tab> = mutableListOf()
        // Null tabs are skipped. The result is a read-only snapshot that does not follow later tab
        // changes.
        for (index in 0 until tabCount) {
            val indexTab = getTabAt(index)
            if (indexTab != null) {
                tabList += indexTab
            }
        }
        return tabList.toList()
    }

// Multiplies the inner RecyclerView's touch slop via reflection
fun ViewPager2.reduceDragSensitivityBy(multiple: Int) {
    // Private fields are looked up by name; if they are absent, getDeclaredField throws
    // NoSuchFieldException. A larger slop means a longer drag before paging starts: slop 8 with
    // multiple 3 becomes 24. Each call multiplies again, so repeated calls compound.
    val recyclerView = ViewPager2::class.java.getDeclaredField("mRecyclerView").apply {
        isAccessible = true
    }.get(this) as RecyclerView
    val touchSlop = RecyclerView::class.java.getDeclaredField("mTouchSlop").apply {
        isAccessible = true
    }
    val touchSlopValue: Int = touchSlop.get(recyclerView) as Int
    touchSlop.set(recyclerView, touchSlopValue * multiple)
}

val View.layoutInflater: LayoutInflater
    get() = context.layoutInflater

/**
 * bindingInflater matches the generated binding inflate(LayoutInflater, ViewGroup?, Boolean).
 * Passing this as parent gives correct layout params, and attachToParent defaults to false.
 */
fun <T : ViewBinding> ViewGroup.toViewBinding(
    bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> T,
    attachToParent: Boolean = false
): T = bindingInflater.invoke(layoutInflater, this, attachToParent)

/**
 * A value of 0 means no drawable for that side. Every call replaces all four sides, so omitted
 * sides are cleared, and start/end follow layout direction.
 */
fun TextView.setDrawable(
    @DrawableRes start: Int = 0,
    @DrawableRes top: Int = 0,
    @DrawableRes end: Int = 0,
    @DrawableRes bottom: Int = 0
) = setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)

// 依實際與預估營收的差距設定按鈕文字與顏色
fun MaterialButton.setMarketException(
    realRevenue: Double,
    estimatedRevenue: Double,
    divider: String = "",
    isSetStrokeWidth: Boolean = false
) {
    // This is computed before the NaN check. An estimate of 0 gives infinity, or NaN when both
    // values are 0, and a negative estimate flips the sign.
    val realToEstimateRate = realRevenue / estimatedRevenue - 1

    if (realRevenue.isNaN() || estimatedRevenue.isNaN()) {
        text = "尚未公布${divider}-"
        backgroundTintList = ColorStateList.valueOf(context.getCompatColor(R.color.color_333333))
        setTextColor(context.getCompatColor(R.color.color_808080))
        strokeWidth = 0
    } else {
        // Each branch sets text, tint, text colour and stroke, so a reused button keeps nothing
        // from a previous call. Lower bounds are inclusive: 130 vs 100 gives 0.3 (first branch),
        // exactly 0.1 lands in the second branch, and 85 vs 100 gives -0.15 (fourth branch).
        when {
            realToEstimateRate >= 0.2 -> {
                text =
                    "遠高於預期${divider}${realToEstimateRate.toRateNumberFormat(decimalCount = 1, positivePrefix = "+")}"
                backgroundTintList = ColorStateList.valueOf(context.getCompatColor(R.color.color_e33838))
                setTextColor(context.getCompatColor(R.color.white))
                // Only the two extreme bands can draw a stroke, and only when isSetStrokeWidth is
                // true.
                strokeWidth = if (isSetStrokeWidth) 2 else 0
            }
            realToEstimateRate >= 0.1 -> {
                text =
                    "高於預期${divider}${realToEstimateRate.toRateNumberFormat(decimalCount = 1, positivePrefix = "+")}"
                backgroundTintList = ColorStateList.valueOf(context.getCompatColor(R.color.color_633330))
                setTextColor(context.getCompatColor(R.color.white))
                strokeWidth = 0
            }
            realToEstimateRate >= -0.1 -> {
                text =
                    "符合預期${divider}${realToEstimateRate.toRateNumberFormat(decimalCount = 1, positivePrefix = "+")}"
                backgroundTintList = ColorStateList.valueOf(context.getCompatColor(R.color.color_464646))
                setTextColor(context.getCompatColor(R.color.color_cfcfcf))
                strokeWidth = 0
            }
            realToEstimateRate >= -0.2 -> {
                text =
                    "低於預期${divider}${realToEstimateRate.toRateNumberFormat(decimalCount = 1, positivePrefix = "+")}"
                backgroundTintList = ColorStateList.valueOf(context.getCompatColor(R.color.color_25492D))
                setTextColor(context.getCompatColor(R.color.white))
                strokeWidth = 0
            }
            // Exactly -0.2 is already taken by the branch above, so this only receives rates below
            // -0.2.
            realToEstimateRate <= -0.2 -> {
                text =
                    "遠低於預期${divider}${realToEstimateRate.toRateNumberFormat(decimalCount = 1, positivePrefix = "+")}"
                backgroundTintList = ColorStateList.valueOf(context.getCompatColor(R.color.color_158b2f))
                setTextColor(context.getCompatColor(R.color.white))
                strokeWidth = if (isSetStrokeWidth) 2 else 0
            }

            else -> {
                // Any non-NaN rate matches an earlier branch, so this is reached only when the
                // rate is NaN, such as when both revenues are 0.
                text =
                    "尚未公布${divider}${realToEstimateRate.toRateNumberFormat(decimalCount = 1, positivePrefix = "+")}"
                backgroundTintList = ColorStateList.valueOf(context.getCompatColor(R.color.color_464646))
                setTextColor(context.getCompatColor(R.color.color_cfcfcf))
                strokeWidth = 0
            }
        }
    }


}

// 無法預期時的按鈕樣式
fun MaterialButton.setNoMarketException() {
    // This uses the same colours and zero stroke as the NaN-input branch of setMarketException.
    // The newline is fixed here rather than taken from a divider argument.
    text = "無法預期\n-"
    backgroundTintList = ColorStateList.valueOf(context.getCompatColor(R.color.color_333333))
    setTextColor(context.getCompatColor(R.color.color_808080))
    strokeWidth = 0
}
