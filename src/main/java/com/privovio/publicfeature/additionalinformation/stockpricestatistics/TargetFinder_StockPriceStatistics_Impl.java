/*
 * Supplies the commodity key of a StockPriceStatistics as its target string; handing it any other
 * AdditionalInformation subtype throws ClassCastException at the cast.
 */
package com.privovio.publicfeature.additionalinformation.stockpricestatistics;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

public final class TargetFinder_StockPriceStatistics_Impl implements TargetFinder {

  @Override
  public String getTarget(final AdditionalInformation additionalInformation) {
    final StockPriceStatistics target = (StockPriceStatistics) additionalInformation;
    return target.getCommKey();
  }
}
