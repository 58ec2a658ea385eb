/*
 * Shows NewsTag items as a wrapping row of chips by hosting a RecyclerView with a flexbox layout
 * manager and a NewsTagAdapter. setItems hands the list to the adapter's diffing, and a click goes
 * from the holder through the adapter's position check to the listener set here. Every view built
 * with the same Context draws holders from one shared recycled pool.
 */
package com.privovio.newsflash.module.components.newstag

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.screen.forum.tag.TagItemDecoration
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

class NewsTagView : FrameLayout {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Kotlin runs the property initializers before this constructor body, so newsTagAdapter
        // already exists when init attaches it.
        init()
    }

    private var onItemClickListener: OnItemClickListener? = null
    /**
     * The listener is read at click time, so setting or clearing it later takes effect without
     * rebinding any row.
     */
    private val newsTagAdapter: NewsTagAdapter = NewsTagAdapter { newsTag ->
        onItemClickListener?.onItemClick(newsTag)
    }

    companion object {
        /**
         * One pool is shared by every NewsTagView created with the same Context and keeps up to 20
         * holders of VIEW_TYPE. A pool lives only as long as the views that use it.
         */
        private val sharedViewPools =
            WeakHashMap<Context, WeakReference<RecyclerView.RecycledViewPool>>()

        /**
         * A pool is reused only while its WeakReference is still set; otherwise a new one is
         * created, given the limit and stored under this Context, replacing any cleared entry.
         */
        private fun sharedViewPool(context: Context): RecyclerView.RecycledViewPool =
            sharedViewPools[context]?.get() ?: RecyclerView.RecycledViewPool().apply {
                setMaxRecycledViews(
                    NewsTagViewHolder.VIEW_TYPE,
                    20
                )
                sharedViewPools[context] = WeakReference(this)
            }
    }

    interface OnItemClickListener {
        fun onItemClick(item: NewsTag)
    }

    /**
     * 設定要顯示的標籤列表
     * @param items [NewsTag] 列表
     */
    fun setItems(items: List<NewsTag>) {
        newsTagAdapter.submitList(items)
    }

    /**
     * 設定點擊監聽器
     * @param listener [OnItemClickListener]
     */
    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    /**
     * 初始化
     */
    private fun init() {
        val recyclerView = RecyclerView(context).apply {
            layoutManager = FlexboxLayoutManager(context).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
                justifyContent = JustifyContent.FLEX_START
            }
            val divider = TagItemDecoration(context)
            addItemDecoration(divider)
            overScrollMode = OVER_SCROLL_NEVER
            // With no animator, diff results from submitList appear at once instead of animating.
            itemAnimator = null
            setRecycledViewPool(sharedViewPool(context))
            adapter = newsTagAdapter
        }
        // Added without layout params, the RecyclerView gets FrameLayout's defaults, which match
        // the parent in both directions.
        addView(recyclerView)
    }
}
