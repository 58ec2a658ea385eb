package com.privovio.domain_additionalinformation.data

/**
 * 清除快取的種類，放在 onClear 的 payloads 中
 */
enum class ClearType {
    /**
     * 清除記憶體快取
     */
    Memory
}
