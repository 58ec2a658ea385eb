package com.privovio.mobilebackend.mobileservice.model

import com.google.gson.annotations.SerializedName

/**
 * @property REALTIME_CHART 即時走勢圖
 * @property DAILY_K_CHART 日K
 * @property WEEKLY_K_CHART 周K
 * @property MONTHLY_K_CHART 月K
 */
enum class PictureType {
    /**
     * 即時走勢圖
     */
    @SerializedName("1")
    REALTIME_CHART,

    /**
     * 日K
     */
    @SerializedName("2")
    DAILY_K_CHART,

    /**
     * 周K
     */
    @SerializedName("3")
    WEEKLY_K_CHART,

    /**
     * 月K
     */
    @SerializedName("4")
    MONTHLY_K_CHART
}
