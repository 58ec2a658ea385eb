/*
 * Renders a product quote summary into this fragment's view: a candlestick of the four prices, the
 * latest price with its change and percentage, a trade timestamp and two custom value rows. The
 * caller builds a Summary and passes it to setSummary, which does nothing until onCreateView has
 * created the binding and nothing again after onDestroyView clears it. The latest price flashes
 * only when its text changes, while the volume flash runs on every update. Large values are
 * shortened by getFormattedVolumeText into a mantissa plus a 萬/億/兆 unit.
 */
package com.privovio.newsflash.screen.product.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.FragmentProductSummaryBinding
import com.privovio.newsflash.module.DECIMAL_FORMATTER_HUNDREDTHS_PERCENTAGE
import com.privovio.newsflash.module.FlashUtils
import com.privovio.newsflash.module.StockUtils
import com.privovio.newsflash.variable.Const
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar

class ProductSummaryFragment : Fragment(R.layout.fragment_product_summary) {

    companion object {
        fun newInstance(): ProductSummaryFragment {
            return ProductSummaryFragment()
        }

        /**
         * Both formatters live in the companion, so every fragment instance shares them, and each
         * is built on first use.
         */
        private val dateFormatter: SimpleDateFormat by lazy {
            SimpleDateFormat("MM/dd", Const.DEFAULT_LOCALE)
        }

        private val timeFormatter: SimpleDateFormat by lazy {
            SimpleDateFormat("HH:mm", Const.DEFAULT_LOCALE)
        }
    }

    /**
     * Holds the binding only between onCreateView and onDestroyView; the binding getter throws if
     * it is read outside that window.
     */
    private var _binding: FragmentProductSummaryBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProductSummaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * 設定摘要訊息
     */
    fun setSummary(summary: Summary) {
        // Guards against updates that arrive before the view exists or after it is destroyed.
        if (_binding == null)
            return

        // 設定四價
        binding.candleStickCandlestickView.drawPrice(
                summary.highestPrice,
                summary.lowestPrice,
                summary.openPrice,
                summary.closePrice
        )

        // 更新最新成交價
        val newPriceText =
                StockUtils.formatIndexPrice(summary.commonKey, summary.closePrice)
        // The value is true when the text is unchanged, so the flash below runs only when the
        // price text differs from the one shown.
        val priceChanged = binding.priceTextView.text == newPriceText
        binding.priceTextView.text = newPriceText
        if (priceChanged.not()) {
            FlashUtils.animateViewAlpha(binding.priceChangedFlashView)
        }

        // 更新漲跌
        val newPriceChanged =
                StockUtils.formatIndexPrice(summary.commonKey, summary.priceChanged)
        // NaN becomes "-" through the Double.format extension, which is what a default Summary
        // shows.
        val newPricePercent =
                summary.priceChangedPercentage.format(DECIMAL_FORMATTER_HUNDREDTHS_PERCENTAGE)
        val newPriceChangedText = "$newPriceChanged ($newPricePercent)"
        binding.priceChangedTextView.text = newPriceChangedText
        // The price and the change text share one color and a sign drawable, both chosen from the
        // sign of priceChanged.
        val relativePriceColor = StockUtils.getRelativePriceColor(summary.priceChanged)
        binding.priceTextView.setTextColor(relativePriceColor)
        binding.priceChangedTextView.setTextColor(relativePriceColor)
        binding.priceChangedTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                StockUtils.getPriceChangedSignDrawableResource(summary.priceChanged),
                0,
                0,
                0
        )

