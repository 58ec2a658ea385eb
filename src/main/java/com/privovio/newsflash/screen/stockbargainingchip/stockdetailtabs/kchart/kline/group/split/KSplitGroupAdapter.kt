/*
 * Shows KSplitGroupItem rows as item_k_group views, and KSplitGroupItemCallback works out the list
 * diffs. Every holder gets the same position callback. It maps a clicked position back to the
 * current item and passes that item to the optional groupEventListener.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.group.split

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.privovio.newsflash.R
import com.privovio.tools_android.extension.inflate

class KSplitGroupAdapter(
    private val groupEventListener: ((KSplitGroupItem) -> Unit)? = null,
) : ListAdapter<KSplitGroupItem, KSplitGroupViewHolder>(
    KSplitGroupItemCallback()
) {

    /**
     * Ignores positions outside the current list, such as -1 from a holder that no longer has an
     * adapter position.
     */
    private val onPositionEventListener: (position: Int) -> Unit = { position ->
        if (position in 0 until itemCount) {
            groupEventListener?.invoke(getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KSplitGroupViewHolder {
        return KSplitGroupViewHolder(parent.inflate(R.layout.item_k_group))
    }

    override fun onBindViewHolder(holder: KSplitGroupViewHolder, position: Int) {
        holder.bind(getItem(position), onPositionEventListener)
    }

    override fun onViewRecycled(holder: KSplitGroupViewHolder) {
        super.onViewRecycled(holder)
        holder.recycle()
    }

}
