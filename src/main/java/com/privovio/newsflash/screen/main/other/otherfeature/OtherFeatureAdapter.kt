/*
 * Shows OtherFeatureItem rows through a ListAdapter, and every position uses the item_option
 * layout. Each bind gives the holder a fresh callback that maps a clicked position back to the
 * current list item and runs that item's onClick.
 */
package com.privovio.newsflash.screen.main.other.otherfeature

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.R
import com.privovio.tools_android.extension.inflate

class OtherFeatureAdapter :
    ListAdapter<OtherFeatureItem, RecyclerView.ViewHolder>(OtherFeatureDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The view type is itself the layout id, so it is passed straight to inflate.
            R.layout.item_option -> NormalViewHolder(parent.inflate(viewType))
            else -> throw IllegalArgumentException("未定義的holder")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BaseOtherFeatureViewHolder) {
            val item = getItem(position)
            val positionListener = { position: Int ->
                if (position in (0 until itemCount)) {
                    getItem(position).onClick?.invoke()
                }
            }
            holder.bind(item, onPositionListener = positionListener)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.item_option
    }
}
