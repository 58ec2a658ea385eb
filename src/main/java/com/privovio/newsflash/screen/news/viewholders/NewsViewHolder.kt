/*
 * Renders one news list row: the view count, the title, the relative creation time and the source
 * name, each styled from the item's data. The read state comes from SharedPreferencesManager. It
 * shapes the title colour, and a tap writes back to it, so a row's look depends on both its data
 * and earlier clicks. Rows from the source named by the constant are coloured apart from all other
 * sources.
 */
package com.privovio.newsflash.screen.news.viewholders

import android.graphics.Color
import android.view.View
import com.privovio.newsflash.databinding.LayoutOceanArticleItemBinding
import com.privovio.newsflash.module.SharedPreferencesManager
import com.privovio.newsflash.module.newsflash.CommonMethod
import com.privovio.newsflash.screen.news.NewsListViewData
import java.util.concurrent.TimeUnit

class NewsViewHolder(view: View) : BaseViewHolder(view) {

    companion object{
        private const val CMONEY_NEWS_SOURCE_NAME = "理財寶網誌"
    }
    val binding = LayoutOceanArticleItemBinding.bind(view)

    override fun bindData(
        data: NewsListViewData,
        clickAction: ClickAction,
        position: Int,
    ) {

        // Only article items are bound here; any other NewsListViewData subtype leaves the
        // recycled views as they were.
        if (data is NewsListViewData.NewsArticleViewViewData) {
            binding.textViewOceanArticleViewCount.text = data.viewCount.toString()

            // The size is reset to 30F on every bind because holders are reused, and only the
            // higher bands shrink it. For example, 30 views gives grey at 30F, while 120 views
            // falls past the under-50 and under-100 checks and gets gold at 24F.
            binding.textViewOceanArticleViewCount.setTextSize(30F)
            // A negative count hides the number. This branch sets no colour, so the text keeps
            // whatever colour the holder had before.
            if (data.viewCount < 0)
                binding.textViewOceanArticleViewCount.text = ""
            else if (data.viewCount < 50){
                binding.textViewOceanArticleViewCount.setTextColor(Color.parseColor("#626262"))
            }
            else if (data.viewCount < 100){
                binding.textViewOceanArticleViewCount.setTextColor(Color.parseColor("#8b8100"))
            }
            else if (data.viewCount < 300) {
                binding.textViewOceanArticleViewCount.setTextColor(Color.parseColor("#dba300"))
                binding.textViewOceanArticleViewCount.setTextSize(24F)
            }
            else if (data.viewCount < 700){
                binding.textViewOceanArticleViewCount.setTextColor(Color.parseColor("#dba300"))
                binding.textViewOceanArticleViewCount.setTextSize(24F)
            }
            else {
                // At 700 views or more the count turns red and is drawn smallest, at 20F.
                binding.textViewOceanArticleViewCount.setTextColor(Color.RED)
                binding.textViewOceanArticleViewCount.setTextSize(20F)
            }
            binding.textViewOceanArticleTitle.text = data.title

            // The timestamp is taken in milliseconds from the nested createTime value, and
            // CommonMethod formats it as text.
            val timeText = CommonMethod.getTimeText(
                timeUnit = TimeUnit.MILLISECONDS,
                time = data.createTime.time.time
            )
            binding.textViewOceanArticleCreateTime.text = timeText

            binding.textViewOceanArticleSource.text = data.sourceName
            binding.textViewOceanArticleSource.setTextColor(
                if (data.sourceName == CMONEY_NEWS_SOURCE_NAME){
                    Color.parseColor("#958b75")
                }else{
                    Color.parseColor("#81838b")
                }
            )

            // The title colour has four cases: read or unread, crossed with the special source or
            // any other. Read titles get the dimmer shade in each pair.
            binding.textViewOceanArticleTitle.setTextColor(
                if (data.articleId in SharedPreferencesManager.instance.getReadOceanArticleId()){
                    if (data.sourceName == CMONEY_NEWS_SOURCE_NAME){
                        Color.parseColor("#7c705f")
                    }else{
                        Color.parseColor("#808080")
                    }
                }else{
                    if (data.sourceName == CMONEY_NEWS_SOURCE_NAME){
                        Color.parseColor("#e3cba6")
                    }else{
                        Color.WHITE
                    }
                }
            )

            // The article id is stored as read before navigating, so the title shows the read
            // colour the next time this row is bound.
            itemView.setOnClickListener {
                SharedPreferencesManager.instance.addReadOceanArticleId(data.articleId)
                clickAction.switchToNewsPage(data)
            }
        }
    }
}
