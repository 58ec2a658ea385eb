/*
 * Turns a sub-chart value into label text, with one enum constant per display style and each
 * constant overriding getLabel.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart

import com.privovio.newsflash.extension.toNumberFormat
import java.math.RoundingMode
import kotlin.math.absoluteValue

enum class SubChartFormatMethod {
  None {
    override fun getLabel(value: Float): String {
      return ""
    }
  },
  QuantityType {
    override fun getLabel(value: Float): String {
      return when {
        // Below 1000 the value is cut to an integer. From 1000 to 1000000 inclusive it is shown in
        // thousands with one decimal rounded up, so 1234 gives 1.3 and then "1.3K". Above that
        // range the default decimal count applies. The K forms use the magnitude, so no sign
        // appears in them.
        value.absoluteValue < 1000f -> {
          value.toInt().toString()
        }
        value.absoluteValue in 1000f..1000000f -> {
          (value.absoluteValue * 0.001).toNumberFormat(
            decimalCount = 1,
            roundingMode = RoundingMode.CEILING
          ).let { "${it}K" }
        }
        else -> {
          (value.absoluteValue * 0.001).toNumberFormat(
            roundingMode = RoundingMode.CEILING
          ).let { "${it}K" }
        }
      }
    }
  },
  BuyAndSellType {
    override fun getLabel(value: Float): String {
      // Zero and NaN fail both comparisons and fall through to "0".
      return when {
        value > 0f -> {
          when {
            value.absoluteValue < 1000f -> {
              value.toInt().toString()
            }
            value.absoluteValue in 1000f..1000000f -> {
              (value.absoluteValue * 0.001).toNumberFormat(
                decimalCount = 1,
                roundingMode = RoundingMode.CEILING
              ).let { "${it}K" }
            }
            else -> {
              (value.absoluteValue * 0.001).toNumberFormat(
                roundingMode = RoundingMode.CEILING
              ).let { "${it}K" }
            }
          }
        }
        // Negative values round the magnitude down instead of up, so -1234 gives "-1.2K" while
        // 1234 gives "1.3K". Below 1000 in magnitude, toInt keeps the sign, so -500 gives "-500".
        value < 0f -> {
          when {
            value.absoluteValue < 1000f -> {
              value.toInt().toString()
            }
            value.absoluteValue in 1000f..1000000f -> {
              (value.absoluteValue * 0.001).toNumberFormat(
                decimalCount = 1,
                roundingMode = RoundingMode.FLOOR
              ).let { "-${it}K" }
            }
            else -> {
              (value.absoluteValue * 0.001).toNumberFormat(
                roundingMode = RoundingMode.FLOOR
              ).let { "-${it}K" }
            }
          }
        }
        else -> {
          "0"
        }
      }
    }
  },
  RatioType {
    override fun getLabel(value: Float): String {
      // The value is formatted with 2 as the decimal argument and "%" appended; it is not
      // multiplied by 100.
      return value.toNumberFormat(false, 2).let { "${it}%" }
    }
  },
  Bias {
    override fun getLabel(value: Float): String {
      // Zero returns a literal "0" rather than a formatted string.
      return if (value != 0f) value.toNumberFormat(false, 2) else "0"
    }
  };

  abstract fun getLabel(value: Float): String
}
