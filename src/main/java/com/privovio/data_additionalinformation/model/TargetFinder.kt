/*
 * Implementations cast the item to their own type and return its commodity key.
 */
package com.privovio.data_additionalinformation.model

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 取得一筆 [AdditionalInformation] 的目標物(例如商品代碼)
 */
interface TargetFinder {
    fun getTarget(information: AdditionalInformation): String
}
