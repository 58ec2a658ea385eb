/*
 * Takes the commodity key of a SporadicStockCalculation as its target. Passing another
 * AdditionalInformation subtype throws ClassCastException at the cast.
 */
package com.privovio.publicfeature.additionalinformation.sporadicstockcalculation;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

public final class TargetFinder_SporadicStockCalculation_Impl implements TargetFinder {

    @Override
    public String getTarget(AdditionalInformation input) {
       return ((SporadicStockCalculation)input).getCommKey();
    }

}
