/*
 * Gives a SporadicStockAveragePrice's commodity key as its target. Any other AdditionalInformation
 * subtype makes the cast throw ClassCastException.
 */
package com.privovio.publicfeature.additionalinformation.sporadicstockaverageprice;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

public final class TargetFinder_SporadicStockAveragePrice_Impl implements TargetFinder {

    @Override
    public String getTarget(AdditionalInformation input) {
        SporadicStockAveragePrice sporadicStockAveragePrice = (SporadicStockAveragePrice) input;
        return sporadicStockAveragePrice.getCommKey();
    }
}
