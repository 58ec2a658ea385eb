/*
 * Names the K data kinds a caller may request, split so day kinds and week or month kinds go to
 * separate use cases.
 */
package com.privovio.newsflash.module.usecase.kchart.maink

sealed class UseCaseKDataType {
    /**
     * Only DayKDataUseCase takes these.
     */
    sealed class Day : UseCaseKDataType() {
        /**
         * 一般日K
         */
        object Normal : Day()

        /**
         * 原始日K
         */
        object Original : Day()
    }

    /**
     * Only KDataUseCase takes these.
     */
    sealed class Other : UseCaseKDataType() {
        /**
         * 周K
         */
        object Week : Other()

        /**
         * 月K
         */
        object Month : Other()

        /**
         * 原始周K
         */
        object OriginalWeek : Other()

        /**
         * 原始月K
         */
        object OriginalMonth : Other()
    }
}
