/*
 * Gives the commKey of a StockCandlestick as its target. Any other AdditionalInformation subtype
 * makes the cast throw ClassCastException.
 */
package com.privovio.publicfeature.additionalinformation.stockcandlestick;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

public final class TargetFinder_StockCandlestick_Impl implements TargetFinder {
	
	public TargetFinder_StockCandlestick_Impl() {
		super();
	}
	
	@Override
	public String getTarget(AdditionalInformation information) {
		return ((StockCandlestick) information).getCommKey();
	}
}
