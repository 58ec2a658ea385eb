package com.privovio.newsflash.module.repository.keepscreenon

/**
 * 保持螢幕開啟狀態
 */
interface KeepScreenOnRepository {
    /**
     * 是否保持螢幕開啟
     */
    var isEnabled: Boolean
}
