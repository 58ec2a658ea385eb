/*
 * Declares the base holder contract for the news list, where a subclass binds one item and reports
 * taps back through a ClickAction.
 */
package com.privovio.newsflash.screen.news.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.screen.news.NewsListViewData

abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    interface ClickAction {
        fun switchToNewsPage(data: NewsListViewData.NewsArticleViewViewData)
    }

    /**
     * The position is passed along so that subclasses may use it while binding.
     */
    abstract fun bindData(
        data: NewsListViewData,
        clickAction: ClickAction,
        position: Int,
    )
}
