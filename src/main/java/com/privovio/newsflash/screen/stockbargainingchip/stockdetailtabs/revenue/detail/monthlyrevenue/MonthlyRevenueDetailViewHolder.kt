/*
 * Fills one monthly revenue row from a MonthlyRevenueDetail. The adapter calls bindTo for each row
 * it shows, including recycled ones. The month is formatted as text. Revenue gets two decimals and
 * the other three figures get one. Each of those three figures is also coloured by its sign.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.detail.monthlyrevenue

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.databinding.ItemMonthlyRevenueDetailBinding
import com.privovio.newsflash.extension.getSignColor
import com.privovio.newsflash.extension.toNumberFormat
import com.privovio.newsflash.extension.toyyyyMMSlash

/**
 * 詳細 - 月營收 RecyclerView.ViewHolder.
 */
class MonthlyRevenueDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Bound once per holder, so later bindTo calls reuse the same view references.
     */
    private val binding = ItemMonthlyRevenueDetailBinding.bind(itemView)

    fun bindTo(detail: MonthlyRevenueDetail) = binding.run {
        dateTextView.text = detail.date.toyyyyMMSlash()
        // Revenue gets two decimals. The change figures below get only one.
        monthlyRevenueTextView.text = detail.monthlyRevenue.toNumberFormat(
            decimalCount = 2
        )
        momTextView.text = detail.mom.toNumberFormat(decimalCount = 1)
        // The colour is set on every bind so a recycled row never keeps the previous row's colour.
        // Each of the three figures is coloured from its own sign, so they can differ within one
        // row.
        momTextView.setTextColor(detail.mom.getSignColor(itemView.context))
        yoyTextView.text = detail.yoy.toNumberFormat(decimalCount = 1)
        yoyTextView.setTextColor(detail.yoy.getSignColor(itemView.context))
        totalYoyTextView.text = detail.totalYoy.toNumberFormat(decimalCount = 1)
        totalYoyTextView.setTextColor(detail.totalYoy.getSignColor(itemView.context))
    }
}
