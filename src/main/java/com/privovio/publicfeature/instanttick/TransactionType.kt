/*
 * Classifies a trade as bid, ask or neutral. fromFlag maps the raw byte: 0 gives BID, 1 gives ASK,
 * and any other value, such as 2 or -1, falls back to NEUTRAL.
 */
package com.privovio.publicfeature.instanttick

/**
 * 內外盤
 */
enum class TransactionType {
    /**
     * 內盤（成交於委買價）
     */
    BID,

    /**
     * 外盤（成交於委賣價）
     */
    ASK,

    /**
     * 中性
     */
    NEUTRAL;

    companion object {
        private const val FLAG_BID: Byte = 0
        private const val FLAG_ASK: Byte = 1

        /**
         * 內外盤旗標：0 內盤、1 外盤、其他為中性
         */
        fun fromFlag(flag: Byte): TransactionType = when (flag) {
            FLAG_BID -> BID
            FLAG_ASK -> ASK
            else -> NEUTRAL
        }
    }
}
