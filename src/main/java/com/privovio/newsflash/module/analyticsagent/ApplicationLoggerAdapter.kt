package com.privovio.newsflash.module.analyticsagent

import com.orhanobut.logger.AndroidLogAdapter

/**
 * 顯示logger的自訂class
 *
 */
class ApplicationLoggerAdapter : AndroidLogAdapter() {
    /**
     * 是否顯示logger，一律不顯示
     *
     * @param priority debug等級
     * @param tag 類別或自訂tag
     * @return 是否顯示(false不顯示)
     */
    override fun isLoggable(priority: Int, tag: String?): Boolean {
        // Every priority and tag is rejected, so this adapter prints nothing, errors included.
        return false
    }
}
