package com.privovio.publicfeature.stocktradestatus

/**
 * 股票交易狀態
 */
sealed class State {

    /**
     * 市場別
     */
    sealed class Market : State() {
        /**
         * 上市
         */
        object Twse : Market()

        /**
         * 櫃買中心
         */
        sealed class Tpex : Market() {
            /**
             * 上櫃
             */
            object Mainboard : Tpex()

            /**
             * 興櫃
             */
            object EmergingStock : Tpex()
        }
    }

    /**
     * 現股當沖
     */
    sealed class DayTrading : State() {
        /**
         * 可先買後賣、先賣後買
         */
        object Available : DayTrading()

        /**
         * 暫停先賣後買，仍可先買後賣
         */
        object SuspensionBuyAfterSale : DayTrading()

        /**
         * 不可當沖
         */
        object NotAvailable : DayTrading()
    }
}
