/*
 * Supplies chart data-set labels for estimated-revenue records, with the record's date as each
 * entry's date and a helper that colors bar entries by the parity of their year. Its single
 * subclass, MonthlyClosePriceLine, turns each record into a line entry and builds a right-axis
 * LineDataSet from those entries. Each entry sits at x = index and y = monthly close price, and
 * carries the record as data and an icon for the gap between real and estimated revenue.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.marketexpectation

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.privovio.newsflash.R
import com.privovio.newsflash.extension.getCompatColor
import com.privovio.newsflash.module.charts.DataSetLabel
import com.privovio.newsflash.module.newsflash.ColorCollection
import com.privovio.newsflash.module.usecase.estimatedrevenue.UseCaseEstimatedRevenue
import com.privovio.newsflash.screen.NewsFlashApplication
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import java.util.Calendar

sealed class ClosePriceLabel<E : Entry>(override val label: String) : DataSetLabel<E, UseCaseEstimatedRevenue>
{
	override fun getDateFromData(data: UseCaseEstimatedRevenue) = data.date

	/**
	 * Returns one color per entry, in entry order. An entry with no UseCaseEstimatedRevenue
	 * attached, or with no year, gets the news_flash color.
	 */
	protected fun getMonthlyRevenueBarEntriesColors(entries: List<BarEntry>): List<Int>
	{
		return entries.map {
			val data = it.data as? UseCaseEstimatedRevenue

			data?.date?.get(Calendar.YEAR)
				?.let { year ->
					// odd years use the alternate color
					val id = if (year % 2 != 0)
					{
						R.color.color_b57f2e
					}
					else
					{
						R.color.news_flash
					}
					NewsFlashApplication.instance.getCompatColor(id)
				}
				?: NewsFlashApplication.instance.getCompatColor(R.color.news_flash)
		}
	}

	object MonthlyClosePriceLine :
		ClosePriceLabel<Entry>("MonthlyClosePriceLine")
	{
		override fun createEntry(
			index: Int,
			revenueData: UseCaseEstimatedRevenue
		): Entry
		{
			val entry = Entry(
				index.toFloat(),
				revenueData.monthlyClosePrice.toFloat(),
				revenueData
			)
			// icon reflects how far real revenue is from the estimate
			val diff = (revenueData.realRevenue / revenueData.estimatedRevenue) - 1
			// Branches run top-down, so each threshold is a lower bound: 0.2 gets the more-higher
			// icon and -0.05 gets none. The NaN test comes first because every comparison with NaN
			// is false, so a NaN value would otherwise fall through to the more-lower icon.
			when
			{
				revenueData.realRevenue.isNaN() || revenueData.estimatedRevenue.isNaN() -> entry.icon =
					null

				diff >= 0.2 -> entry.icon = ContextCompat.getDrawable(
					NewsFlashApplication.instance,
					R.drawable.icon_more_higher_except
				)

				diff >= 0.1 -> entry.icon = ContextCompat.getDrawable(
					NewsFlashApplication.instance,
					R.drawable.icon_higher_except
				)

				diff >= -0.1 -> entry.icon = null

				diff >= -0.2 -> entry.icon = ContextCompat.getDrawable(
					NewsFlashApplication.instance,
					R.drawable.icon_lower_except
				)

				else -> entry.icon = ContextCompat.getDrawable(
					NewsFlashApplication.instance,
					R.drawable.icon_more_lower_except
				)
			}

			return entry
		}

		override fun createDataSetFromEntries(entries: List<Entry>): LineDataSet
		{
			// Drops entries whose close price is NaN. The remaining entries keep their index as x,
			// so the dropped ones leave a gap instead of shifting the line.
			return LineDataSet(entries.filter { entry ->
				entry.y.isNaN().not()
			}, label)
				.apply {
					axisDependency = YAxis.AxisDependency.RIGHT
					color = Color.parseColor("#CFCFCF")
					highlightLineWidth = 1f
					highLightColor = ColorCollection.TABLE_CHART_HIGHLIGHTER
					setDrawHorizontalHighlightIndicator(false)
					lineWidth = 0.5f
					setDrawValues(false)
					setDrawCircles(false)

				}
		}

		/**
		 * The safe cast returns null, rather than throwing, when the set found is not a
		 * LineDataSet.
		 */
		override fun getDataSet(chartData: BarLineScatterCandleBubbleData<*>): LineDataSet?
		{
			return super.getDataSet(chartData) as? LineDataSet
		}

	}
}
