/*
 * Turns an eleven-entry string list into a StockCandlestick and back. parse reads typed values
 * from fixed positions and falls back to MIN_VALUE for numbers the PrimitiveParser returns as
 * null. toOrigin writes each getter to the same position, so its output lines up with what parse
 * reads.
 */
package com.privovio.publicfeature.additionalinformation.stockcandlestick;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

public final class DataParser_StockCandlestick_Impl implements DataParser {
	
	public DataParser_StockCandlestick_Impl() {
		super();
	}
	
	@Override
	public AdditionalInformation parse(List<String> list) {
		PrimitiveParser parser = PrimitiveParser.INSTANCE;
		// A list with fewer than eleven entries makes list.get throw IndexOutOfBoundsException,
		// and timeRange and index are ints, so their fallback is Integer.MIN_VALUE.
		final long serialNumber = Optional.ofNullable(parser.parseLongOrNull(list.get(0))).orElse(Long.MIN_VALUE);
		final long amountInRange = Optional.ofNullable(parser.parseLongOrNull(list.get(1))).orElse(Long.MIN_VALUE);
		final double close = Optional.ofNullable(parser.parseDoubleOrNull(list.get(2))).orElse(Double.MIN_VALUE);
		final long time = Optional.ofNullable(parser.parseLongOrNull(list.get(3))).orElse(Long.MIN_VALUE);
		final int timeRange = Optional.ofNullable(parser.parseIntOrNull(list.get(4))).orElse(Integer.MIN_VALUE);
		final double low = Optional.ofNullable(parser.parseDoubleOrNull(list.get(5))).orElse(Double.MIN_VALUE);
		final double high = Optional.ofNullable(parser.parseDoubleOrNull(list.get(6))).orElse(Double.MIN_VALUE);
		// commKey at position 7 is kept as raw text, with no parsing.
		final String commKey = list.get(7);
		final int index = Optional.ofNullable(parser.parseIntOrNull(list.get(8))).orElse(Integer.MIN_VALUE);
		final long totalAmount = Optional.ofNullable(parser.parseLongOrNull(list.get(9))).orElse(Long.MIN_VALUE);
		final double open = Optional.ofNullable(parser.parseDoubleOrNull(list.get(10))).orElse(Double.MIN_VALUE);
		// The constructor order runs key, serial, index, range, open, high, low, close, the two
		// amounts, then time, which differs from the list order, where open comes last at position
		// 10.
		return new StockCandlestick(commKey, serialNumber, index, timeRange, open, high, low, close, amountInRange, totalAmount, time);
	}
	
	@Override
	public List<String> toOrigin(AdditionalInformation information) {
		final StockCandlestick data = (StockCandlestick) information;
		// For example, a timeRange of 5 is written as "5" at position 4, and commKey goes out
		// unchanged at position 7.
		return Arrays.asList(String.valueOf(data.getSerialNumber()), String.valueOf(data.getAmountInRange()), String.valueOf(data.getClose()), String.valueOf(data.getTime()), String.valueOf(data.getTimeRange()), String.valueOf(data.getLow()), String.valueOf(data.getHigh()), data.getCommKey(), String.valueOf(data.getIndex()), String.valueOf(data.getTotalAmount()), String.valueOf(data.getOpen()));
	}
}
