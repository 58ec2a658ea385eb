/*
 * Binds one revenue record to a row. The row shows the year/month, the real and estimated revenue
 * to two decimals, and a market-expectation button built from both revenues. Every text in the row
 * uses one color, which is highlighted when the record falls in the month before the current
 * Taipei time.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.marketexpectation

import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.ItemMarketExceptionBinding
import com.privovio.newsflash.extension.getTaipeiTime
import com.privovio.newsflash.extension.setMarketException
import com.privovio.newsflash.extension.toNumberFormat
import com.privovio.newsflash.extension.toyyyyMM
import com.privovio.newsflash.module.charts.getColor
import com.privovio.newsflash.module.usecase.estimatedrevenue.UseCaseEstimatedRevenue
import java.util.Calendar

class EstimatedRevenueViewHolder(val binding: ItemMarketExceptionBinding) :
	RecyclerView.ViewHolder(binding.root)
{
	fun onBind(revenue: UseCaseEstimatedRevenue)
	{
		// the row for last month is highlighted
		val nowCal = getTaipeiTime().apply {
			// Subtracting a month in January rolls the Calendar back to December of the previous
			// year. This is why both month and year are compared below.
			add(Calendar.MONTH, -1)
		}
		// The year check stops the same month of another year from being highlighted.
		val textColor = if (revenue.date[Calendar.MONTH] == nowCal[Calendar.MONTH]
			&& revenue.date[Calendar.YEAR] == nowCal[Calendar.YEAR]
		)
		{
			getColor(R.color.color_ffd98a)
		}
		else
		{
			getColor(R.color.white)
		}

		binding.apply {
			//yyyy/MM
			dateTextView.text = revenue.date.toyyyyMM("/")
			dateTextView.setTextColor(textColor)

			revenueTextView.text =
				revenue.realRevenue.toNumberFormat(decimalCount = 2)
			revenueTextView.setTextColor(textColor)

			estimedRevenueTextView.text =
				revenue.estimatedRevenue.toNumberFormat(decimalCount = 2)
			estimedRevenueTextView.setTextColor(textColor)

			// The "\n" divider makes setMarketException split its text over lines on the button.
			revenueMarketExpectationMaterialButton.setMarketException(
				realRevenue = revenue.realRevenue,
				estimatedRevenue = revenue.estimatedRevenue,
				divider = "\n"
			)

		}
	}
}
