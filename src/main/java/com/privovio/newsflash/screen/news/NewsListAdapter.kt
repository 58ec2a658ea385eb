/*
 * Shows news items in a RecyclerView, using each item's type as its view type, inflating the
 * article layout for the article code and binding through the holder with one shared click action.
 * Submitted lists are diffed first by article ID, then by equality.
 */
package com.privovio.newsflash.screen.news

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.newsflash.R
import com.privovio.newsflash.screen.news.viewholders.BaseViewHolder
import com.privovio.newsflash.screen.news.viewholders.NewsViewHolder
import com.privovio.tools_android.extension.inflate

class NewsListAdapter(
    private val clickAction: BaseViewHolder.ClickAction,
) : ListAdapter<NewsListViewData, BaseViewHolder>(ItemCallback()) {

    override fun getItemViewType(position: Int): Int {
        return getItem(position).type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            NewsDataType.NEWS_ARTICLE_VIEW_DATA.value -> {
                val view = parent.inflate(R.layout.layout_ocean_article_item)
                NewsViewHolder(view)
            }

            else -> {
                // Any view type other than the article code crashes, so a new item type needs a
                // branch here as well as in NewsDataType.
                throw IllegalStateException("未知")
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bindData(getItem(position), clickAction, position)
    }

    private class ItemCallback : DiffUtil.ItemCallback<NewsListViewData>() {
        override fun areItemsTheSame(
            oldItem: NewsListViewData,
            newItem: NewsListViewData,
        ): Boolean {
            // Items of different subclasses never count as the same item, so a type change is
            // treated as a remove and an insert.
            return if (oldItem::class == newItem::class) {
                // This when is an expression and must stay exhaustive, so each new
                // NewsListViewData subclass needs its own branch here.
                when (oldItem) {
                    is NewsListViewData.NewsArticleViewViewData -> {
                        // This cast cannot fail, because the class check above already matched.
                        val newData = newItem as NewsListViewData.NewsArticleViewViewData
                        oldItem.articleId == newData.articleId
                    }
                }
            } else {
                false
            }
        }

        override fun areContentsTheSame(
            oldItem: NewsListViewData,
            newItem: NewsListViewData,
        ): Boolean {
            // Any difference reported by equals makes DiffUtil rebind that row.
            return oldItem == newItem
        }
    }
}
