/*
 * Base for article holders that show stock tags in a RecyclerView built in code. A subclass calls
 * initTagRecyclerView with a container to create the list, then calls bindTag to submit the
 * article's stock tags. The tag adapter is created lazily and shared by both paths.
 */
package com.privovio.newsflash.screen.forum.list.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.module.usecase.forum.Article
import com.privovio.newsflash.screen.forum.tag.TagAdapter
import com.privovio.newsflash.screen.forum.tag.TagEvent
import com.privovio.newsflash.screen.forum.tag.setTagRecyclerView

abstract class TaggedForumListViewHolder(itemView: View) : ArticleViewHolder(itemView) {

	/**
	 * Assigned only by initTagRecyclerView.
	 */
	private lateinit var tagRecyclerView: RecyclerView

	private val tagAdapter: TagAdapter by lazy {
		// Only ViewStock taps are forwarded, with the tag's key and name. Other tag events are
		// dropped.
		TagAdapter { tagEvent, mentionTag ->
			when (tagEvent) {
				TagEvent.ViewStock -> {
					sendForumListEvent(ForumListEvent.ViewStock(mentionTag.commKey, mentionTag.commName))
				}
				else -> {}
			}
		}
	}

	fun bindTag(item: Article) {
		tagAdapter.submitList(item.stockTags)
	}

	protected fun initTagRecyclerView(viewGroup: ViewGroup) {
		// Clearing the container first stops repeated calls from stacking several tag lists.
		viewGroup.removeAllViews()
		tagRecyclerView = createTagRecyclerView(viewGroup.context)
		viewGroup.addView(tagRecyclerView)
	}

	private fun createTagRecyclerView(context: Context): RecyclerView {
		return RecyclerView(context).apply {
			setTagRecyclerView(recyclerView = this)
			this.adapter = tagAdapter
		}
	}
}
