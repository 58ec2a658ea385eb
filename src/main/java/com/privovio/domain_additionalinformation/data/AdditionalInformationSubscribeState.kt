package com.privovio.domain_additionalinformation.data

/**
 * 一個 websocket 訂閱的狀態
 */
enum class AdditionalInformationSubscribeState {
    /**
     * 沒有訂閱
     */
    Unsubscribed,

    /**
     * 已送出訂閱，等待伺服器回覆
     */
    Subscribing,

    /**
     * 訂閱成功
     */
    Subscribed,

    /**
     * 訂閱失敗或連線中斷
     */
    Failed
}
