/*
 * Decides whether to ask the user for a store rating, using two prefs: a next-ask time and a map
 * from visit timestamps to counts for single-stock pages. getIsNeedAppRating first checks the time
 * gate, then applies the remote config switch. For single-stock visits it also requires enough
 * recent visits. setNoNeedAppRatingAnymore and doAppRatingNextTime move the time gate after the
 * user responds.
 */
package com.privovio.newsflash.module.repository.apprating

import com.privovio.newsflash.extension.getNstCalendar
import com.privovio.newsflash.fcm.RemoteConfigKey
import com.privovio.newsflash.fcm.getBoolean
import com.privovio.newsflash.module.NewsFlashPrefs
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.Calendar
import java.util.concurrent.TimeUnit

class AppRatingRepository(
  private val newsFlashPrefs: NewsFlashPrefs
) {
  suspend fun getIsNeedAppRating(ratingTriggerFrom: RatingTriggerFrom): Boolean {
    //確認目前時間是否已超過下次應該詢問時間
    return if (getNstCalendar().timeInMillis > newsFlashPrefs.nextAppRatingTimeInMillis) {
      val remoteConfig = FirebaseRemoteConfig.getInstance()
      val isRateAppEnable = remoteConfig.getBoolean(RemoteConfigKey.InviteStoreRating)
      when (ratingTriggerFrom) {
        RatingTriggerFrom.IMPORT_INVENTORY,
        RatingTriggerFrom.IAB_SUCCESS -> isRateAppEnable
        RatingTriggerFrom.INTO_SINGLE_STOCK_PAGE -> {
          //取近 14 的時間範圍
          val dayTrimmingNSTCalendar =
            getNstCalendar().apply {
              set(Calendar.HOUR_OF_DAY, 0)
              set(Calendar.MINUTE, 0)
              set(Calendar.SECOND, 0)
              set(Calendar.MILLISECOND, 0)
            }

          //將時間轉換成天單位
          val today = TimeUnit.MILLISECONDS.toDays(dayTrimmingNSTCalendar.timeInMillis)
          val startDay = today - 14
          val intoSingleStockPageForRating =
            newsFlashPrefs.intoSingleStockPageForRating
              .filter { TimeUnit.MILLISECONDS.toDays(it.key) > startDay }
          // Each visit stores one entry of value 1, and entries on day numbers at or before today
          // minus 14 are dropped only when the map is written back. With 9 kept visits, this call
          // stores the 10th and returns false. With 10, 10+1 > 10, so it returns the config flag
          // without storing, and does so on every later call until doAppRatingNextTime empties the
          // map.
          if (intoSingleStockPageForRating.values.sum() + 1 > 10) {
            isRateAppEnable
          } else {
            //緩存
            val cacheMap = intoSingleStockPageForRating.toMutableMap().apply {
              put(getNstCalendar().timeInMillis, 1)
            }
            newsFlashPrefs.intoSingleStockPageForRating = cacheMap
            false
          }
        }
      }
    } else false
  }

  fun setNoNeedAppRatingAnymore() {
    newsFlashPrefs.nextAppRatingTimeInMillis = Long.MAX_VALUE
  }

  fun doAppRatingNextTime(type: RejectRatingType) {
    newsFlashPrefs.nextAppRatingTimeInMillis =
      getNstCalendar().timeInMillis + TimeUnit.DAYS.toMillis(type.dayInterval.toLong())
    newsFlashPrefs.intoSingleStockPageForRating = emptyMap()
  }
}
