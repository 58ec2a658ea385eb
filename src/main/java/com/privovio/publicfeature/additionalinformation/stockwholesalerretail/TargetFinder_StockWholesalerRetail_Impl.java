package com.privovio.publicfeature.additionalinformation.stockwholesalerretail;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

public final class TargetFinder_StockWholesalerRetail_Impl implements TargetFinder {
	
	public TargetFinder_StockWholesalerRetail_Impl() {
		super();
	}
	
	/**
	 * The target is the commKey. Any type other than StockWholesalerRetail throws ClassCastException.
	 */
	@Override
	public String getTarget(AdditionalInformation information) {
		return ((StockWholesalerRetail) information).getCommKey();
	}
}
