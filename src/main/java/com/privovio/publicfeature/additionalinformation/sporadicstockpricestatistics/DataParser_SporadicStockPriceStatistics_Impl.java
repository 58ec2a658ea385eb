package com.privovio.publicfeature.additionalinformation.sporadicstockpricestatistics;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

/**
 * Converts a 6-entry string list (indexes 0–5) to a SporadicStockPriceStatistics and back. List positions
 * follow the field names of the config entry and differ from the constructor's argument order.
 */
public final class DataParser_SporadicStockPriceStatistics_Impl implements DataParser {
	
	public DataParser_SporadicStockPriceStatistics_Impl() {
		super();
	}
	
	@Override
	public AdditionalInformation parse(List<String> list) {
		PrimitiveParser parser = PrimitiveParser.INSTANCE;
		// An unparsable number becomes its type's MIN_VALUE.
		final long neutralVolume = Optional.ofNullable(parser.parseLongOrNull(list.get(0))).orElse(Long.MIN_VALUE);
		final long serialNumber = Optional.ofNullable(parser.parseLongOrNull(list.get(1))).orElse(Long.MIN_VALUE);
		final long bidVolume = Optional.ofNullable(parser.parseLongOrNull(list.get(2))).orElse(Long.MIN_VALUE);
		final double tickPrice = Optional.ofNullable(parser.parseDoubleOrNull(list.get(3))).orElse(Double.MIN_VALUE);
		final long askVolume = Optional.ofNullable(parser.parseLongOrNull(list.get(4))).orElse(Long.MIN_VALUE);
		final String commKey = list.get(5);
		return new SporadicStockPriceStatistics(serialNumber, commKey, bidVolume, askVolume, neutralVolume, tickPrice);
	}
	
	@Override
	public List<String> toOrigin(AdditionalInformation information) {
		final SporadicStockPriceStatistics data = (SporadicStockPriceStatistics) information;
		// Written in the exact index order parse reads.
		return Arrays.asList(String.valueOf(data.getNeutralVolume()), String.valueOf(data.getSerialNumber()), String.valueOf(data.getBidVolume()), String.valueOf(data.getTickPrice()), String.valueOf(data.getAskVolume()), data.getCommKey());
	}
}
