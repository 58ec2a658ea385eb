/*
 * A TabLayout that gives selected and unselected tabs their own background and text colours, and
 * spaces tabs apart with a start margin. Colours and gap are read from CustomTabLayout styled
 * attributes in init, and their defaults match the property initialisers. Backgrounds are set in
 * two places: a hierarchy listener on the inner tab strip paints each newly inserted tab as
 * unselected, and a selection listener swaps colours as the selection moves. addTab and
 * removeTabAt re-run the gap update, so the margins always match the current tabs.
 */
package com.privovio.newsflash.screen

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.privovio.newsflash.R
import com.privovio.newsflash.extension.dp
import com.privovio.newsflash.extension.getCompatColor
import com.google.android.material.tabs.TabLayout

/**
 * 自定義的 Tab Layout
 *
 * @param context
 * @param attrs
 */
class CustomTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TabLayout(context, attrs) {

    var unselectedBackgroundColor: Int = Color.TRANSPARENT
    /**
     * Setting either text colour pushes both colours through setTabTextColors, with the unselected
     * colour first and the selected colour second.
     */
    var selectedTextColor: Int = context.getCompatColor(R.color.color_252525)
        set(value) {
            field = value
            setTabTextColors(unselectedTextColor, selectedTextColor)
        }
    var unselectedTextColor: Int = Color.WHITE
        set(value) {
            field = value
            setTabTextColors(unselectedTextColor, selectedTextColor)
        }
    var tabGap: Float = 1.dp
        set(value) {
            field = value
            // tabGap 改變時，要重新更新所有 view 的 margin
            updateTabGap(tabCount)
        }
    var selectedBackgroundColor: Int = context.getCompatColor(R.color.news_flash)

    // 更新 tab 的尺寸
    private var updateTabGap: (count: Int) -> Unit = { count ->
        for (i in 0 until count) {
            // 取得第一個 view,當作參考基準
            val vg = getChildAt(0) as ViewGroup
            // Child 0 of a TabLayout is its tab strip, and its children are the tab views in
            // order.
            val tabView = vg.getChildAt(i)
            val p = tabView.layoutParams as MarginLayoutParams
            // The first tab gets no margin, so the gap only appears between tabs. For example,
            // three tabs with a gap of 4.7f get start margins 0, 4 and 4, because toInt truncates.
            val margin = if (i == 0) 0 else tabGap.toInt()
            p.marginStart = margin

            // The params are assigned back so the view requests a new layout with the new margin.
            tabView.layoutParams = p
        }
    }

    init {
        // Any attribute missing from the XML falls back to the same default as its property
        // initialiser.
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.CustomTabLayout, 0, 0)
        // This goes through the tabGap setter, but the layout has no tabs yet, so the loop changes
        // nothing.
        tabGap = a.getDimension(R.styleable.CustomTabLayout_tab_gap, 1.dp)
        // These background colours are only stored here; the listeners below apply them to tab
        // views later.
        selectedBackgroundColor = a.getColor(
            R.styleable.CustomTabLayout_selected_background_color,
            context.getCompatColor(R.color.news_flash),
        )
        unselectedBackgroundColor = a.getColor(
            R.styleable.CustomTabLayout_unselected_background_color,
            Color.TRANSPARENT,
        )
        selectedTextColor = a.getColor(
            R.styleable.CustomTabLayout_selected_text_color,
            context.getCompatColor(R.color.color_252525),
        )
        unselectedTextColor = a.getColor(
            R.styleable.CustomTabLayout_unselected_text_color,
            Color.WHITE,
        )

        // 新增的 TabView 設定為未選取狀態
        val vg = getChildAt(0) as ViewGroup
        // Tabs are painted unselected as soon as they are inserted into the strip, before any
        // selection callback runs.
        vg.setOnHierarchyChangeListener(object : OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
                (child as? TabView)?.setBackgroundColor(unselectedBackgroundColor)
            }

            override fun onChildViewRemoved(parent: View, child: View) = Unit
        })

        // 設定選取狀態的顏色
        addOnTabSelectedListener(object : OnTabSelectedListener {
            // TabLayout selects the first tab added to an empty layout. That tab is painted
            // unselected by the hierarchy listener and then repainted here.
            override fun onTabSelected(tab: Tab?) {
                tab?.view?.setBackgroundColor(selectedBackgroundColor)
            }

            override fun onTabUnselected(tab: Tab?) {
                tab?.view?.setBackgroundColor(unselectedBackgroundColor)
            }

            override fun onTabReselected(tab: Tab?) = Unit
        })
    }

    override fun addTab(tab: Tab, position: Int, setSelected: Boolean) {
        super.addTab(tab, position, setSelected)
        // tabCount already includes the new tab here, so its margin is set in the same pass.
        updateTabGap(tabCount)
    }

    override fun removeTabAt(position: Int) {
        super.removeTabAt(position)
        // The remaining tabs are re-margined, so whichever tab is now first drops to a margin of
        // zero.
        updateTabGap(tabCount)
    }
}
