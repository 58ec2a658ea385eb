/*
 * Declares one hook for formatting a chart data set, optionally given the DataSetLabel that
 * identifies it.
 */
package com.privovio.newsflash.module.charts

import com.github.mikephil.charting.data.BaseDataSet
import com.github.mikephil.charting.data.Entry

interface DataSetFormatter {
    /**
     * dataSetLabel必須與 id.dataSetLabel 相同的格式 否則找不到dataSet
     */
    fun format(
        dataSet: BaseDataSet<out Entry>,
        dataSetLabel: DataSetLabel<*, *>? = null,
    )
}
