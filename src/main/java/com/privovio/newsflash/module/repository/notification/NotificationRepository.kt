package com.privovio.newsflash.module.repository.notification

import io.reactivex.Completable
import io.reactivex.Single

interface NotificationRepository {

    /**
     * Up to [fetchCount] notifies older than [baseNotifyId] (0 for the newest), newest first.
     * Loading the newest page counts as the user seeing every notify, which clears the unread
     * count and the badge.
     */
    fun getNotifies(baseNotifyId: Long, fetchCount: Int): Single<List<RepositoryNotify>>

    /**
     * Marks one notify as read.
     */
    fun readNotify(notifyId: Long, isSpecific: Boolean): Completable

    /**
     * The number of notifies the user hasn't seen yet; the app icon badge shows the same number.
     */
    fun getUnreadCount(): Single<Int>
}
