/*
 * Shows MaItem rows and turns each row's position-based events into item-based callbacks. Every
 * holder gets the same position listener at bind time. That listener looks up the current item
 * before calling the optional maEventListener.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.edit.ma

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.privovio.newsflash.R
import com.privovio.tools_android.extension.inflate

class MaAdapter(private val maEventListener: ((MaEvent, MaItem) -> Unit)? = null) : ListAdapter<MaItem, MaViewHolder>(MaItemCallback()) {

    private val onPositionEventListener = fun(event: MaEvent, position: Int) {
        // Drops events whose position is outside the current list, such as -1 from a holder that
        // is no longer bound.
        if (position in 0 until itemCount) {
            maEventListener?.let {
                val item = getItem(position)
                it.invoke(event, item)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MaViewHolder {
        return MaViewHolder(parent.inflate(R.layout.item_k_ma_setting))
    }

    override fun onBindViewHolder(holder: MaViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, onPositionEventListener)
    }

    override fun onViewRecycled(holder: MaViewHolder) {
        super.onViewRecycled(holder)
        holder.recycle()
    }


}
