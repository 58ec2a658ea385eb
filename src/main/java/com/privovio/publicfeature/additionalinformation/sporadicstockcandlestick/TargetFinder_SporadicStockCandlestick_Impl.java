/*
 * Gives a SporadicStockCandlestick's commodity key as its target. Other AdditionalInformation
 * subtypes fail the cast with ClassCastException.
 */
package com.privovio.publicfeature.additionalinformation.sporadicstockcandlestick;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

public final class TargetFinder_SporadicStockCandlestick_Impl implements TargetFinder {

    @Override
    public String getTarget(AdditionalInformation input) {
        SporadicStockCandlestick sporadicStockCandlestick = (SporadicStockCandlestick) input;
        return sporadicStockCandlestick.getCommKey();
    }

}
