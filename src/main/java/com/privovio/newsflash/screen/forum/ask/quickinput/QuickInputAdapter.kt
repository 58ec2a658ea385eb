/*
 * Shows preset question phrases as clickable rows and hands the tapped phrase to OnClickListener.
 * Rows are plain strings diffed by equality, so a string is both its own identity and its own
 * content. createQuickInput supplies the five fixed phrases.
 */
package com.privovio.newsflash.screen.forum.ask.quickinput

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.databinding.ItemQuickInputBinding
import com.privovio.newsflash.extension.getLayoutInflater

/**
 * 提問頁的快速輸入片語
 */
class QuickInputAdapter(
    private val onClickListener: OnClickListener
) : ListAdapter<String, QuickInputAdapter.ViewHolder>(QuickInputCallback()) {

    interface OnClickListener {
        fun onClick(input: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemQuickInputBinding.inflate(parent.getLayoutInflater(), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val input = getItem(position)
        holder.binding.root.text = input
        // The listener captures the string from this bind, so a rebound row reports its new
        // phrase.
        holder.binding.root.setOnClickListener { onClickListener.onClick(input) }
    }

    class ViewHolder(val binding: ItemQuickInputBinding) : RecyclerView.ViewHolder(binding.root)

    private class QuickInputCallback : DiffUtil.ItemCallback<String>() {
        /**
         * Because identity is equality, two identical phrases would count as the same item.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
    }
}

/**
 * 快速輸入的片語
 */
fun createQuickInput(): List<String> = listOf(
    "請問現在適合進場嗎？",
    "目標價大概多少？",
    "營收成長的原因是什麼？",
    "有人知道法說會的重點嗎？",
    "股利政策有變化嗎？"
)
