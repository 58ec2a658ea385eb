/*
 * Picks an EmergingStockEntrust's commKey as its target string. The unchecked cast throws
 * ClassCastException for any other AdditionalInformation subtype.
 */
package com.privovio.publicfeature.additionalinformation.emergingstockentrust;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

public final class TargetFinder_EmergingStockEntrust_Impl implements TargetFinder {
  public TargetFinder_EmergingStockEntrust_Impl() {
  }

  @Override
  public String getTarget(AdditionalInformation entity) {
    EmergingStockEntrust _castEntity = (EmergingStockEntrust) entity;
    return _castEntity.getCommKey();
  }
}
