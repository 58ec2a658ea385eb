/*
 * Gives the commKey of a StockCalculation as its target. Passing any other AdditionalInformation
 * subtype makes the cast throw ClassCastException.
 */
package com.privovio.publicfeature.additionalinformation.stockcalculation;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

public final class TargetFinder_StockCalculation_Impl implements TargetFinder {
	
	public TargetFinder_StockCalculation_Impl() {
		super();
	}
	
	@Override
	public String getTarget(AdditionalInformation information) {
		return ((StockCalculation) information).getCommKey();
	}
}
