/*
 * Returns the commodity key of a StockEntrust as its target; any other AdditionalInformation
 * subtype fails the cast with a ClassCastException.
 */
package com.privovio.publicfeature.additionalinformation.stockentrust;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

public final class TargetFinder_StockEntrust_Impl implements TargetFinder {

  @Override
  public String getTarget(final AdditionalInformation additionalInformation) {
    final StockEntrust target = (StockEntrust) additionalInformation;
    return target.getCommKey();
  }
}
