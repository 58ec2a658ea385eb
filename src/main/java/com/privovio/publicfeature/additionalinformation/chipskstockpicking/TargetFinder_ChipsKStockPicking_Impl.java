/*
 * Returns a ChipsKStockPicking's stock id as its target key; any other AdditionalInformation type
 * fails the cast with ClassCastException.
 */
package com.privovio.publicfeature.additionalinformation.chipskstockpicking;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

public final class TargetFinder_ChipsKStockPicking_Impl implements TargetFinder {
  @Override
  public String getTarget(AdditionalInformation data) {
    ChipsKStockPicking model = (ChipsKStockPicking)data;
    return model.getStockId();
  }
}
