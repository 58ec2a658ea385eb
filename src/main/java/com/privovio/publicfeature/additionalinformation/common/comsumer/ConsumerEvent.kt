package com.privovio.publicfeature.additionalinformation.common.comsumer

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 訂閱過程中交給 [Consumer] 的事件
 */
sealed class ConsumerEvent

/**
 * 訂閱成功
 */
object Subscribed : ConsumerEvent()

/**
 * 訂閱失敗
 */
object SubscribeFailed : ConsumerEvent()

/**
 * 收到即時資料
 */
data class OnInformation(val information: AdditionalInformation) : ConsumerEvent()

/**
 * 訂閱發生錯誤
 */
data class OnError(val throwable: Throwable) : ConsumerEvent()

/**
 * 資料已清除
 */
object Clear : ConsumerEvent()

/**
 * 資料需重置（例如資料來源過期）
 */
object Reset : ConsumerEvent()
