package com.privovio.newsflash.module.charts

import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleDataSet
import com.github.mikephil.charting.data.BaseEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet
import java.util.Calendar

/**
 * Links the label string to how data T becomes entries E and how entries map back to dates. Every
 * lookup goes through label, so it should be unique within the chart data.
 */
interface DataSetLabel<E : Entry, T> {

    /**
     * getDataSet matches this against data set labels case-sensitively.
     */
    val label: String

    /**
     * The Entries within a DataSet may have a data object for arbitrary mapping of entry to
     * associated data.
     */
    fun getExtraData(entry: BaseEntry): T {
        // The cast to T is unchecked, so entry.data of another type fails only where the value is
        // later used.
        return entry.data as T
    }

    /**
     * 取得 Data 相對應時間
     *
     * @param data 資料
     * @return 相對應時間
     */
    fun getDateFromData(data: T): Calendar?

    /**
     * 取得 Entry 相對應時間
     *
     * @param entry [BaseEntry]
     * @return 相對應時間
     */
    fun getDateFromEntry(entry: BaseEntry): Calendar? {
        // When the extra data is null, the result is null and getDateFromData is not called.
        return getExtraData(entry)?.let { extraData ->
            return getDateFromData(extraData)
        }
    }

    /**
     * 將 Data 轉成 Entry 的執行動作
     *
     * @param index 當前 index
     * @param data 資料
     * @return [E]
     */
    fun createEntry(
        index: Int,
        data: T
    ): E?

    /**
     * 將 data list 轉成 [BarLineScatterCandleBubbleDataSet]
     *
     * @param dataList 資料
     * @return [BarLineScatterCandleBubbleDataSet]
     */
    fun createDataSetFromList(
        dataList: List<T>
    ): BarLineScatterCandleBubbleDataSet<E> {
        // The index is the position in dataList, taken before nulls are dropped. If the second of
        // three items gives no entry, the kept entries used indices 0 and 2.
        val entries = dataList
            .mapIndexed { index: Int, data: T ->
                createEntry(index = index, data = data)
            }
            .mapNotNull { entry: E? ->
                entry
            }
        return createDataSetFromEntries(entries)
    }

    /**
     * 將 Entries 轉成 [BarLineScatterCandleBubbleDataSet]
     *
     * @param entries 資料
     * @return [BarLineScatterCandleBubbleDataSet]
     */
    fun createDataSetFromEntries(
        entries: List<E>
    ): BarLineScatterCandleBubbleDataSet<E>


    /**
     * 取得當前 label DataSet
     *
     * @param chartData 圖表資料
     *
     * @return [IBarLineScatterCandleBubbleDataSet]
     */
    fun getDataSet(
        chartData: BarLineScatterCandleBubbleData<*>
    ): IBarLineScatterCandleBubbleDataSet<out Entry>? {
        // false makes the match case-sensitive; if no data set has this label, the result is null.
        val dataSet = chartData.getDataSetByLabel(
            label,
            false,
        )
        @Suppress("UNCHECKED_CAST")
        return dataSet as IBarLineScatterCandleBubbleDataSet<out Entry>?
    }

    /**
     * 取得當前 label 圖表點的 index 與 date 對應表
     *
     * @param chartData 圖表 資料
     *
     * @return [Map<Float, Calendar?>]
     */
    fun getIndexDateMap(
        chartData: BarLineScatterCandleBubbleData<*>
    ): Map<Float, Calendar?> {
        val entries = getEntries(chartData)
        return getIndexDateMap(entries)
    }

    /**
     * 取得當前 label 圖表點的 index 與 date 對應表
     *
     * @param entries 圖表點
     *
     * @return [Map<Float, Calendar?>]
     */
    fun getIndexDateMap(
        entries: List<Entry>
    ): Map<Float, Calendar?> {
        // When entries share an x, the date of the last one is kept.
        return entries.associate { entry: Entry ->
            entry.x to getDateFromEntry(entry = entry)
        }
    }

    /**
     * 取得當前 label 圖表點 date 與 index 對應表
     *
     * @param chartData 圖表 資料
     *
     * @return [Map<Calendar?, Float>]
     */
    fun getDateIndexMap(
        chartData: BarLineScatterCandleBubbleData<*>
    ): Map<Calendar?, Float> {
        val entries = getEntries(chartData)
        return getDateIndexMap(entries)
    }

    /**
     * 取得當前 label 圖表點 date 與 index 對應表
     *
     * @param entries 圖表點
     *
     * @return [Map<Calendar?, Float>]
     */
    fun getDateIndexMap(
        entries: List<Entry>
    ): Map<Calendar?, Float> {
        // Dates are the keys, so equal or null dates collapse and the last entry's x is kept.
        return entries.associate { entry: Entry ->
            getDateFromEntry(entry = entry) to entry.x
        }
    }

    /**
     * 取得當前 Label Dataset 圖表點資料
     *
     * @param chartData 圖表 資料
     *
     * @return [List<Entry>]
     */
    fun getEntries(
        chartData: BarLineScatterCandleBubbleData<*>
    ): List<E> {
        val collector = mutableListOf<E>()
        // A missing data set gives an empty list, not a failure.
        getDataSet(chartData = chartData)?.let { dataSet ->
            val entrySize = dataSet.entryCount
            // The cast to E is unchecked, so a data set with another entry type fails only when an
            // element is used as E.
            repeat(times = entrySize) { index ->
                collector += dataSet.getEntryForIndex(index) as E
            }
        }
        // Hands back a read-only copy, not the collector itself.
        return collector.toList()
    }
}
