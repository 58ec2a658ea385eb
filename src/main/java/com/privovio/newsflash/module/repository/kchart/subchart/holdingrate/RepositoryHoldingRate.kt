package com.privovio.newsflash.module.repository.kchart.subchart.holdingrate

import java.util.Calendar

/**
 * 持股比例
 */
data class RepositoryHoldingRate(
    /**
     * 日期
     */
    val date: Calendar,
    /**
     * 員工
     */
    val employeeHoldingRate: Double?,

    /**
     * 內部人
     */
    val majorHoldingRate: Double?,

    /**
     * 散戶
     */
    val retailHoldingRate: Double?
)
