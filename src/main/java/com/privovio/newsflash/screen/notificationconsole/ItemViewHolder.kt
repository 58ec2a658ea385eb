/*
 * Provides a base holder for the notification console that keeps an optional event callback per
 * binding and reports Open or Close events together with the holder's adapter position.
 */
package com.privovio.newsflash.screen.notificationconsole

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    sealed class ItemEvent {
        object Open : ItemEvent()
        object Close : ItemEvent()
    }

    private var onItemEventListener: ((ItemEvent, Int) -> Unit)? = null

    fun bind(item: ViewItem, onItemEventListener: ((ItemEvent, Int) -> Unit)?) {
        this.onItemEventListener = onItemEventListener
        bind(item)
    }

    protected abstract fun bind(item: ViewItem)

    protected fun sendEvent(itemEvent: ItemEvent) {
        // The position is read when the event fires, not when the holder is bound, so it follows
        // the adapter's current layout.
        this.onItemEventListener?.invoke(itemEvent, bindingAdapterPosition)
    }

    /**
     * After this, sendEvent does nothing until the next bind supplies a new listener.
     */
    fun recycle() {
        this.onItemEventListener = null
    }
}
