/*
 * Returns a ChipKContributionPoint's stock id as its target key; passing any other
 * AdditionalInformation type throws ClassCastException at the cast.
 */
package com.privovio.publicfeature.additionalinformation.chipkcontributionpoint;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

public final class TargetFinder_ChipKContributionPoint_Impl implements TargetFinder {
  @Override
  public String getTarget(AdditionalInformation data) {
    ChipKContributionPoint model = (ChipKContributionPoint)data;
    return model.getStockId();
  }
}
