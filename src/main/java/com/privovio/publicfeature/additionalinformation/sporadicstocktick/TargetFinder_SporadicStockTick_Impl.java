package com.privovio.publicfeature.additionalinformation.sporadicstocktick;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

public final class TargetFinder_SporadicStockTick_Impl implements TargetFinder {
	
	public TargetFinder_SporadicStockTick_Impl() {
		super();
	}
	
	/**
	 * The target is the commKey. Any type other than SporadicStockTick throws ClassCastException.
	 */
	@Override
	public String getTarget(AdditionalInformation information) {
		return ((SporadicStockTick) information).getCommKey();
	}
}
