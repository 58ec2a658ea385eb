package com.privovio.data_additionalinformation.model;

import com.privovio.domain_additionalinformation.data.AdditionalInformation;
import com.privovio.domain_additionalinformation.data.MarketDataCacheValidTime;

/**
 * The commodity type is the target. Passing anything other than a MarketDataCacheValidTime throws
 * ClassCastException.
 */
public final class MarketDataCacheValidTimeTargetFinderImpl implements TargetFinder {

  @Override
  public String getTarget(final AdditionalInformation information) {
    final MarketDataCacheValidTime target = (MarketDataCacheValidTime) information;
    return target.getCommKey();
  }
}
