/*
 * Shows basic-information rows in a RecyclerView: ListAdapter diffs PropertyItem lists with
 * PropertyItemCallback, PropertyViewHolder inflates and fills each row, and a tap comes back from
 * the holder as a position that is turned here into the PropertyItem given to the optional caller
 * listener. A divider decoration is also offered through ItemDecorationOwner for the owning list
 * to attach.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.basicinformation

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.R
import com.privovio.newsflash.module.recyclerview.ItemDecorationOwner

class PropertyAdapter(
    context: Context,
    private val onItemClickListener: ((PropertyItem) -> Unit)?
) : ListAdapter<PropertyItem, PropertyViewHolder>(PropertyItemCallback()),
    ItemDecorationOwner {

    /**
     * A new one-element list is built on every read, but it always wraps the same lazily created
     * divider instance.
     */
    override val itemDecorations: List<RecyclerView.ItemDecoration>
        get() = listOf(
            _itemDecorations
        )

    /**
     * Built on first access rather than at construction; throws if the divider drawable cannot be
     * loaded.
     */
    private val _itemDecorations by lazy {
        DividerItemDecoration(
            context,
            DividerItemDecoration.VERTICAL
        ).apply {
            setDrawable(
                (ContextCompat.getDrawable(
                    context,
                    R.drawable.basic_information_divider
                )
                    ?: throw NullPointerException("Divider cannot be null"))
            )
        }
    }

    /**
     * bindingAdapterPosition is -1 (NO_POSITION) for a detached row, so the range check keeps such
     * taps, and stale positions after a list change, away from getItem.
     */
    private val onPositionClickListener: (Int) -> Unit = { position ->
        if (position in 0 until itemCount) {
            val item = getItem(position)
            onItemClickListener?.invoke(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PropertyViewHolder {
        return PropertyViewHolder(parent)
    }

    override fun onBindViewHolder(
        holder: PropertyViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        holder.bind(item, onPositionClickListener)
    }
}
