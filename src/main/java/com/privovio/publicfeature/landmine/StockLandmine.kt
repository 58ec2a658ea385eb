/*
 * Models the landmine check result as a sealed hierarchy, so a when over it can be exhaustive. ETF
 * holds only the id, while Normal splits into Stock and Financial. Financial carries the same
 * metric pairs as Stock minus revenueQuality and outputRateCheck. Each metric comes as a value
 * plus a Boolean flag, both nullable, except profitEachYear, whose value is non-null while its
 * flag may still be null.
 */
package com.privovio.publicfeature.landmine

/**
 * 個股地雷檢測結果
 */
sealed class StockLandmine {
    /**
     * Declared on the root so callers can read the id without matching a subtype.
     */
    abstract val stockId: String

    /**
     * 查無檢測資料，視為 ETF
     */
    data class ETF(override val stockId: String) : StockLandmine()

    /**
     * 有檢測資料的個股，狀態為 null 表示沒有該項資料
     */
    sealed class Normal : StockLandmine() {
        /**
         * Lifted to Normal so ngCount can be read for either subtype without a further match.
         */
        abstract val ngCount: Int

        /**
         * 一般公司
         */
        data class Stock(
            override val stockId: String,
            override val ngCount: Int,
            val cashInflow: Double?,
            val cashInflowBoolean: Boolean?,
            val earningsQuality: Double?,
            val earningsQualityBoolean: Boolean?,
            val revenueQuality: Double?,
            val revenueQualityBoolean: Boolean?,
            val profitEachYear: Double,
            val profitEachYearBoolean: Boolean?,
            val outputRateCheck: Double?,
            val outputRateCheckBoolean: Boolean?,
            val financialLevel: Double?,
            val financialLevelBoolean: Boolean?,
            val makeEndsMeet: Double?,
            val makeEndsMeetBoolean: Boolean?
        ) : Normal()

        /**
         * 金融業（無營收體質、營業槓桿度）
         */
        data class Financial(
            override val stockId: String,
            override val ngCount: Int,
            val cashInflow: Double?,
            val cashInflowBoolean: Boolean?,
            val earningsQuality: Double?,
            val earningsQualityBoolean: Boolean?,
            val profitEachYear: Double,
            val profitEachYearBoolean: Boolean?,
            val financialLevel: Double?,
            val financialLevelBoolean: Boolean?,
            val makeEndsMeet: Double?,
            val makeEndsMeetBoolean: Boolean?
        ) : Normal()
    }
}
