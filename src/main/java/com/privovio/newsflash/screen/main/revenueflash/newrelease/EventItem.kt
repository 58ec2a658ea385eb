/*
 * Row model that the adapter asks for view type, identity, content equality and change payload, so
 * each item decides its own diffing.
 */
package com.privovio.newsflash.screen.main.revenueflash.newrelease

interface EventItem {
    fun getViewType(): Int
    val timeInMillisecond: Long
    fun areItemsTheSame(anotherItem: EventItem): Boolean
    fun areContentsTheSame(anotherItem: EventItem): Boolean
    fun getChangePayload(anotherItem: EventItem): Any?
}
