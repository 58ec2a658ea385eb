package com.privovio.domain_additionalinformation.data

/**
 * 即時資料的提供者
 */
enum class ProviderType {
    /**
     * 即時行情 websocket
     */
    I_REALTIME_PROVIDER
}
