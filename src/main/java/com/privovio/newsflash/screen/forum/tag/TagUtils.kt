/*
 * Sets up RecyclerViews that show stock tags as a wrapping flow of rows. setTagRecyclerView is the
 * entry point, and tagViewPool finds or lazily creates the pool shared by lists under the same
 * context.
 */
package com.privovio.newsflash.screen.forum.tag

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.R
import com.privovio.newsflash.extension.addFlexBoxDividerDecoration
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import java.lang.ref.WeakReference
import java.util.WeakHashMap

// Shared across tag lists of the same Context so tag views can be reused between them; a pool
// lives only as long as the lists that use it
private val tagViewPools = WeakHashMap<Context, WeakReference<RecyclerView.RecycledViewPool>>()

/**
 * Returns the cached pool if its reference is still live. Otherwise it creates a pool that keeps
 * up to 20 tag holders and caches it. For example, two tag lists in one Activity get the same
 * pool.
 */
private fun tagViewPool(context: Context): RecyclerView.RecycledViewPool =
    tagViewPools[context]?.get() ?: RecyclerView.RecycledViewPool().apply {
        setMaxRecycledViews(TagViewHolder.VIEW_TYPE, 20)
        tagViewPools[context] = WeakReference(this)
    }

fun setTagRecyclerView(recyclerView: RecyclerView) {
    // Keeps an existing FlexboxLayoutManager and only forces row direction, so other settings made
    // on it are not replaced.
    if (recyclerView.layoutManager is FlexboxLayoutManager) {
        (recyclerView.layoutManager as FlexboxLayoutManager).apply {
            flexDirection = FlexDirection.ROW
        }
    } else {
        recyclerView.layoutManager = FlexboxLayoutManager(recyclerView.context).apply {
            flexDirection = FlexDirection.ROW
        }
    }
    recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
    recyclerView.itemAnimator = null
    recyclerView.addFlexBoxDividerDecoration(R.drawable.empty_divider_4dp)
    recyclerView.setRecycledViewPool(tagViewPool(recyclerView.context))
}
