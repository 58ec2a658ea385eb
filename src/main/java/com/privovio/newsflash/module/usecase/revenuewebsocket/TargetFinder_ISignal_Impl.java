package com.privovio.newsflash.module.usecase.revenuewebsocket;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

/**
* TargetFinder implementaion for ISignal: a signal belongs to its stock.
*/
public final class TargetFinder_ISignal_Impl implements TargetFinder {
  @Override
  public String getTarget(AdditionalInformation information) {
    ISignal signal = (ISignal) information;
    return signal.getCommKey();
  }
}
