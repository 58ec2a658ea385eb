/*
 * Fills one row's text views from a MonthlyRevenueDetail. The date is shown by toyyyyMMSlash,
 * revenue with two decimals, and mom, yoy and totalYoy with one decimal each, each tinted by
 * getSignColor.
 */
package com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.revenue.detail.monthlyrevenue

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.databinding.ItemMonthlyRevenueDetailBinding
import com.privovio.newsflash.extension.getSignColor
import com.privovio.newsflash.extension.toNumberFormat
import com.privovio.newsflash.extension.toyyyyMMSlash

class MonthlyRevenueDetailViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    /**
     * The binding is made once per holder, so every later bindTo reuses the same views.
     */
    private val binding = ItemMonthlyRevenueDetailBinding.bind(itemView)

    fun bindTo(detail: MonthlyRevenueDetail) {
        binding.dateTextView.text = detail.date.toyyyyMMSlash()
        binding.monthlyRevenueTextView.text = detail.monthlyRevenue.toNumberFormat(decimalCount = 2)
        binding.momTextView.text = detail.mom.toNumberFormat(decimalCount = 1)
        // The color is set on every bind, so a recycled row never keeps the previous item's color.
        binding.momTextView.setTextColor(detail.mom.getSignColor(itemView.context))
        binding.yoyTextView.text = detail.yoy.toNumberFormat(decimalCount = 1)
        binding.yoyTextView.setTextColor(detail.yoy.getSignColor(itemView.context))
        binding.totalYoyTextView.text = detail.totalYoy.toNumberFormat(decimalCount = 1)
        binding.totalYoyTextView.setTextColor(detail.totalYoy.getSignColor(itemView.context))
    }
}
