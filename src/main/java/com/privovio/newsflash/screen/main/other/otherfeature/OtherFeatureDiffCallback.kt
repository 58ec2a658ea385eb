/*
 * Lets DiffUtil pair OtherFeatureItem rows by title, so items sharing a title count as one row;
 * equals then decides whether that row rebinds.
 */
package com.privovio.newsflash.screen.main.other.otherfeature

import androidx.recyclerview.widget.DiffUtil

class OtherFeatureDiffCallback : DiffUtil.ItemCallback<OtherFeatureItem>() {

    override fun areItemsTheSame(oldItem: OtherFeatureItem, newItem: OtherFeatureItem): Boolean {
        return oldItem.title == newItem.title
    }

    override fun areContentsTheSame(oldItem: OtherFeatureItem, newItem: OtherFeatureItem): Boolean {
        return oldItem == newItem
    }
}
