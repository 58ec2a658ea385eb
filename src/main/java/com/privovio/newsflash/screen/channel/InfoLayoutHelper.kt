/*
 * Animates the personal channel header as it collapses. Callers pass a collapse fraction:
 * handleAlphaOnInfoLayout fades one layout out, and handleMoveOnInfoLayout moves six guidelines in
 * a straight line from their starting positions to fixed end positions. The starting percentages
 * are read from the guidelines' layout params once, in init. The helper therefore has to be built
 * before any move is applied, because applyTo changes those same params.
 */
package com.privovio.newsflash.screen.channel

import android.app.Activity
import android.util.DisplayMetrics
import android.util.TypedValue
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import com.privovio.newsflash.databinding.ActivityPersonalChannelBinding

/**
 * 處理個人頻道頂部隱藏及移動時的效果
 *
 */
internal class InfoLayoutHelper(
  activity: Activity,
  private val binding: ActivityPersonalChannelBinding
) {

  companion object {
    /**
     * The fade finishes at half collapse, so the layout is fully hidden for any collapse fraction
     * above 0.5.
     */
    private const val ALPHA_THRESHOLD = 0.5f
  }

  /**
   * Reused on every move call and re-cloned from the live layout each time, so constraints set
   * elsewhere are kept.
   */
  private val infoNeedToMoveConstraintSet = ConstraintSet()

  /**
   * 使用者名稱位置剛開始(就是頭像最靠近上方時)的左右 percent
   */
  private val nameLeftBeginPercentage: Float
  private val nameRightBeginPercentage: Float

  /**
   * 追蹤數跟貼文數資訊位置剛開始(就是頭像最靠近上方時)的左右 percent
   */
  private val followLeftBeginPercentage: Float
  private val followRightBeginPercentage: Float

  /**
   * 名字與追蹤資訊底部相距底部距離
   */
  private val nameBottomBegin: Float
  private val followBottomBegin: Float

  /**
   * Each amount is the start value minus the end value, so at collapse 1 the guideline lands
   * exactly on its end value.
   */
  private val amountOfNameLeftToMove: Float
  private val amountOfNameRightToMove: Float
  private val amountOfFollowLeftToMove: Float
  private val amountOfFollowRightToMove: Float
  private val amountOfNameBottomToMove: Float
  private val amountOfFollowBottomToMove: Float

  init {
    with(binding) {
      nameLeftBeginPercentage = getPercentage(nameStartGuideline)
      nameRightBeginPercentage = getPercentage(nameEndGuideline)

      followLeftBeginPercentage = getPercentage(followStartGuideline)
      followRightBeginPercentage = getPercentage(followEndGuideline)

      val displayMetrics = activity.resources.displayMetrics
      // Bottom guidelines start 130dp (name) and 72dp (follow) from the layout's end, and both
      // move to 9dp when fully collapsed.
      nameBottomBegin = 130f.toPixel(displayMetrics)
      val nameEndPercentagePixel = 9f.toPixel(displayMetrics)
      followBottomBegin = 72f.toPixel(displayMetrics)
      val followEndPercentagePixel = 9f.toPixel(displayMetrics)

      // For example, a name start guideline at 0.4 gives an amount of 0.181; at collapse 0.5 it
      // sits at 0.4 - 0.0905 = 0.3095, and at collapse 1 it sits at 0.219.
      amountOfNameLeftToMove = nameLeftBeginPercentage - 0.219f
      amountOfNameRightToMove = nameRightBeginPercentage - 0.784f

      amountOfFollowLeftToMove = followLeftBeginPercentage - 0.797f
      amountOfFollowRightToMove = followRightBeginPercentage - 0.978f

      amountOfNameBottomToMove = nameBottomBegin - nameEndPercentagePixel
      amountOfFollowBottomToMove = followBottomBegin - followEndPercentagePixel
    }
  }

  /**
   * 依收合比例調整 infoNeedToHideConstraintLayout 的透明度，超過門檻即完全隱藏
   */
  fun handleAlphaOnInfoLayout(collapsePercentage: Float) {
    // Fades linearly: collapse 0.25 gives alpha 1 - 0.25 / 0.5 = 0.5, and collapse 0.6 gives 0.
    val alpha =
      if (collapsePercentage > ALPHA_THRESHOLD) 0f else 1f - collapsePercentage / ALPHA_THRESHOLD
    binding.infoNeedToHideConstraintLayout.alpha = alpha
  }

  /**
   * The fraction is not clamped, so values outside 0 to 1 move the guidelines past their start or
   * end positions.
   */
  fun handleMoveOnInfoLayout(collapsePercentage: Float) {
    with(infoNeedToMoveConstraintSet) {
      clone(binding.infoNeedToMoveConstraintLayout)

      setGuidelinePercent(
        binding.nameStartGuideline.id,
        nameLeftBeginPercentage - amountOfNameLeftToMove * collapsePercentage
      )
      setGuidelinePercent(
        binding.nameEndGuideline.id,
        nameRightBeginPercentage - amountOfNameRightToMove * collapsePercentage
      )

      setGuidelinePercent(
        binding.followStartGuideline.id,
        followLeftBeginPercentage - amountOfFollowLeftToMove * collapsePercentage
      )
      setGuidelinePercent(
        binding.followEndGuideline.id,
        followRightBeginPercentage - amountOfFollowRightToMove * collapsePercentage
      )

      // Pixel offsets are cut down to whole pixels by toInt, because setGuidelineEnd takes an
      // integer.
      setGuidelineEnd(
        binding.nameBottomGuideline.id,
        (nameBottomBegin - amountOfNameBottomToMove * collapsePercentage).toInt()
      )
      setGuidelineEnd(
        binding.followBottomGuideline.id,
        (followBottomBegin - amountOfFollowBottomToMove * collapsePercentage).toInt()
      )

      applyTo(binding.infoNeedToMoveConstraintLayout)
    }
  }

  /**
   * Converts a dp value into pixels using the screen density in the given metrics.
   */
  private fun Float.toPixel(displayMetrics: DisplayMetrics): Float {
    return TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP,
      this,
      displayMetrics
    )
  }

  /**
   * 取得 guideline percent
   */
  private fun getPercentage(guideline: Guideline): Float {
    // Returns 0f when the guideline's params are not ConstraintLayout params.
    val layoutParams = guideline.layoutParams as? ConstraintLayout.LayoutParams
    return layoutParams?.guidePercent ?: 0f
  }
}
