package com.privovio.newsflash.module.recyclerview.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * One row showing a section's title, placed before the section's adapter in a ConcatAdapter.
 */
class SectionTitleAdapter(private val title: String) : RecyclerView.Adapter<SectionTitleViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionTitleViewHolder {
        return SectionTitleViewHolder(parent)
    }

    override fun onBindViewHolder(holder: SectionTitleViewHolder, position: Int) {
        holder.bind(title)
    }

    override fun getItemCount(): Int = 1
}
