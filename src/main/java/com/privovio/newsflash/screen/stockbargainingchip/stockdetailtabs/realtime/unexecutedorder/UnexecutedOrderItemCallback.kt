/*
 * Matches order rows by price and compares their contents by data-class equality. For matched rows
 * that changed, it builds a list naming the changed fields, with Volume carrying the difference in
 * volume.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.unexecutedorder

import androidx.recyclerview.widget.DiffUtil

class UnexecutedOrderItemCallback : DiffUtil.ItemCallback<UnexecutedOrder>() {

    override fun areItemsTheSame(oldItem: UnexecutedOrder, newItem: UnexecutedOrder): Boolean {
        // Limit prices match by value, and None and Market match by identity.
        return oldItem.price == newItem.price
    }

    override fun areContentsTheSame(oldItem: UnexecutedOrder, newItem: UnexecutedOrder): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: UnexecutedOrder, newItem: UnexecutedOrder): Any? {
        val builder = ArrayList<UnexecutedOrderViewHolder.ChangePayload>()

        if (oldItem.volume != newItem.volume) {
            // The difference is new minus old: 500 to 620 gives 120, and a falling volume gives a
            // negative value.
            builder.add(UnexecutedOrderViewHolder.ChangePayload.Volume(newItem.volume - oldItem.volume))
        }
        if (oldItem.barPercentage != newItem.barPercentage) {
            builder.add(UnexecutedOrderViewHolder.ChangePayload.BarPercent)
        }
        if (oldItem.orderType != newItem.orderType) {
            builder.add(UnexecutedOrderViewHolder.ChangePayload.OrderType)
        }
        if (oldItem.price != newItem.price) {
            builder.add(UnexecutedOrderViewHolder.ChangePayload.Price)
        }
        // Returns a copy, which is empty when only fields outside these four differ.
        return builder.toList()
    }
}
