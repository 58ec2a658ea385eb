/*
 * Shows PropertyItem rows in a RecyclerView, using PropertyItemCallback through ListAdapter to
 * diff each submitted list. Every bound PropertyViewHolder gets the same position listener. That
 * listener turns a clicked position back into the current PropertyItem and passes it to the
 * optional caller callback. Through ItemDecorationOwner, the adapter also offers a vertical
 * divider for the host to attach.
 */
package com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.basicinformation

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
    private val onItemClickListener: ((PropertyItem) -> Unit)? = null
) : ListAdapter<PropertyItem, PropertyViewHolder>(
    PropertyItemCallback()
),
    ItemDecorationOwner {

    /**
     * 分隔線
     */
    private val dividerItemDecoration: DividerItemDecoration by lazy {
        // Built lazily on first read of itemDecorations, so the context is only used then. A
        // missing drawable throws NullPointerException rather than leaving the divider without
        // one.
        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            val drawable =
                ContextCompat.getDrawable(context, R.drawable.basic_information_divider)
                    ?: throw NullPointerException("Divider cannot be null")
            setDrawable(drawable)
        }
        divider
    }

    private val onPositionClickListener: (Int) -> Unit = { position: Int ->
        if (position in 0 until itemCount) {
            onItemClickListener?.invoke(getItem(position))
        }
    }

    /**
     * Each read builds a new list, but it always holds the same lazily created divider.
     */
    override val itemDecorations: List<RecyclerView.ItemDecoration> get() {
        return listOf(dividerItemDecoration)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PropertyViewHolder {
        return PropertyViewHolder(parent)
    }

    override fun onBindViewHolder(holder: PropertyViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, onPositionClickListener)
    }
}
