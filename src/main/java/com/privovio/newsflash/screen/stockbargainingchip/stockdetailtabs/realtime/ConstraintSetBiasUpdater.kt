/*
 * Places the reference-price label vertically within a ConstraintSet according to where the
 * reference price lies between the high and low prices.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintSet

/**
 * 依 [priceMax], [priceMin], [referencePrice] 算出 [referencePriceTextView] 的 vertical bias
 */
internal class ConstraintSetBiasUpdater(
    private val priceMax: Float,
    private val priceMin: Float,
    private val referencePrice: Float,
    private val referencePriceTextView: AppCompatTextView
) : (ConstraintSet) -> Unit {
    override fun invoke(constraintSet: ConstraintSet) {
        // A bias of 0 puts the label at the top (reference equals max) and 1 at the bottom
        // (reference equals min). For example, max 110, min 90, ref 100 gives 10 / 20 = 0.5, the
        // middle. If max equals min, the float division yields NaN or infinity.
        val bias = (priceMax - referencePrice) / (priceMax - priceMin)
        constraintSet.setVerticalBias(referencePriceTextView.id, bias)
    }
}
