package com.privovio.newsflash.module.repository.kchart.subchart.brokervolume

import java.util.Calendar

/**
 * 券商資料
 * @param date 日期
 * @param hedgingVolume 避險買賣量
 * @param selfOwnVolume 自行買賣量
 */
data class RepositoryBrokerVolume(
    val date: Calendar,
    val hedgingVolume: Long?,
    val selfOwnVolume: Long?
)
