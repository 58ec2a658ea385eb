/*
 * Loads, reads and counts notifies through the ocean service, each call subscribed on the io
 * scheduler. Loading the first page moves the stored latest-seen time forward and clears the
 * badge; the unread count either sets or clears the badge.
 */
package com.privovio.newsflash.module.repository.notification

import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.backend2.ocean.service.api.notification.Notification
import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.module.badge.BadgeManager
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle

/**
 * Notifies of the signed-in member from the ocean service. The time of the newest notify the user
 * has seen is kept in [prefs]; the unread count is shown on the app icon through [badgeManager].
 */
class NotificationRepositoryImpl(
    private val service: OceanWeb,
    private val prefs: NewsFlashPrefs,
    private val badgeManager: BadgeManager
) : NotificationRepository {

    override fun getNotifies(baseNotifyId: Long, fetchCount: Int): Single<List<RepositoryNotify>> {
        return rxSingle {
            // Notifies without an id are dropped, so a page can hold fewer than fetchCount items.
            service.getNotifications(baseNotifyId, fetchCount)
                .getOrThrow()
                .mapNotNull { it.toRepositoryNotify() }
        }.doOnSuccess { notifies ->
            if (baseNotifyId <= 0L) {
                // The stored time only moves forward: stored 100 with newest 120 stores 120, while
                // newest 90 keeps 100. An empty page keeps it as well.
                notifies.maxOfOrNull { it.timeInSecond }
                    ?.takeIf { it > prefs.latestSeenNotifyTime }
                    ?.let { prefs.latestSeenNotifyTime = it }
                // Runs on every successful first-page load, even an empty one.
                badgeManager.removeCount()
            }
        }.subscribeOn(Schedulers.io())
    }

    override fun readNotify(notifyId: Long, isSpecific: Boolean): Completable {
        return rxCompletable {
            service.readNotification(notifyId).getOrThrow()
        }.subscribeOn(Schedulers.io())
    }

    override fun getUnreadCount(): Single<Int> {
        return rxSingle {
            // A count of zero or below removes the badge instead of showing it.
            service.getNewNotificationCount().getOrThrow()
        }.doOnSuccess { count ->
            if (count > 0) badgeManager.applyCount(count) else badgeManager.removeCount()
        }.subscribeOn(Schedulers.io())
    }

    private fun Notification.toRepositoryNotify(): RepositoryNotify? {
        // A notify without an id is skipped. Other missing fields fall back to 0, "" or false, and
        // createTime becomes timeInSecond.
        val id = notifyId ?: return null
        // notifyType must equal a NotifyType constant name exactly, case included; null or any
        // other string gives Unknown.
        return RepositoryNotify(
            notifyId = id,
            channelId = channelId ?: 0L,
            isNew = isNew ?: false,
            title = title.orEmpty(),
            content = content.orEmpty(),
            articleId = articleId ?: 0L,
            imageUrl = imageUrl.orEmpty(),
            isRead = isRead ?: false,
            isSpecific = isSpecific ?: false,
            timeInSecond = createTime ?: 0L,
            type = RepositoryNotify.NotifyType.values()
                .firstOrNull { it.name == notifyType }
                ?: RepositoryNotify.NotifyType.Unknown
        )
    }
}
