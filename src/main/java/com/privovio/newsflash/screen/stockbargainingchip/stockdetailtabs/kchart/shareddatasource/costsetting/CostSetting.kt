/*
 * Describes one selectable cost line for the K chart as an immutable value with tag, display name,
 * colour and selection flag, and predefines five of them. getDefaultCostSetting returns those five
 * in a fixed order, all unselected, and selection is changed by copying rather than mutation. The
 * is-prefixed properties compare only the tag, so a copy still matches its predefined entry.
 * Separate label and colour pairs describe drawn lines; the Bollinger band has three, with top and
 * bottom sharing the band colour and the 20MA middle line white.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.costsetting

import android.graphics.Color

/**
 * Data class equality includes isSelected, so a selected copy is not equal to its predefined
 * constant; identify it by tag instead.
 */
data class CostSetting(
  val tag: String,
  val settingName: String,
  val lineColor: Int,
  val isSelected: Boolean = false
) {
  companion object {
    /**
     * 主力成本線
     */
    val mainForce = CostSetting(
      tag = "mainForce",
      settingName = "主力成本",
      lineColor = Color.parseColor("#d8564a")
    )

    /**
     * 外資成本線
     */
    val foreignInvestors = CostSetting(
      tag = "foreignInvestors",
      settingName = "外資成本",
      lineColor = Color.parseColor("#9d80da")
    )

    /**
     * 投信成本線
     */
    val investmentTrust = CostSetting(
      tag = "investmentTrust",
      settingName = "投信成本",
      lineColor = Color.parseColor("#42b35c")
    )

    /**
     * 融資成本線
     */
    val financing = CostSetting(
      tag = "financing",
      settingName = "融資成本",
      lineColor = Color.parseColor("#c2459a")
    )

    /**
     * 布林軌道
     */
    val bollingerBand = CostSetting(
      tag = "bollingerBand",
      settingName = "布林軌道",
      lineColor = Color.parseColor("#03cdec")
    )

    /**
     * The first four pairs repeat the name and colour of the matching CostSetting above, so a
     * change to one needs the same change to the other.
     */
    val mainForceLine = Pair(first = "主力成本", second = Color.parseColor("#d8564a"))
    val foreignInvestorsLine = Pair(first = "外資成本", second = Color.parseColor("#9d80da"))
    val investmentTrustLine = Pair(first = "投信成本", second = Color.parseColor("#42b35c"))
    val financingLine = Pair(first = "融資成本", second = Color.parseColor("#c2459a"))
    val bollingerBandTopLine = Pair(first = "布林軌道頂", second = Color.parseColor("#03cdec"))
    val bollingerBandAveLine = Pair(first = "20MA", second = Color.WHITE)
    val bollingerBandBottomLine = Pair(first = "布林軌道底", second = Color.parseColor("#03cdec"))

    fun getDefaultCostSetting(): List<CostSetting> {
      return listOf(
        mainForce,
        foreignInvestors,
        investmentTrust,
        financing,
        bollingerBand
      )
    }
  }

  val isMainForce: Boolean
    get() {
      return tag == mainForce.tag
    }

  val isForeignInvestors: Boolean
    get() {
      return tag == foreignInvestors.tag
    }

  val isInvestmentTrust: Boolean
    get() {
      return tag == investmentTrust.tag
    }

  val isFinancing: Boolean
    get() {
      return tag == financing.tag
    }

  val isBollingerBand: Boolean
    get() {
      return tag == bollingerBand.tag
    }
}
