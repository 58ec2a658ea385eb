/*
 * Header entry of the timeline list, drawn with view type 1. DiffUtil treats two headers as the
 * same item when their times match, and as having the same contents only when all three fields are
 * equal.
 */
package com.privovio.newsflash.screen.main.revenueflash.newrelease

/**
 * 時間線頭
 * @param timeInMillisecond 當前事件時間(毫秒)
 * @param isAnnounced 是否已經公告了
 */
data class Timeline(
    override val timeInMillisecond: Long,
    val firstTimeline: Boolean,
    val isAnnounced: Boolean
) : EventItem {
    override fun getViewType(): Int = VIEW_TYPE

    override fun areItemsTheSame(anotherItem: EventItem): Boolean {
        return anotherItem is Timeline &&
                timeInMillisecond == anotherItem.timeInMillisecond
    }

    override fun areContentsTheSame(anotherItem: EventItem): Boolean {
        return if (anotherItem is Timeline) {
            this == anotherItem
        } else false
    }

    /**
     * Returns a new non-null object each time, so a changed header is always given a payload.
     */
    override fun getChangePayload(anotherItem: EventItem): Any {
        return Any()
    }

    companion object {
        const val VIEW_TYPE = 1
    }
}
