/*
 * Computes the KD stochastic indicator over a 9-row window for any list that selector turns into
 * CalculateKd rows. Rows with positive volume build K and D series that start from 50, while the
 * other rows become NaN placeholders. Both series are merged with the placeholders and sorted by a
 * minute or day time string. Each input row then finds its time by binary search to get its
 * KdValue.
 */
package com.privovio.newsflash.module.charts.indicator.kd

import com.privovio.newsflash.extension.isNotNaN
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.toDayValue
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.toMinuteValue

/**
 * The result has one KdValue per input item, in input order. isMinuteK picks minute or day
 * granularity for the time keys used to match rows.
 */
fun <T> List<T>.mapKd(
    isMinuteK: Boolean = false,
    selector: (T) -> CalculateKd
): List<KdValue> {
    // 區分無須透過報價計算的數據
    val calculateKdList = map { selector(it) }
    // Rows with zero or negative volume skip the calculation and are filled in later.
    val (dataNeedGenerate, dataNoVolume) = calculateKdList.partition { it.totalVolume > 0 }

    // 用向量存最近區間的最高價、最低價
    var highVector = mutableListOf<Float>()
    var lowVector = mutableListOf<Float>()
    val minMaxHighListPartOne = mutableListOf<MediatorKd>()
    val minMaxHighListPartTwo = mutableListOf<MediatorKd>()

    var highestInVector = Float.MIN_VALUE
    var lowestInVector = Float.MAX_VALUE

    //初始值給50
    var initialValueFoo = 50f
    var initialValueBar = 50f
    // The first eight volume rows only fill the window. From the ninth row on, each row produces
    // one K and one D entry.
    dataNeedGenerate.indices.forEach { index ->
        if (index in 0 until 8) {
            // 前 8 筆先收集
            highVector.add(dataNeedGenerate[index].highestPrice)
            lowVector.add(dataNeedGenerate[index].lowestPrice)
        } else {
            // 第 9 筆起，取最近 9 筆開始計算
            highVector.add(dataNeedGenerate[index].highestPrice)
            lowVector.add(dataNeedGenerate[index].lowestPrice)

            // The lists are trimmed so the window always holds the latest nine highs and lows.
            highVector = highVector.takeLast(9).toMutableList()
            lowVector = lowVector.takeLast(9).toMutableList()

            highestInVector = highVector.maxOrNull() ?: highestInVector
            lowestInVector = lowVector.minOrNull() ?: lowestInVector

            val price = dataNeedGenerate[index]
            // RS = (收盤價-期間內最低價)/(期間內最高價-期間內最低價)
            val rs = (((price.closingPrice - lowestInVector) / (highestInVector - lowestInVector)) * 100)
                .let { result ->
                    if (result.isNaN()) {
                        0.0F
                    } else {
                        result
                    }
                }
            val timeString = if (isMinuteK) {
                price.date.toMinuteValue().toString()
            } else {
                price.date.toDayValue().toString()
            }

            // 移動平均去平滑 RS 算出 K 值
            // K = 2/3 昨日 K 值 + 1/3 今日 RS 值
            initialValueFoo = 2F / 3F * initialValueFoo + rs / 3F
            minMaxHighListPartOne.add(
                MediatorKd(
                    time = timeString,
                    value = initialValueFoo
                )
            )
            // 移動平均去平滑 K 算出 D 值
            // D = 2/3 昨日 D 值 + 1/3 今日 K 值
            initialValueBar = 2F / 3F * initialValueBar + initialValueFoo / 3F
            minMaxHighListPartTwo.add(
                MediatorKd(
                    time = timeString,
                    value = initialValueBar
                )
            )
        }
    }

    //因要補空值，所以要修改內容
    val listNoDataPartition = dataNoVolume.map { calculateKd ->
        val toStringFun = if (isMinuteK) {
            calculateKd.date.toMinuteValue().toString()
        } else {
            calculateKd.date.toDayValue().toString()
        }
        MediatorKd(
            time = toStringFun,
            value = Float.NaN
        )
    }
    // Sorting by the time string is required for the binary search below, which uses the same key.
    val foo = (minMaxHighListPartOne + listNoDataPartition).sortedWith(compareBy { it.time })
    val bar = (minMaxHighListPartTwo + listNoDataPartition).sortedWith(compareBy { it.time })

    // Throws IllegalStateException if the merged K and D lists differ in size.
    check(foo.size == bar.size) {
        "K&D entries size not same!!"
    }

    var finalKValue = 0F
    var finalDValue = 0F
    return calculateKdList.mapIndexed { index, calculateKd ->
        val searchTime = if (isMinuteK){
            calculateKd.date.toMinuteValue().toString()
        } else {
            calculateKd.date.toDayValue().toString()
        }

        val indexOfFoo = foo.binarySearchBy(searchTime) { mediatorKd ->
            mediatorKd.time
        }
        // A NaN placeholder repeats the last computed K and D, which are 0 before any has been
        // computed.
        if (indexOfFoo >= 0) {
            val isKDValueNotNaN =
                foo[indexOfFoo].value.isNotNaN()
            if (isKDValueNotNaN) {
                finalKValue = foo[indexOfFoo].value
                finalDValue = bar[indexOfFoo].value
                KdValue(index, finalKValue, finalDValue)
            } else {
                KdValue(index, finalKValue, finalDValue)
            }
        } else {
            // Rows with no match, such as the first eight volume rows, get NaN for both values.
            KdValue(index, Float.NaN, Float.NaN)
        }
    }
}
