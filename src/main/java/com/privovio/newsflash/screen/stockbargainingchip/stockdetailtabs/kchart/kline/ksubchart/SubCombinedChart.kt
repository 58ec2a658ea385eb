/*
 * Draws horizontal reference lines on the right axis of a sub-chart under a K-line chart, choosing
 * them by the SubChartType kept in the view's tag. invalidate(newData) swaps in new data, resets
 * the x-axis bounds and then calls setYValueLimitLines, which picks max, min, zero or fixed 80/20
 * lines for each chart type and redraws. The max, min and zero lines are SubChartLimitLine objects
 * marked with string tags, so addMaxLine, addMinLine and addZeroLine can find a line already on
 * the axis and keep or replace it rather than stacking duplicates.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.annotation.ColorInt
import com.privovio.newsflash.R
import com.privovio.newsflash.module.charts.getColor
import com.privovio.newsflash.module.charts.getDefaultDecreasingColor
import com.privovio.newsflash.module.charts.getDefaultIncreasingColor
import com.privovio.newsflash.module.charts.getDefaultTextColor
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.KLineCombinedChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.CombinedData

class SubCombinedChart @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : KLineCombinedChart(context, attrs, defStyleAttr) {

	companion object {
		private const val MAX_LINE_TAG = "MAX_LINE_TAG"
		private const val MIN_LINE_TAG = "MIN_LINE_TAG"
		private const val ZERO_LINE_TAG = "ZERO_LINE_TAG"

		/**
		 * Shared label offsets, text size, line colour and width, applied to every line this class
		 * builds.
		 */
		private const val X_OFFSET = -9f
		private const val Y_OFFSET = -4f
		private const val TEXT_SIZE = 12f
		private val LINE_COLOR = getColor(R.color.color_3c3c3c)
		private const val LINE_WIDTH = 0.3f
	}

	override fun initChart() {
		super.initChart()
		axisRight.apply {
			// The axis keeps a fixed 44 width but transparent text, so its own labels take room
			// without showing and the limit-line labels are the only values visible on that side.
			maxWidth = 44f
			minWidth = 44f
			spaceBottom = 20f
			setDrawAxisLine(false)
			setDrawGridLines(false)
			setDrawLimitLinesBehindData(true)
			textColor = Color.TRANSPARENT
			textSize = 10f
		}
	}

	/**
	 * 設定 Y 軸最高與最低線
	 */
	fun setYValueLimitLines() {

		//沒有資料就return
		if (data == null) {
			return
		}

		axisRight.apply {
			// A tag that is not a SubChartType leaves the apply block at once, so no lines change
			// and invalidate() below is skipped.
			val subChartType = tag as? SubChartType ?: return@apply

			//成交量、大盤成交量、借券賣出餘額、營業比重
			if (subChartType is SubChartType.Volume ||
				subChartType == SubChartType.DayTradeVolume ||
				subChartType == SubChartType.SecurityLendingSoldBalance ||
				subChartType == SubChartType.Revenue
			) {
				//移除零軸線
				removeLimitLine(limitLines.find { (it as? SubChartLimitLine)?.tag == ZERO_LINE_TAG })

				// Scans each bar data set at every whole x from lowestVisibleX to highestVisibleX,
				// so the lines follow the visible window; if any lookup gives null, the bare
				// return leaves setYValueLimitLines entirely, keeping the old lines and skipping
				// invalidate().
				var maxValue = -Float.MAX_VALUE
				var minValue = Float.MAX_VALUE //最小值預設為很大的值，避免資料都是正值
				(data as CombinedData).barData?.dataSets?.forEach { iBarDataSet ->
					(lowestVisibleX.toInt()..highestVisibleX.toInt()).toList().forEach { x ->
						iBarDataSet.getEntryForXValue(x.toFloat(), 0f)?.let {
							if (it.y > maxValue) maxValue = it.y
							if (it.y < minValue) minValue = it.y
						} ?: return
					}
				}

				//沒有資料
				if (maxValue == -Float.MAX_VALUE || minValue == Float.MAX_VALUE) {
					// Also skips invalidate(), which sits inside the same apply block.
					return@apply
				}

				// Only the zero line was removed above, so any other lines already on the axis
				// stay; the tagged max and min lines are kept or replaced by these calls.
				addMinLine(minValue = minValue, subChartType = subChartType, labelColor = getDefaultTextColor())
				addMaxLine(maxValue = maxValue, subChartType = subChartType, labelColor = getDefaultTextColor())

			} else if (subChartType == SubChartType.MajorVolume || subChartType == SubChartType.RetailVolume) {
				//"大戶籌碼"、"散戶籌碼"顯示零軸線與最大、最小線
				// 柱狀圖
				// 負負 -> [負 -> 0]
				// 負正 -> [負 -> 0 -> 正]
				// 正正 -> [      0 -> 正]

				//移除所有的線
				removeAllLimitLines()

				var maxValue = -Float.MAX_VALUE //最大值預設為很小的值，避免資料都是負值
				var minValue = Float.MAX_VALUE //最小值預設為很大的值，避免資料都是正值
				(data as CombinedData).barData?.dataSets?.forEach { iBarDataSet ->
					(lowestVisibleX.toInt()..highestVisibleX.toInt()).toList().forEach { x ->
						iBarDataSet.getEntryForXValue(x.toFloat(), 0f)?.let {
							if (it.y > maxValue) maxValue = it.y
							if (it.y < minValue) minValue = it.y
						} ?: return
					}
				}

				//沒有資料
				if (maxValue == -Float.MAX_VALUE || minValue == Float.MAX_VALUE) {
					return@apply
				}

				// Zero line always, then lines by sign: visible bars from 2 to 7 give zero plus
				// max 7; from -3 to 5 give zero, max 5 and min -3; if max or min is exactly 0, the
				// else branch draws both.
				addZeroLine()
				if (maxValue > 0 && minValue > 0) {
					addMaxLine(maxValue = maxValue, subChartType = subChartType)
				} else if (maxValue < 0 && minValue < 0) {
					addMinLine(minValue = minValue, subChartType = subChartType)
				} else {
					addMaxLine(maxValue = maxValue, subChartType = subChartType)
					addMinLine(minValue = minValue, subChartType = subChartType)
				}

			} else if (subChartType == SubChartType.VolumeDiff
				|| subChartType == SubChartType.RichManVolume
				|| subChartType == SubChartType.ForeignInvestorsVolume
				|| subChartType == SubChartType.InvestmentTrustVolume
				|| subChartType == SubChartType.BrokerVolume
				|| subChartType == SubChartType.BrokerHedgingVolume
				|| subChartType == SubChartType.BrokerSelfOwnVolume
				|| subChartType == SubChartType.InstitutionalInvestorsVolume
				|| subChartType == SubChartType.Financing
				|| subChartType == SubChartType.ShortSale
				|| subChartType == SubChartType.MysteryBroker
			) {
				//移除所有的線
				removeAllLimitLines()

				//顯示零軸線與最大、最小線
				// 柱附圖
				// 負負 -> [負 -> 0]
				// 負正 -> [負 -> 0 -> 正]
				// 正正 -> [      0 -> 正]

				val maxValue = (data as CombinedData).barData?.getYMax(YAxis.AxisDependency.RIGHT) ?: 0f
				// These bounds cover all bar data on the right axis, not just the visible window;
				// with no bar data both fall back to 0, which reaches the else branch and puts
				// both the max and min lines on 0.
				val minValue = (data as CombinedData).barData?.getYMin(YAxis.AxisDependency.RIGHT) ?: 0f
				addZeroLine()
				if (maxValue > 0 && minValue > 0) {
					addMaxLine(maxValue = maxValue, subChartType = subChartType)
				} else if (maxValue < 0 && minValue < 0) {
					addMinLine(minValue = minValue, subChartType = subChartType)
				} else {
					addMaxLine(maxValue = maxValue, subChartType = subChartType)
					addMinLine(minValue = minValue, subChartType = subChartType)
				}
			} else if (subChartType is SubChartType.Kd || subChartType is SubChartType.Rsi) {
				// yMax and yMin here are read from the chart rather than from a scan of the
				// visible range.
				removeAllLimitLines()
				//這兩個指標如果資料都為0，只顯示零軸線
				if (yMax == 0f && yMin == 0f) {
					addZeroLine()
				} else {
					//顯示最大 = 80、最小 = 20線
					val maxLine = SubChartLimitLine(80f, "80").apply {
						xOffset = X_OFFSET
						yOffset = Y_OFFSET
						labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
						lineColor = LINE_COLOR
						lineWidth = LINE_WIDTH
						textColor = getDefaultTextColor()
						textSize = TEXT_SIZE
						textStyle = Paint.Style.FILL
					}
					addLimitLine(maxLine)
					val minLine = SubChartLimitLine(20f, "20").apply {
						xOffset = X_OFFSET
						yOffset = Y_OFFSET
						labelPosition = LimitLine.LimitLabelPosition.RIGHT_BOTTOM
						lineColor = LINE_COLOR
						lineWidth = LINE_WIDTH
						textColor = getDefaultTextColor()
						textSize = TEXT_SIZE
						textStyle = Paint.Style.FILL
					}
					addLimitLine(minLine)
				}

			} else if (subChartType is SubChartType.Macd) {
				//移除所有的線
				removeAllLimitLines()
				addZeroLine()
				// A single repeated value draws one line: max if positive, else min. For example,
				// yMax = yMin = -1.5 gives the zero line plus a min line at -1.5.
				if (yMax == 0f && yMin == 0f) {
					//沒有資料
				} else {
					if (yMax == yMin) {
						if (yMax > 0f) {
							addMaxLine(maxValue = yMax, subChartType = subChartType)
						} else {
							addMinLine(minValue = yMin, subChartType = subChartType)
						}
					} else {
						if (yMax > 0 && yMin > 0) {
							addMaxLine(maxValue = yMax, subChartType = subChartType)
						} else if (yMax < 0 && yMin < 0) {
							addMinLine(minValue = yMin, subChartType = subChartType)
						} else {
							addMaxLine(maxValue = yMax, subChartType = subChartType)
							addMinLine(minValue = yMin, subChartType = subChartType)
						}
					}
				}

			} else if (subChartType is SubChartType.Bias) {
				/**
				 * 移除所有的線
				 * BIAS 顯示最大與最小線，資料正負混合時才顯示零軸
				 */
				removeAllLimitLines()

				// Same visible-window scan as the bar branches, but over the line data sets, with
				// the same non-local return on a null lookup.
				var maxValue = -Float.MAX_VALUE //最大值預設為很小的值，避免資料都是負值
				var minValue = Float.MAX_VALUE //最小值預設為很大的值，避免資料都是正值
				(data as CombinedData).lineData?.dataSets?.forEach { iLineDataSet ->
					(lowestVisibleX.toInt()..highestVisibleX.toInt()).toList().forEach { x ->
						iLineDataSet.getEntryForXValue(x.toFloat(), 0f)?.let {
							if (it.y > maxValue) maxValue = it.y
							if (it.y < minValue) minValue = it.y
						} ?: return
					}
				}

				//沒有資料
				if (maxValue == -Float.MAX_VALUE || minValue == Float.MAX_VALUE) {
					return@apply
				}

				// Lines by case: values from 1.5 to 4.2 get max and min with no zero line; from -2
				// to 3 get zero, max and min; a max of exactly 0 with a negative min also reaches
				// the zero branch.
				if (maxValue == 0f && minValue == 0f) {
					addZeroLine()
				} else if (maxValue == minValue) {
					if (maxValue > 0f) {
						addMaxLine(maxValue = maxValue, subChartType = subChartType)
					} else {
						addMinLine(minValue = minValue, subChartType = subChartType)
					}
				} else {
					if ((maxValue > 0 && minValue > 0) || (maxValue < 0 && minValue < 0)) {
						addMaxLine(maxValue = maxValue, subChartType = subChartType)
						addMinLine(minValue = minValue, subChartType = subChartType)
					} else {
						addZeroLine()
						addMaxLine(maxValue = maxValue, subChartType = subChartType)
						addMinLine(minValue = minValue, subChartType = subChartType)
					}
				}

			} else if (subChartType == SubChartType.RetailHoldingRate
				|| subChartType == SubChartType.MajorHoldingRate
				|| subChartType == SubChartType.EmployeeHoldingRate
			) {

				/**
				 * 各類籌碼比例
				 * 資料都為0只顯示零軸，否則顯示最大與最小線
				 */
				removeAllLimitLines()
				// Labels here use the default text colour instead of the rising and falling
				// colours that addMaxLine and addMinLine default to.
				if (yMax == 0f && yMin == 0f) {
					addZeroLine()
				} else {
					if (yMax == yMin) {
						//單一值只顯示最大線
						addMaxLine(maxValue = yMax, subChartType = subChartType, labelColor = getDefaultTextColor())
					} else {
						//有最大與最小
						addMaxLine(maxValue = yMax, subChartType = subChartType, labelColor = getDefaultTextColor())
						addMinLine(minValue = yMin, subChartType = subChartType, labelColor = getDefaultTextColor())
					}
				}
			}

			// Only reached when no early return fired, so the redraw happens only after the lines
			// were rebuilt.
			invalidate()
		}
	}

	/**
	 * 新增最高限制線
	 * @param maxValue Float
	 * @param subChartType SubChartType
	 * @param labelColor Int
	 */
	private fun addMaxLine(
		maxValue: Float,
		subChartType: SubChartType,
		@ColorInt labelColor: Int = getDefaultIncreasingColor()
	) {
		axisRight.apply {

			// Looks for the line by tag, so the untagged 80 and 20 lines and the zero line are
			// never taken for it.
			var maxLine = limitLines.find { (it as? SubChartLimitLine)?.tag == MAX_LINE_TAG }

			//新建線之前，先確認當前是否跟設定的值一樣，如果一樣就不重新建線
			if (maxLine == null || maxLine.limit != maxValue) {

				//清掉再重新建立出來，不然線會一直增加
				if (maxLine != null) {
					removeLimitLine(maxLine)
				}

				// The label text comes from the chart type's formatMethod, so the number on the
				// line matches that sub-chart's units.
				maxLine = SubChartLimitLine(
					maxValue,
					subChartType.formatMethod.getLabel(maxValue)
				).apply {
					tag = MAX_LINE_TAG
					xOffset = X_OFFSET
					yOffset = Y_OFFSET
					labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
					lineWidth = LINE_WIDTH
					lineColor = LINE_COLOR
					textColor = labelColor
					textSize = TEXT_SIZE
					textStyle = Paint.Style.FILL
				}
				addLimitLine(maxLine)
			}
		}
	}

	/**
	 * 新增最低限制線
	 * @param minValue Float
	 * @param subChartType SubChartType
	 * @param labelColor Int
	 */
	private fun addMinLine(
		minValue: Float,
		subChartType: SubChartType,
		@ColorInt labelColor: Int = getDefaultDecreasingColor()
	) {
		axisRight.apply {

			// Same keep-or-replace rule as addMaxLine, keyed on MIN_LINE_TAG, with the label
			// anchored RIGHT_BOTTOM.
			var minLine = axisRight.limitLines.find { (it as? SubChartLimitLine)?.tag == MIN_LINE_TAG }

			//新建線之前，先確認當前是否跟設定的值一樣，如果一樣就不重新建線
			if (minLine == null || minLine.limit != minValue) {

				//清掉再重新建立出來，不然線會一直增加
				if (minLine != null) {
					removeLimitLine(minLine)
				}

				// Built anew because the limit is passed in the constructor; the old line was
				// removed first so only one min line stays on the axis.
				minLine = SubChartLimitLine(
					minValue,
					subChartType.formatMethod.getLabel(minValue)
				).apply {
					tag = MIN_LINE_TAG
					xOffset = X_OFFSET
					yOffset = Y_OFFSET
					labelPosition = LimitLine.LimitLabelPosition.RIGHT_BOTTOM
					lineWidth = LINE_WIDTH
					lineColor = LINE_COLOR
					textColor = labelColor
					textSize = TEXT_SIZE
					textStyle = Paint.Style.FILL
				}
				addLimitLine(minLine)
			}
		}
	}

	/**
	 * 新增零軸線
	 */
	private fun addZeroLine() {
		axisRight.apply {
			val zeroLine = limitLines.find { (it as? SubChartLimitLine)?.tag == ZERO_LINE_TAG }
			// Its limit is always 0, so an existing zero line is kept as it is and never rebuilt.
			if (zeroLine == null) {
				addLimitLine(SubChartLimitLine(0f, "0").apply {
					tag = ZERO_LINE_TAG
					xOffset = X_OFFSET
					yOffset = Y_OFFSET
					labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
					lineWidth = LINE_WIDTH
					lineColor = LINE_COLOR
					textColor = getDefaultTextColor()
					textSize = TEXT_SIZE
					textStyle = Paint.Style.FILL
				})
			}
		}
	}

	/**
	 * 同步資料、軸線
	 */
	fun invalidate(newData: CombinedData) {
		//新資料塞入圖表，重整 x 軸範圍，重新算最大 y 軸 value
		data = null
		// Runs before the x bounds reset and the line rebuild, so setYValueLimitLines reads
		// newData when it computes the lines.
		data = newData
		xAxis.resetAxisMinimum()
		xAxis.resetAxisMaximum()
		setYValueLimitLines()
	}

	class SubChartLimitLine(limit: Float, label: String) : LimitLine(limit, label) {
		/**
		 * Holds MAX_LINE_TAG, MIN_LINE_TAG or ZERO_LINE_TAG for lines the helpers manage; it stays
		 * null on the fixed 80 and 20 lines.
		 */
		var tag: Any? = null
	}
}
