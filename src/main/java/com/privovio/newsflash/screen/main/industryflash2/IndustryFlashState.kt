package com.privovio.newsflash.screen.main.industryflash2

import com.privovio.newsflash.extension.getTaipeiTime
import com.privovio.newsflash.extension.toyyyyMMdd
import com.privovio.newsflash.module.WorkingState
import java.util.Calendar

/**
 * 試算績效與產業快訊 state
 *
 * @property workingState 狀態
 * @property industryPerformanceData 產業試算績效資料
 * @property industryFlashData 產業快訊資料
 * @property dataRequestMonth 產業快訊資料指定月份
 * @property sortStrategy 產業快訊選中的排序規則
 * @property sortBtnState 產業快訊排序按鈕資料
 * @property date 更新日期
 */
data class IndustryFlashState(
    val workingState: WorkingState = WorkingState.Pending,
    val industryPerformanceData: List<IndustryPerformance> = listOf(),
    val industryFlashData: List<IndustryFlash> = listOf(),
    val dataRequestMonth: DataRequestMonth = DataRequestMonth.ThisMonth,
    val sortStrategy: IndustryFlashSortStrategy = IndustryFlashSortStrategy.None(),
    val sortBtnState: List<IndustryFlashSortStrategy> = IndustryFlashSortStrategy.defaults,
    val date: String = ""
) {

    /**
     * 產業快訊資料指定月份, default this month
     */
    enum class DataRequestMonth {
        /**
         * 當月
         */
        ThisMonth,

        /**
         * 上個月
         */
        LastMonth;

        /**
         * 產業快訊指定日期, 只取月份, 日固定為10號
         */
        fun getAssignDate(): String {
            // Only the month matters: the day is always forced to 10, taken from the current
            // Taipei calendar time.
            val currentTime = getTaipeiTime()
            if (this == LastMonth) {
                // Calendar rolls the year back too, so LastMonth requested in January yields
                // December of the previous year.
                currentTime.add(Calendar.MONTH, -1)
            }
            // Set after the month shift so a long month's end day cannot matter; the result always
            // lands on day 10.
            currentTime.set(Calendar.DATE, 10)
            return currentTime.toyyyyMMdd()
        }
    }
}
