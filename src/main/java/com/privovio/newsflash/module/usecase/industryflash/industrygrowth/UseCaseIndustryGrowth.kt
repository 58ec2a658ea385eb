/*
 * Holds one industry group's growth figures and its constituent stock ids, with an enum that turns
 * a string code into where revenue stands in history.
 */
package com.privovio.newsflash.module.usecase.industryflash.industrygrowth

data class UseCaseIndustryGrowth(
    val id: String,
    val name: String,
    val constituentStockIds: List<String>,
    val monthlyRevenueGrowth: Double,
    val highestRevenueInMonth: Int,
    val revenueInHistoryState: Int,
) {
    enum class RevenueInHistoryState {
        Highest,
        Lowest,
        None;

        companion object {
            /**
             * Only "1" and "-1" are recognised; any other code, for example "0", falls back to
             * None.
             */
            fun getFromCode(code: String): RevenueInHistoryState {
                return when (code) {
                    "1" -> Highest
                    "-1" -> Lowest
                    else -> None
                }
            }
        }
    }
}
