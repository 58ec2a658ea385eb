/*
 * Holds one dated margin-trade record; a null volume means the source string was not a whole
 * number.
 */
package com.privovio.newsflash.module.repository.kchart.subchart.margintrade

import java.util.Calendar

data class RepositoryMarginTrade(
    /**
     * 查詢日
     */
    val date: Calendar,
    //投信張數
    val trustVolume: Long?,
    /**
     * 日沖張數
     */
    val dayVolume: Long?,
    /**
     * 借券賣出
     */
    val lendingSell: Long?
)
