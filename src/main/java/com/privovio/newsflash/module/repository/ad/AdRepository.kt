/*
 * Decides whether the remote-config ad should be shown, using its visibility mode, its audience
 * compared with the user's auth status, and the ad key and day stored in prefs. getData emits one
 * RepositoryAd and caches the fetched config. remember() writes that ad's key and day back so that
 * later getData calls can hold back a repeat. If getData has not fetched a config, remember() does
 * nothing.
 */
package com.privovio.newsflash.module.repository.ad

import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.module.repository.auth.AuthStatusRepository
import com.privovio.publicfeature.extension.getTaipeiTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class AdRepository(
    private val adRemoteConfig: AdRemoteConfig,
    private val authStatusRepository: AuthStatusRepository,
    private val newsFlashPrefs: NewsFlashPrefs
) {
    /**
     * Set whenever getData fetches a config, shown or not.
     */
    private var currentAd: RemoteConfigAd? = null

    /**
     * 回傳 1970/1/1 00:00:00:000 至今日共經過多少天
     */
    private fun getTodayDays(): Long {
        val taipeiCalendar = getTaipeiTime()
        val todayTaipeiTime = taipeiCalendar.timeInMillis +
            taipeiCalendar.timeZone.getOffset(taipeiCalendar.timeInMillis)
        // Adds the zone offset to UTC millis and integer-divides by a day's millis. Example with
        // +8 h: 169,200,000 + 28,800,000 = 198,000,000, which divided by 86,400,000 gives day 2.
        return todayTaipeiTime / (24 * 60 * 60 * 1000)
    }

    suspend fun getData(): Flow<RepositoryAd> {
        return flow {
            val adDay = newsFlashPrefs.adDay
            var validGuest = authStatusRepository.getData().isFree()
            val adId = newsFlashPrefs.adContent
            val ad = adRemoteConfig.getData()
            // Mode "1" hides the ad only if this key was remembered today. Mode "3" compares with
            // the fixed day 0, so a remembered key stays hidden until the key changes.
            currentAd = ad
            // false: 不顯示
            val showAd = when (ad.visibility) {
                "1" -> {
                    // 每天顯示
                    !(adDay == getTodayDays() && adId == ad.key)
                }
                "2" -> {
                    // 每次開啟都顯示
                    true
                }
                "3" -> {
                    // 有新廣告才出現
                    !(adDay == daysForVisibility3 && adId == ad.key)
                }
                else -> {
                    // 無廣告需要顯示
                    false
                }
            }
            // Audience "1" shows the ad only when isFree() is false, "2" only when it is true, and
            // any other value shows it to everyone.
            if (ad.targetAudience == "1") {
                // 1: 遊客可看
                validGuest = !validGuest
            } else if (ad.targetAudience != "2") {
                // 其他: 不限對象
                validGuest = true
            }

            emit(
                if (showAd && validGuest && ad.imageUrl.isNotBlank()) {
                    // Example: option "OK,Later" gives positive "OK" and negative "Later"; a blank
                    // option gives empty strings for both.
                    val options = ad.option.split(",")
                    RepositoryAd.Show(
                        imageUrl = ad.imageUrl,
                        type = if (ad.openStyle == "0") {
                            RepositoryAd.Show.RedirectType.ExternalUrl(ad.redirectUrl)
                        } else {
                            RepositoryAd.Show.RedirectType.Url(ad.redirectUrl)
                        },
                        negative = options.getOrNull(1).orEmpty(),
                        positive = options.firstOrNull().orEmpty(),
                        name = ad.adName
                    )
                } else {
                    RepositoryAd.Empty
                }
            )
        }.catch {
            // Any exception from prefs, auth status or remote config emits Empty instead of an
            // error.
            emit(RepositoryAd.Empty)
        }
    }

    suspend fun remember() {
        val currentAd = currentAd ?: return
        newsFlashPrefs.adContent = currentAd.key
        // Modes other than "1" and "3" store only the key.
        if (currentAd.visibility == "1") {
            newsFlashPrefs.adDay = getTodayDays() // 為了每天顯示廣告
        } else if (currentAd.visibility == "3") {
            newsFlashPrefs.adDay = daysForVisibility3 // 為了顯示1次廣告
        }
    }

    private companion object {
        private const val daysForVisibility3 = 0L // 顯示一次廣告

        private val TAG by lazy {
            "AdRepository"
        }
    }
}
