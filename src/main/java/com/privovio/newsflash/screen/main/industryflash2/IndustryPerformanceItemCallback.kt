/*
 * Lets DiffUtil pair old and new IndustryPerformance rows: the industry's commKey decides
 * identity, and equals decides whether a paired row must rebind.
 */
package com.privovio.newsflash.screen.main.industryflash2

import androidx.recyclerview.widget.DiffUtil

class IndustryPerformanceItemCallback : DiffUtil.ItemCallback<IndustryPerformance>() {

    override fun areItemsTheSame(oldItem: IndustryPerformance, newItem: IndustryPerformance): Boolean {
        return oldItem.industry.commKey == newItem.industry.commKey
    }

    override fun areContentsTheSame(oldItem: IndustryPerformance, newItem: IndustryPerformance): Boolean {
        return oldItem == newItem
    }
}
