package com.privovio.newsflash.module.repository.kchart.subchart.richmanvolume

import java.util.Calendar

/**
 * 大戶量實體資料
 * @property date 日期
 * @property richManVolume 大戶量
 */
data class RepositoryRichManVolume(
    val date: Calendar,
    val richManVolume: Long?
)
