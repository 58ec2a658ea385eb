/*
 * Picks an EmergingStockPriceStatistics' commKey as its target string. The unchecked cast throws
 * ClassCastException for any other AdditionalInformation subtype, with no instanceof guard.
 */
package com.privovio.publicfeature.additionalinformation.emergingstockpricestatistics;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

public final class TargetFinder_EmergingStockPriceStatistics_Impl implements TargetFinder {
  public TargetFinder_EmergingStockPriceStatistics_Impl() {
  }

  @Override
  public String getTarget(AdditionalInformation entity) {
    EmergingStockPriceStatistics _castEntity = (EmergingStockPriceStatistics) entity;
    return _castEntity.getCommKey();
  }
}
