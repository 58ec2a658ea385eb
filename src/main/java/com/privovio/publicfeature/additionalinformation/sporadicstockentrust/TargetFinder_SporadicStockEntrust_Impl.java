package com.privovio.publicfeature.additionalinformation.sporadicstockentrust;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

public final class TargetFinder_SporadicStockEntrust_Impl implements TargetFinder {
	
	public TargetFinder_SporadicStockEntrust_Impl() {
		super();
	}
	
	/**
	 * The target is the commKey. Any type other than SporadicStockEntrust throws ClassCastException.
	 */
	@Override
	public String getTarget(AdditionalInformation information) {
		return ((SporadicStockEntrust) information).getCommKey();
	}
}
