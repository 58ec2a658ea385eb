/*
 * Picks an EmergingStockCommodity's commKey as its target string. The unchecked cast throws
 * ClassCastException for any other AdditionalInformation subtype.
 */
package com.privovio.publicfeature.additionalinformation.emergingstockcommodity;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

public final class TargetFinder_EmergingStockCommodity_Impl implements TargetFinder {
  public TargetFinder_EmergingStockCommodity_Impl() {
  }

  @Override
  public String getTarget(AdditionalInformation entity) {
    EmergingStockCommodity _castEntity = (EmergingStockCommodity) entity;
    return _castEntity.getCommKey();
  }
}
