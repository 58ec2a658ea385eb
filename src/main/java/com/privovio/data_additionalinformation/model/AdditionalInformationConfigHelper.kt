package com.privovio.data_additionalinformation.model

import com.privovio.data_additionalinformation.data.AdditionalInformationConfig
import kotlin.reflect.KClass

/**
 * 所有商品資訊型別的設定；實作由 [AdditionalInformationSupport.helperBuilder] 建立
 */
abstract class AdditionalInformationConfigHelper {

    /**
     * @param type 商品資訊型別
     * @return 該型別的設定
     */
    abstract fun getConfig(type: KClass<*>): AdditionalInformationConfig

    /**
     * @return 所有型別的設定
     */
    abstract fun getAllConfigs(): List<AdditionalInformationConfig>
}
