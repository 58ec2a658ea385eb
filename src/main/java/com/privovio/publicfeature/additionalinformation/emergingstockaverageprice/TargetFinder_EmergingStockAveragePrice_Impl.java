/*
 * Gives the comm key of an EmergingStockAveragePrice as its target string, and any other
 * AdditionalInformation type throws ClassCastException at the cast.
 */
package com.privovio.publicfeature.additionalinformation.emergingstockaverageprice;

import androidx.annotation.NonNull;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

public final class TargetFinder_EmergingStockAveragePrice_Impl implements TargetFinder {
  @NonNull
  @Override
  public String getTarget(@NonNull AdditionalInformation data) {
    EmergingStockAveragePrice tcasted = (EmergingStockAveragePrice) data;
    return tcasted.getCommKey();
  }
}
