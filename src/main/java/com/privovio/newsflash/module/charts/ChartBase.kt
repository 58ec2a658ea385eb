/*
 * Abstract Chart base that carries an optional DataSetFormatter, which is null by default.
 */
package com.privovio.newsflash.module.charts

abstract class ChartBase(val dataSetFormatter: DataSetFormatter? = null) :
    Chart
