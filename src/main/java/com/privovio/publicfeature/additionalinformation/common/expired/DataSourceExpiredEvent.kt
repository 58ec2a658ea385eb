package com.privovio.publicfeature.additionalinformation.common.expired

import kotlin.reflect.KClass

/**
 * 資料來源的過期事件
 */
sealed class DataSourceExpiredEvent {

    /**
     * [typeKClass] 的資料已過期，需要重新取得
     */
    data class Invoke(val typeKClass: KClass<*>) : DataSourceExpiredEvent()
}
