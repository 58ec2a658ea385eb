package com.privovio.data_additionalinformation.model.storage

import java.util.Calendar

/**
 * 目前時間的來源
 */
interface TimeProvider {
    /**
     * @return 目前的 UTC 時間
     */
    fun utcTime(): Calendar
}
