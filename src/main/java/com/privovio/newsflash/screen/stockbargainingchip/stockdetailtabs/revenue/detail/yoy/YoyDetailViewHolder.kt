/*
 * Fills one item_yoy_detail row from a YoyDetail. The date is formatted as a slashed year and
 * month, monthlyRevenue gets two decimals, and mom, yoy and totalYoy get one decimal each. Each of
 * those three figures is also coloured by its sign.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.detail.yoy

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.databinding.ItemYoyDetailBinding
import com.privovio.newsflash.extension.getSignColor
import com.privovio.newsflash.extension.toNumberFormat
import com.privovio.newsflash.extension.toyyyyMMSlash

class YoyDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Bound once per holder and reused on every rebind.
     */
    private val binding = ItemYoyDetailBinding.bind(itemView)

    fun bindTo(detail: YoyDetail) {
        binding.run {
            dateTextView.text = detail.date.toyyyyMMSlash()
            monthlyRevenueTextView.text = detail.monthlyRevenue.toNumberFormat(decimalCount = 2)
            momTextView.text = detail.mom.toNumberFormat(decimalCount = 1)
            // The colour is set on every bind, because a recycled view would otherwise keep the
            // previous row's colour.
            momTextView.setTextColor(detail.mom.getSignColor(itemView.context))
            yoyTextView.text = detail.yoy.toNumberFormat(decimalCount = 1)
            yoyTextView.setTextColor(detail.yoy.getSignColor(itemView.context))
            totalYoyTextView.text = detail.totalYoy.toNumberFormat(decimalCount = 1)
            totalYoyTextView.setTextColor(detail.totalYoy.getSignColor(itemView.context))
        }
    }
}
