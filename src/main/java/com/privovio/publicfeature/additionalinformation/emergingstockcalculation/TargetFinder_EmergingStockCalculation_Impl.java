/*
 * Returns the comm key of an EmergingStockCalculation as its target, and any other
 * AdditionalInformation type throws ClassCastException at the cast.
 */
package com.privovio.publicfeature.additionalinformation.emergingstockcalculation;

import androidx.annotation.NonNull;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

public final class TargetFinder_EmergingStockCalculation_Impl implements TargetFinder {
  @NonNull
  @Override
  public String getTarget(@NonNull AdditionalInformation data) {
    EmergingStockCalculation tcasted = (EmergingStockCalculation) data;
    return tcasted.getCommKey();
  }
}
