/*
 * Feeds UnexecutedOrder lists to grid rows, with diffing done by UnexecutedOrderItemCallback. It
 * exposes a decoration and a span lookup for the host to install on a GridLayoutManager. Partial
 * rebinds consume the change lists built by the callback.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.unexecutedorder

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.module.recyclerview.GridItemDecoration
import com.privovio.newsflash.module.recyclerview.ItemDecorationOwner
import com.privovio.newsflash.module.recyclerview.SpanSizeLookupOwner

class UnexecutedOrderAdapter(context: Context) :
    ListAdapter<UnexecutedOrder, UnexecutedOrderViewHolder>(UnexecutedOrderItemCallback()),
    SpanSizeLookupOwner,
    ItemDecorationOwner {

    /**
     * Built once per adapter from the resources of the given context.
     */
    override val itemDecorations: List<RecyclerView.ItemDecoration> = listOf(
        GridItemDecoration(
            context.resources,
            16,
            0,
            2,
            3
        )
    )

    override val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        // Every order takes one span, so each grid row holds spanCount orders side by side.
        override fun getSpanSize(position: Int) = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnexecutedOrderViewHolder {
        return UnexecutedOrderViewHolder(parent)
    }

    override fun onBindViewHolder(holder: UnexecutedOrderViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onBindViewHolder(holder: UnexecutedOrderViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full rebind. Otherwise only the first payload is read, and
        // a payload of any other type reaches bindChanged as null.
        if (payloads.isNotEmpty()) {
            holder.bindChanged(getItem(position), payloads.first() as? List<UnexecutedOrderViewHolder.ChangePayload>)
        }
        else {
            onBindViewHolder(holder, position)
        }
    }
}
