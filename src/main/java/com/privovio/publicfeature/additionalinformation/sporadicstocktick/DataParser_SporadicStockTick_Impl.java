/*
 * Converts between a positional string list and a SporadicStockTick. parse reads eleven entries,
 * turning numbers into long, byte or double through the shared PrimitiveParser, and hands them to
 * the constructor in its own order. toOrigin writes each field back at the index parse reads it
 * from, with the deal time first and the commodity key at index 7.
 */
package com.privovio.publicfeature.additionalinformation.sporadicstocktick;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

/**
 * Converts a 11-entry string list (indexes 0–10) to a SporadicStockTick and back. List positions
 * follow the field names of the config entry and differ from the constructor's argument order.
 */
public final class DataParser_SporadicStockTick_Impl implements DataParser {
	
	/**
	 * Keeps no state; results depend only on the argument.
	 */
	public DataParser_SporadicStockTick_Impl() {
		super();
	}
	
	/**
	 * A list with fewer than 11 entries throws IndexOutOfBoundsException; entries past index 10
	 * are ignored.
	 */
	@Override
	public AdditionalInformation parse(List<String> list) {
		PrimitiveParser parser = PrimitiveParser.INSTANCE;
		// An unparsable number becomes its type's MIN_VALUE.
		final long dealTimeInMillis = Optional.ofNullable(parser.parseLongOrNull(list.get(0))).orElse(Long.MIN_VALUE);
		final long serialNumber = Optional.ofNullable(parser.parseLongOrNull(list.get(1))).orElse(Long.MIN_VALUE);
		// An unparsable flag becomes Byte.MIN_VALUE, -128, which is neither 0 nor 1.
		final byte transactionType = Optional.ofNullable(parser.parseByteOrNull(list.get(2))).orElse(Byte.MIN_VALUE);
		final double closePrice = Optional.ofNullable(parser.parseDoubleOrNull(list.get(3))).orElse(Double.MIN_VALUE);
		final long dealAmount = Optional.ofNullable(parser.parseLongOrNull(list.get(4))).orElse(Long.MIN_VALUE);
		final double bidPrice = Optional.ofNullable(parser.parseDoubleOrNull(list.get(5))).orElse(Double.MIN_VALUE);
		final double askPrice = Optional.ofNullable(parser.parseDoubleOrNull(list.get(6))).orElse(Double.MIN_VALUE);
		// Index 7 is stored as-is, including null or empty values.
		final String commKey = list.get(7);
		final double priceChanged = Optional.ofNullable(parser.parseDoubleOrNull(list.get(8))).orElse(Double.MIN_VALUE);
		final double priceChangedPercentage = Optional.ofNullable(parser.parseDoubleOrNull(list.get(9))).orElse(Double.MIN_VALUE);
		final long totalVolume = Optional.ofNullable(parser.parseLongOrNull(list.get(10))).orElse(Long.MIN_VALUE);
		// Constructor order differs from list order: the deal time, read first from index 0, is
		// passed seventh.
		return new SporadicStockTick(commKey, closePrice, dealAmount, totalVolume, priceChangedPercentage, priceChanged, dealTimeInMillis, transactionType, bidPrice, askPrice, serialNumber);
	}
	
	/**
	 * The output list is fixed-size, and the commodity key is placed without conversion.
	 */
	@Override
	public List<String> toOrigin(AdditionalInformation information) {
		// Any other AdditionalInformation subtype throws ClassCastException.
		final SporadicStockTick data = (SporadicStockTick) information;
		// Written in the exact index order parse reads.
		return Arrays.asList(String.valueOf(data.getDealTimeInMillis()), String.valueOf(data.getSerialNumber()), String.valueOf(data.getTransactionType()), String.valueOf(data.getClosePrice()), String.valueOf(data.getDealAmount()), String.valueOf(data.getBidPrice()), String.valueOf(data.getAskPrice()), data.getCommKey(), String.valueOf(data.getPriceChanged()), String.valueOf(data.getPriceChangedPercentage()), String.valueOf(data.getTotalVolume()));
	}
}
