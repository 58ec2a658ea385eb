/*
 * Drives a ViewPager2 from a list of ViewPager2Item held in an AsyncListDiffer, so pages can be
 * added, removed or reordered by submitting a new list. The differ sends its change notifications
 * to this adapter. Every count, id and fragment lookup reads the differ's currentList, so all of
 * them agree with the last committed list. Each item's id serves as the stable id that
 * FragmentStateAdapter uses to keep or drop fragments across updates.
 */
package com.privovio.newsflash.module.viewpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * 1. 通用 FragmentStateAdapter，可以支援 Fragment 重複操作需求
 * 2. 繼承使用的 Fragment 一定要實作 @see [ViewPager2Item.id]
 */
class CommonFragmentStateAdapter : FragmentStateAdapter {
    /**
     * constructor with fragment
     *
     * @param fragment
     */
    constructor(fragment: Fragment) : super(fragment)

    /**
     * constructor with fragment activity
     *
     * @param fragmentActivity
     */
    constructor(fragmentActivity: FragmentActivity) : super(fragmentActivity)

    /**
     * constructor with fragment manager
     *
     * @param fragmentManager
     * @param lifeCycle
     */
    constructor(fragmentManager: FragmentManager, lifeCycle: Lifecycle) : super(
        fragmentManager,
        lifeCycle
    )

    /**
     * Created lazily because the differ takes this adapter as its update target. A submitted list
     * is diffed in the background and appears in currentList only once it commits.
     */
    private val differ: AsyncListDiffer<ViewPager2Item> by lazy {
        AsyncListDiffer(this, ViewPager2ItemCallback())
    }

    val currentList: List<ViewPager2Item>
        get() = differ.currentList

    override fun getItemCount(): Int = differ.currentList.count()

    /**
     * FragmentStateAdapter keys its fragments by this value, so ids must be unique within the
     * list.
     */
    override fun getItemId(position: Int): Long = differ.currentList[position].id

    /**
     * FragmentStateAdapter asks this whether a kept fragment still belongs to the list. Returning
     * false for an id that has left the list lets that fragment be removed.
     */
    override fun containsItem(itemId: Long): Boolean {
        return differ.currentList.any { viewPager2Item ->
            viewPager2Item.id == itemId
        }
    }

    /**
     * Called only when no fragment exists yet for this position's id, so createFragment must
     * return a new instance.
     */
    override fun createFragment(position: Int): Fragment = differ.currentList[position].createFragment()

    /**
     * The callback runs after the new list is committed, which is the point where currentList,
     * getItemCount and getItemId reflect it.
     */
    @JvmOverloads
    fun submitList(
        newList: List<ViewPager2Item>,
        commitCallback: Runnable? = null,
    ) = differ.submitList(newList, commitCallback)

    private class ViewPager2ItemCallback : DiffUtil.ItemCallback<ViewPager2Item>() {
        override fun areItemsTheSame(oldItem: ViewPager2Item, newItem: ViewPager2Item): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: ViewPager2Item, newItem: ViewPager2Item): Boolean {
            // Contents are compared by hashCode. An item that keeps its id but whose hashCode
            // changes is reported as changed.
            return oldItem.hashCode() == newItem.hashCode()
        }
    }
}
