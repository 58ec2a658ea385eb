/*
 * Notification operations: the Completable calls refresh, page, mark read and recount unread,
 * while the two Flowables stream notify and unread-count state.
 */
package com.privovio.newsflash.module.usecase.notification

import io.reactivex.Completable
import io.reactivex.Flowable

interface NotificationUseCase {

    fun refreshNotifies(): Completable

    fun loadMoreNotifies(): Completable

    fun readNotify(
        notifyId: Long,
        isSpecific: Boolean
    ): Completable

    fun refreshUnreadCount(): Completable

    fun getUnreadCount(): Flowable<UnreadCountState>

    fun getNotifies(): Flowable<NotifyState>
}
