/*
 * Holds one section title row: the secondary constructor inflates the row layout for a parent, and
 * bind writes the given string into its title view.
 */
package com.privovio.newsflash.module.recyclerview.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.databinding.ItemSectionTitleBinding
import com.privovio.newsflash.extension.layoutInflater

class SectionTitleViewHolder(private val binding: ItemSectionTitleBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * attachToRoot is false because RecyclerView adds the item view itself.
     */
    constructor(viewGroup: ViewGroup)
    : this(ItemSectionTitleBinding.inflate(viewGroup.layoutInflater, viewGroup, false))

    fun bind(item: String) {

        binding.titleTextView.text = item
    }
}
