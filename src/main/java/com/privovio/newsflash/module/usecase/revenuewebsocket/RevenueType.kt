/*
 * Lists the revenue flash channels, each pairing a numeric channel id with a display label, split
 * into this-month and last-month entries. The companion looks up entries by channel id and returns
 * the fixed this-month or last-month groups.
 */
package com.privovio.newsflash.module.usecase.revenuewebsocket

enum class RevenueType(val channel: Int, val text: String) {
    Channel43971522(channel = 43971522, text = "營收快訊APP-N月高"),
    Channel943971522(channel = 943971522, text = "營收快訊APP-上個月N月高"),
    Channel22967182(channel = 22967182, text = "營收快訊APP-月飆漲"),
    Channel922967182(channel = 922967182, text = "營收快訊APP-上個月月飆漲"),
    Channel43971804(channel = 43971804, text = "營收快訊APP-高成長"),
    Channel943971804(channel = 943971804, text = "營收快訊APP-上個月高成長"),
    Channel28513332(channel = 28513332, text = "營收快訊APP-創新高"),
    Channel928513332(channel = 928513332, text = "營收快訊APP-上個月創新高"),
    Channel43971901(channel = 43971901, text = "營收快訊APP-新公布"),
    Channel943971901(channel = 943971901, text = "營收快訊APP-上個月新公布");

    companion object {

        /**
         * Finds each id's entry by a linear scan of values() and drops ids with no match. Input
         * order and duplicates are kept, so [43971522, 1, 43971522] yields [Channel43971522,
         * Channel43971522] and the result can be shorter than the input.
         */
        fun valueOf(channels: List<Int>): List<RevenueType> {
            return channels.mapNotNull { channel ->
                RevenueType.values().firstOrNull { it.channel == channel }
            }
        }

        /**
         * Returns a new list of the five this-month entries in a fixed order, and
         * getLastMonthRevenueType lists their last-month counterparts in the same order.
         */
        fun getThisMonthRevenueType(): List<RevenueType> = listOf(
            Channel43971522,
            Channel22967182,
            Channel43971804,
            Channel28513332,
            Channel43971901
        )

        fun getLastMonthRevenueType(): List<RevenueType> = listOf(
            Channel943971522,
            Channel922967182,
            Channel943971804,
            Channel928513332,
            Channel943971901
        )

    }
}
