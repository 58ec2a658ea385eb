/*
 * Shows IndustryFlash rows in a RecyclerView. DiffUtil matches items by id and compares their full
 * contents. It adds a payload when only the quote after announcement changes, so the holder can do
 * a partial bind. All rows share one click lambda that forwards the position and item to
 * OnEventListener.
 */
package com.privovio.newsflash.screen.main.industryflash2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.newsflash.R

internal class IndustryFlashAdapter(
    private val onEventListener: OnEventListener
) : ListAdapter<IndustryFlash, IndustryFlashViewHolder>(DIFF_CALLBACK) {

    /**
     * The item is read when the click happens, so the listener gets the entry at that position in
     * the current list.
     */
    private val onItemClickListener: (Int) -> Unit = { position ->
        onEventListener.onItemClick(position, getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IndustryFlashViewHolder {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.item_industry_flash2, parent, false)
            .let(::IndustryFlashViewHolder)
    }

    override fun onBindViewHolder(holder: IndustryFlashViewHolder, position: Int) {
        holder.bindTo(getItem(position), onItemClickListener)
    }

    override fun onBindViewHolder(
        holder: IndustryFlashViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full bind, which also covers a null change payload.
        // Otherwise only the first payload is checked, and bindTo receives true when it is
        // PRICE_CHANGED.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            holder.bindTo(
                getItem(position),
                onItemClickListener,
                payloads[0] == PRICE_CHANGED
            )
        }
    }

    fun interface OnEventListener {
        fun onItemClick(position: Int, item: IndustryFlash)
    }

    companion object {

        // Payload marking that only the quote after announcement changed
        private val PRICE_CHANGED = Any()

        /**
         * getChangePayload runs only when the ids match but the data-class equality over every
         * field fails.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<IndustryFlash>() {
            override fun areItemsTheSame(oldItem: IndustryFlash, newItem: IndustryFlash): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: IndustryFlash,
                newItem: IndustryFlash
            ): Boolean {
                return oldItem == newItem
            }

            override fun getChangePayload(oldItem: IndustryFlash, newItem: IndustryFlash): Any? {
                return when {
                    // For example, a quote of 0.10 becoming 0.12 yields PRICE_CHANGED, while any
                    // other change with an equal quote yields null and a full rebind.
                    oldItem.quoteAfterAnnouncement == newItem.quoteAfterAnnouncement -> null
                    else -> PRICE_CHANGED
                }
            }
        }

    }

}
