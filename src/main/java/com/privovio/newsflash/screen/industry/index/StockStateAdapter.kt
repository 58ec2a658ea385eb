/*
 * Backs a RecyclerView list of StockState with a ListAdapter whose diff callback emits a price or
 * volume payload. Holders get a position-based listener, which forwards each event with the
 * current StockState to the optional outside listener. Partial binds hand each payload to the
 * holder, full binds pass none, and recycled holders have recycle() called on them.
 */
package com.privovio.newsflash.screen.industry.index

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

internal class StockStateAdapter(
    itemEventListener: ((ItemEvent, StockState) -> Unit)?
) :
    ListAdapter<StockState, StockStateViewHolder>(
        StockStateItemCallback<StockStateViewHolder.Payload>(
            priceChangedPayload = StockStateViewHolder.Payload.PriceChanged,
            volumeChangedPayload = StockStateViewHolder.Payload.VolumeChanged
        )
    ) {

    /**
     * The row is looked up when the event fires instead of being captured at bind time, so the
     * StockState reported stays current after list updates. Out-of-range positions such as -1 are
     * dropped.
     */
    private val positionEventListener: (ItemEvent, Int) -> Unit = { itemEvent, position ->
        if (position in 0 until itemCount) {
            if (itemEventListener != null) {
                val state = getItem(position)
                itemEventListener(itemEvent, state)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StockStateViewHolder {
        return StockStateViewHolder(parent)
    }

    override fun onBindViewHolder(holder: StockStateViewHolder, position: Int) {
        holder.bind(
            getItem(position),
            positionEventListener
        )
    }

    override fun onBindViewHolder(
        holder: StockStateViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full rebind, as for a newly shown row or a diff whose
        // getChangePayload returned null.
        if (payloads.isNotEmpty()) {
            // Each payload is applied in order. Any that is not a Payload is skipped.
            for (payload in payloads.filterIsInstance<StockStateViewHolder.Payload>()) {
                holder.bind(
                    getItem(position),
                    positionEventListener,
                    payload
                )
            }
        } else {
            holder.bind(
                getItem(position),
                positionEventListener
            )
        }
    }

    override fun onViewRecycled(holder: StockStateViewHolder) {
        holder.recycle()
    }
}
