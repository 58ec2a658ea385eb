/*
 * Writes one YoyDetail into an item row. The month is shown as a year/month string and revenue
 * with two decimals. The three change figures get one decimal each and a text colour chosen from
 * their sign.
 */
package com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.revenue.detail.yoy

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.databinding.ItemYoyDetailBinding
import com.privovio.newsflash.extension.getSignColor
import com.privovio.newsflash.extension.toNumberFormat
import com.privovio.newsflash.extension.toyyyyMMSlash

class YoyDetailViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Bound once per holder, so every later bind reuses the same view references.
     */
    private val binding: ItemYoyDetailBinding = ItemYoyDetailBinding.bind(itemView)

    /**
     * All five texts and the three change colours are set on each call, so a recycled row shows
     * none of its previous item's values.
     */
    fun bindTo(detail: YoyDetail) {
        binding.dateTextView.text = detail.date.toyyyyMMSlash()
        binding.monthlyRevenueTextView.text = detail.monthlyRevenue.toNumberFormat(decimalCount = 2)
        binding.momTextView.text = detail.mom.toNumberFormat(decimalCount = 1)
        binding.momTextView.setTextColor(detail.mom.getSignColor(itemView.context))
        binding.yoyTextView.text = detail.yoy.toNumberFormat(decimalCount = 1)
        binding.yoyTextView.setTextColor(detail.yoy.getSignColor(itemView.context))
        binding.totalYoyTextView.text = detail.totalYoy.toNumberFormat(decimalCount = 1)
        binding.totalYoyTextView.setTextColor(detail.totalYoy.getSignColor(itemView.context))
    }
}
