package com.privovio.publicfeature.additionalinformation.stocktick;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

public final class TargetFinder_StockTick_Impl implements TargetFinder {
	
	public TargetFinder_StockTick_Impl() {
		super();
	}
	
	/**
	 * The target is the commKey. Any type other than StockTick throws ClassCastException.
	 */
	@Override
	public String getTarget(AdditionalInformation information) {
		return ((StockTick) information).getCommKey();
	}
}
