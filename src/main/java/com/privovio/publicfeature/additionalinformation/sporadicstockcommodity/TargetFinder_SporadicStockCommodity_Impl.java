/*
 * Returns the commodity key of a SporadicStockCommodity as its target. Any other
 * AdditionalInformation subtype makes the cast throw ClassCastException.
 */
package com.privovio.publicfeature.additionalinformation.sporadicstockcommodity;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

public final class TargetFinder_SporadicStockCommodity_Impl implements TargetFinder {

    @Override
    public String getTarget(AdditionalInformation input) {
        SporadicStockCommodity sporadicStockCommodity = (SporadicStockCommodity) input;
        return sporadicStockCommodity.getCommKey();
    }
}