        // 更新成交時間
        if (summary.timeMs > 0) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = summary.timeMs
            val readableDayNameInWeek =
                    getReadableDayNameInWeek(calendar.get(Calendar.DAY_OF_WEEK))
            val dateText = dateFormatter.format(calendar.time)
            val timeText = timeFormatter.format(calendar.time)
            // Produces text such as "03/15 (五) 13:30", with the weekday taken from the same
            // Calendar.
            val tradeTimeText = "$dateText $readableDayNameInWeek $timeText"
            binding.tradeTimeTextView.text = tradeTimeText
        } else {
            // A timeMs of zero or less, including the Summary default, shows this placeholder.
            binding.tradeTimeTextView.text = "--/-- (-) --:--"
        }

        // 更新成交量/成交值
        val valueLimitQuantity = 5
        // The shortened mantissa may hold at most 5 characters, counting digits and the decimal
        // point.
        val displayName0 = summary.valueDisplayItem0.displayName
        val displayValue0 = summary.valueDisplayItem0.displayValue
        val displayUnit0 = summary.valueDisplayItem0.displayUnit
        val newDisplayItem0Text =
                "$displayName0 ${getFormattedVolumeText(displayValue0.toFloat(), valueLimitQuantity)}$displayUnit0"
        binding.displayItem0TextView.text = newDisplayItem0Text
        // A row whose value is 0, such as a default ValueDisplayItem, is hidden, though its text
        // is still set.
        val displayItem0TextViewVisible = displayValue0 != 0L
        binding.displayItem0TextView.visibility =
                if (displayItem0TextViewVisible) View.VISIBLE else View.GONE
        val displayName1 = summary.valueDisplayItem1.displayName
        val displayValue1 = summary.valueDisplayItem1.displayValue
        val displayUnit1 = summary.valueDisplayItem1.displayUnit
        val newDisplayItem1Text =
                "$displayName1 ${getFormattedVolumeText(displayValue1.toFloat(), valueLimitQuantity)}$displayUnit1"
        binding.displayItem1TextView.text = newDisplayItem1Text
        val displayItem1TextViewVisible = displayValue1 != 0L
        binding.displayItem1TextView.visibility =
                if (displayItem1TextViewVisible) View.VISIBLE else View.GONE
        // Unlike the price flash, this runs on every call, whether or not the values changed.
        FlashUtils.animateViewAlpha(binding.volumeChangedFlashView)
    }

    /**
     * 取得格式化後的成交量
     * @param number 原始數字
     * @param maxLength 允許整數 + 小數點的最大字元數量
     * @return 輸出格式如：XXXX萬、XXXX億、XXXX兆等等
     */
    private fun getFormattedVolumeText(number: Float, maxLength: Int): CharSequence {
        val units = arrayOf("", "萬", "億", "兆")
        // The pattern forces scientific form, with the exponent written as two digits at the end.
        val strNumberE00E =
                DecimalFormat("####E00").format(number)   // number 固定轉換成科學標記 E 格式
        // Rebuilds the exponent from its last two characters, so "1234E04" gives "04" and then e =
        // 4.
        val num = Character.getNumericValue(strNumberE00E[strNumberE00E.length - 2]).toString() + // 十位數
                "" +
                Character.getNumericValue(strNumberE00E[strNumberE00E.length - 1]) // 個位數
        val e = num.toInt() // 原始數字的 E 格式位數
        // Drops the trailing "E" and the two exponent digits, leaving the mantissa, e.g. "1234".
        var result =
                strNumberE00E.substring(0, strNumberE00E.length - 3) // 取得 E 格式前面數字
        // Trims from the right until the mantissa fits maxLength and no longer ends in a bare
        // point: "1234.5" becomes "1234." and then "1234".
        while (result.length > maxLength || result.matches("[0-9]+\\.".toRegex())) {
            result = result.substring(0, result.length - 1)
        }
        // e / 4 selects the unit, so 4 gives 萬, 8 gives 億 and 12 gives 兆; any index beyond the
        // array adds no unit.
        return "$result${units.getOrElse(e / 4) { "" }}"
    }

    /**
     * 格式化浮點數
     */
    private fun Double.format(format: DecimalFormat): String =
            if (isNaN()) "-" else format.format(this)

    /**
     * 取得星期幾的中文描述
     */
    private fun getReadableDayNameInWeek(dayOfWeek: Int): String {
        // Maps each Calendar weekday to its Chinese numeral, with "-" for any other value.
        val chineseDayName = when (dayOfWeek) {
            Calendar.MONDAY -> "一"
            Calendar.TUESDAY -> "二"
            Calendar.WEDNESDAY -> "三"
            Calendar.THURSDAY -> "四"
            Calendar.FRIDAY -> "五"
            Calendar.SATURDAY -> "六"
            Calendar.SUNDAY -> "日"
            else -> "-"
        }
        return "($chineseDayName)"
    }

    override fun onDestroyView() {
        // Cleared before super, so later setSummary calls return early instead of touching a dead
        // view.
        _binding = null
        super.onDestroyView()
    }

}
