/*
 * Displays PeriodItem rows and reports taps. Each holder gets one shared position callback on
 * bind; a tap sends the holder's current position back here, where it is range-checked and turned
 * into the item passed to the optional listener.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.edit.period

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.privovio.newsflash.R
import com.privovio.tools_android.extension.inflate

class PeriodAdapter(private val periodEventListener: ((PeriodItem) -> Unit)? = null) :
    ListAdapter<PeriodItem, PeriodViewHolder>(PeriodItemCallback()) {

    /**
     * Drops positions outside the list, such as NO_POSITION (-1) for a row being removed.
     */
    private val onPositionEventListener = { clickPosition: Int ->
        if (clickPosition in 0 until itemCount) {
            periodEventListener?.invoke(getItem(clickPosition))
        }
        Unit
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PeriodViewHolder {
        val view = parent.inflate(R.layout.item_k_period_setting)
        return PeriodViewHolder(view)
    }

    override fun onBindViewHolder(holder: PeriodViewHolder, position: Int) {
        val periodItem = getItem(position)
        holder.bind(periodItem, onPositionEventListener)
    }

    override fun onViewRecycled(holder: PeriodViewHolder) {
        super.onViewRecycled(holder)
        holder.recycle()
    }
}
