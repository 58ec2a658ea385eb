package com.privovio.publicfeature.additionalinformation.sporadicstockpricestatistics;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

public final class TargetFinder_SporadicStockPriceStatistics_Impl implements TargetFinder {
	
	public TargetFinder_SporadicStockPriceStatistics_Impl() {
		super();
	}
	
	/**
	 * The target is the commKey. Any type other than SporadicStockPriceStatistics throws ClassCastException.
	 */
	@Override
	public String getTarget(AdditionalInformation information) {
		return ((SporadicStockPriceStatistics) information).getCommKey();
	}
}
