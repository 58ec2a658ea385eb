package com.privovio.data_additionalinformation.model;

import com.privovio.domain_additionalinformation.data.AdditionalInformation;
import com.privovio.domain_additionalinformation.data.Signal;

/**
 * The commodity key is the target. Passing anything other than a Signal throws
 * ClassCastException.
 */
public final class SignalTargetFinderImpl implements TargetFinder {

  @Override
  public String getTarget(final AdditionalInformation information) {
    final Signal target = (Signal) information;
    return target.getCommKey();
  }
}
