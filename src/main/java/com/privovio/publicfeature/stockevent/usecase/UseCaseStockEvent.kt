package com.privovio.publicfeature.stockevent.usecase

/**
 * 個股近期事件
 */
sealed class UseCaseStockEvent {
    /** 停止過戶 */
    object TransferRegistration : UseCaseStockEvent()

    /** 現金增資 */
    object NewShareIssuance : UseCaseStockEvent()

    /** 除息 */
    object ExcludeDividend : UseCaseStockEvent()

    /** 除權 */
    object ExcludeRight : UseCaseStockEvent()

    /** 財報公布 */
    object FinancialStatement : UseCaseStockEvent()

    /** 月營收公布 */
    object MonthlyRevenue : UseCaseStockEvent()

    /** 股東會 */
    object ShareholdersMeeting : UseCaseStockEvent()

    /** 法說會 */
    object InvestorConference : UseCaseStockEvent()

    /** 處置 */
    object Disposition : UseCaseStockEvent()
}
