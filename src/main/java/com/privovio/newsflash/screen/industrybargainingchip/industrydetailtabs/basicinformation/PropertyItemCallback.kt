/*
 * Diffs PropertyItem lists for a RecyclerView.
 */
package com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.basicinformation

import androidx.recyclerview.widget.DiffUtil

class PropertyItemCallback : DiffUtil.ItemCallback<PropertyItem>() {

    override fun areItemsTheSame(oldItem: PropertyItem, newItem: PropertyItem): Boolean {
        // Two items of the same type count as the same row; areContentsTheSame then compares all
        // fields to decide whether that row is redrawn.
        return oldItem.type == newItem.type
    }

    override fun areContentsTheSame(oldItem: PropertyItem, newItem: PropertyItem): Boolean {
        return oldItem == newItem
    }
}
