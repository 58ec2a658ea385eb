/*
 * Returns the commodity key of a StockCommodity as its target string; any other
 * AdditionalInformation subtype fails the cast with a ClassCastException.
 */
package com.privovio.publicfeature.additionalinformation.stockcommodity;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

public final class TargetFinder_StockCommodity_Impl implements TargetFinder {

  @Override
  public String getTarget(final AdditionalInformation additionalInformation) {
    final StockCommodity target = (StockCommodity) additionalInformation;
    return target.getCommKey();
  }
}
