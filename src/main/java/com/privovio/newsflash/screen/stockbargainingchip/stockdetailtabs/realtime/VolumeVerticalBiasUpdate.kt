/*
 * A ConstraintSet action that sets the volume TextView's vertical bias from the ratio of half
 * volume to maximum volume.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet

internal class VolumeVerticalBiasUpdate(
    private val volumeHalf: Float,
    private val volumeMax: Float,
    private val volumeTextView: TextView
) : (ConstraintSet) -> Unit {

    override fun invoke(updateConstraintSet: ConstraintSet) {
        // For example, half 50 and max 200 give a bias of 0.75, so the view sits lower; a
        // volumeMax of zero yields Infinity or NaN.
        val percentage = 1F - volumeHalf / volumeMax
        updateConstraintSet.setVerticalBias(
            volumeTextView.id,
            percentage
        )
    }

}
