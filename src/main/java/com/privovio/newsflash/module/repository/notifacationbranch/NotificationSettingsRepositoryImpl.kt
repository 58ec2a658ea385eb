/*
 * Keeps each user's list of push notification settings, fetched from Notification2Web and stored
 * in CacheSource under a guid-based key. The overrides of NoArgumentBaseRepository supply the
 * service fetch, cache key and cache read and write. getType reads the list through getData and
 * picks one entry. updateType calls the server first and only afterwards patches the cached list,
 * so the cache follows what the server accepted.
 */
package com.privovio.newsflash.module.repository.notifacationbranch

import com.privovio.backend2.notification2.service.Notification2Web
import com.privovio.newsflash.internal.User
import com.privovio.newsflash.module.cache.CacheKey
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.publicfeature.repository.NoArgumentBaseRepository
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle

class NotificationSettingsRepositoryImpl(
        private val notificationWeb: Notification2Web,
        private val cacheSource: CacheSource,
        private val user: User,
) : NoArgumentBaseRepository<List<RepositoryNotificationSetting>>(),
        NotificationSettingsRepository {

    /**
     * An id missing from the list yields a default that is switched off, e.g. ALL_NEW_HIGH absent
     * gives an empty name, id 103 and isNeedPush false.
     */
    override fun getType(type: NotifyType): Single<RepositoryNotificationSetting> {
        return getData()
                .map { list ->
                    list.firstOrNull { it.pushSettingId == type.settingId }
                            ?: RepositoryNotificationSetting(settingName = "", pushSettingId = type.settingId, isNeedPush = false)
                }
    }

    override fun updateType(
            type: NotifyType, isNeedPush: Boolean
    ): Completable {
        return rxCompletable {
            notificationWeb.updateBranchFcm(
                    setId = type.settingId,
                    isOpen = isNeedPush
            ).getOrThrow()
        }.doOnComplete {
            // doOnComplete runs only after the server call succeeds, so a failed update leaves the
            // cache unchanged.
            val currentData = getCachedData(getCacheKey()) ?: listOf()
            // An absent or empty cache is left alone rather than filled with just this one entry.
            if (currentData.isEmpty()) return@doOnComplete

            val mutableList = currentData.toMutableList()

            // The matching entry is removed and its copy appended, so the updated setting moves to
            // the end of the list; an unknown id is appended with an empty name.
            val old = currentData.firstOrNull { it.pushSettingId == type.settingId }
            old?.let { mutableList.remove(old) }

            (old?.copy(isNeedPush = isNeedPush)
                    ?: RepositoryNotificationSetting(settingName = "", pushSettingId = type.settingId, isNeedPush = isNeedPush))
                    .let(mutableList::add)

            setCacheData(
                    cacheKey = getCacheKey(),
                    data = mutableList.toList(),
            )
        }
    }

    /**
     * Entries without a pushSettingId are dropped, a null name becomes empty and a null flag
     * counts as off.
     */
    override fun getDataFromService(): Single<List<RepositoryNotificationSetting>> {
        return rxSingle {
            notificationWeb.getBranchFcm().getOrThrow()
        }.map { listBean ->
            listBean.mapNotNull {
                it.pushSettingId?.let { id ->
                    RepositoryNotificationSetting(
                            settingName = it.settingName ?: "",
                            pushSettingId = id,
                            isNeedPush = it.isNeedPush ?: false,
                    )
                }
            }
        }
    }

    /**
     * Keyed by the user's guid so each user's settings are cached apart.
     */
    override fun getCacheKey(): String {
        return CacheKey.NotificationSettings.getCacheKey(user.guid)
    }

    override fun setCacheData(
            cacheKey: String, data: List<RepositoryNotificationSetting>
    ) {
        cacheSource.putExpirable(
                key = cacheKey,
                value = data,
                type = ListOf(RepositoryNotificationSetting::class.java)
        )
    }

    override fun getCachedData(cacheKey: String): List<RepositoryNotificationSetting>? {
        return cacheSource.getExpirable(
                key = cacheKey,
                type = ListOf(RepositoryNotificationSetting::class.java)
        )
    }
}
