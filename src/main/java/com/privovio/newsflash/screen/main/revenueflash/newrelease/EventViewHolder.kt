/*
 * Base for the list's row holders: each subclass binds an EventItem and an optional position-click
 * callback, either with a changed flag or from diff payloads, and supplies dispose.
 */
package com.privovio.newsflash.screen.main.revenueflash.newrelease

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class EventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(
        stock: EventItem,
        onPositionClickListener: ((Int) -> Unit)? = null,
        changed: Boolean = false
    )
    abstract fun bind(
        stock: EventItem,
        onPositionClickListener: ((Int) -> Unit)? = null,
        payloads: MutableList<Any>
    )
    abstract fun dispose()
}
