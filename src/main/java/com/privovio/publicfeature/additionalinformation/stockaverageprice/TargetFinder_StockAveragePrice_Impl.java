/*
 * Gives the commKey of a StockAveragePrice as its target. Any other AdditionalInformation subtype
 * makes the cast throw ClassCastException.
 */
package com.privovio.publicfeature.additionalinformation.stockaverageprice;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

public final class TargetFinder_StockAveragePrice_Impl implements TargetFinder {
	
	public TargetFinder_StockAveragePrice_Impl() {
		super();
	}
	
	@Override
	public String getTarget(AdditionalInformation information) {
		return ((StockAveragePrice) information).getCommKey();
	}
}
