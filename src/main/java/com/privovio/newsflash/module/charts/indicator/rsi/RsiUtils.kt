/*
 * Turns a series of items into five-day and ten-day RSI rows: close prices are extracted once,
 * getRsiValue builds one entry per input position for each period, and mapRsi joins the two lists
 * by position.
 */
package com.privovio.newsflash.module.charts.indicator.rsi

import kotlin.math.abs

private const val RSI_FIVE = 5
private const val RSI_TEN = 10

fun <T> List<T>.mapRsi(closePriceSelector : (T) -> Float): List<RsiValue> {
    val closePriceList = this.map { closePriceSelector(it) }
    val rsiFive = getRsiValue(closePriceList, RSI_FIVE) //五天RSI (短期)
    val rsiTen = getRsiValue(closePriceList, RSI_TEN) //十天RSI（長期）

    // Both lists hold one entry per input position in ascending index order, so the search by
    // index pairs the entries for the same position; positions before a period is seeded carry
    // NaN.
    return rsiFive.mapIndexed { index, mediatorRSI ->
        // 十日
        val targetTen = rsiTen.binarySearch { it.index.compareTo(mediatorRSI.index) }
        if (targetTen > -1) {
            RsiValue(index, mediatorRSI.rsi, rsiTen[targetTen].rsi)
        } else {
            RsiValue(index, mediatorRSI.rsi, Float.NaN)
        }
    }
}

private fun getRsiValue(closePriceList: List<Float>, basicDay: Int) : List<MediatorRsi> {
    val list = ArrayList<MediatorRsi>()
    var rsiCalculated = false
    var upDays = 0
    var downDays = 0
    var sumOfUpMove = 0f
    var sumOfDownMove = 0f
    var averageUMove = 0f
    var averageDMove = 0f
    var rs: Float
    for (index in closePriceList.indices) {
        val closePrice = closePriceList[index]
        if (index == 0) {
            list.add(MediatorRsi(index, Float.NaN))
            continue
        }

        val move = closePrice - closePriceList[index - 1] //當日收盤價 - 前一日收盤價
        // While seeding, up and down moves are summed separately (the down sum stays negative);
        // flat days count toward neither, and seeding waits past basicDay until both an up and a
        // down day have been seen.
        if(rsiCalculated.not()) { //第一次rs尚未被計算
            if (move > 0f) { //上漲
                upDays += 1
                sumOfUpMove += move

            } else if (move < 0f) { //下跌
                downDays += 1
                sumOfDownMove += move
            }
            // Example with basicDay 5 and closes 10, 11, 10, 12, 11, 13: at index 5 the averages
            // are 5/3 ≈ 1.67 and 2/2 = 1, so rs ≈ 1.67 and RSI = 62.5.
            if(index >= basicDay && upDays > 0 && downDays > 0){
                averageUMove = sumOfUpMove / upDays  //上漲幅度總和 / 上漲天數
                averageDMove = abs(sumOfDownMove / downDays) //下跌幅度總和 / 下跌天數
                rs = averageUMove / averageDMove  //上漲幅度平均 / 下降幅度平均
                val rsi = 100 * rs / (1 + rs)
                list.add(MediatorRsi(index, rsi))
                rsiCalculated = true

            } else {
                list.add(MediatorRsi(index, Float.NaN))
            }
            continue
        }

        // After seeding, each average is smoothed as (previous × (basicDay − 1) + today's move) /
        // basicDay, and the side that did not move adds zero.
        if (move > 0) { //上漲
            averageUMove = (averageUMove * (basicDay - 1) + move) / basicDay
            averageDMove = (averageDMove * (basicDay - 1)) / basicDay
        } else if (move < 0) { //下跌
            averageUMove = (averageUMove * (basicDay - 1)) / basicDay
            averageDMove = (averageDMove * (basicDay - 1) + abs(move)) / basicDay
        } else {
            averageUMove = (averageUMove * (basicDay - 1)) / basicDay
            averageDMove = (averageDMove * (basicDay - 1)) / basicDay
        }
        rs = averageUMove / averageDMove
        val rsi = 100 * rs / (1 + rs)
        list.add(MediatorRsi(index, rsi))
    }

    return list.toList()
}
