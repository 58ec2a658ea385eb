/*
 * Converts between a positional string list and a SporadicStockEntrust. parse reads each index
 * into a local, converting numbers with the shared PrimitiveParser, then passes the locals in the
 * constructor's order. toOrigin reads the fields back and writes them at the same index parse
 * reads each one from. The price levels are interleaved out of numeric order: level 1 sits at
 * indexes 3–6, level 3 at 7–10, level 2 at 11–14, level 5 at 15–18 and level 4 at 19–22.
 */
package com.privovio.publicfeature.additionalinformation.sporadicstockentrust;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

/**
 * Converts a 23-entry string list (indexes 0–22) to a SporadicStockEntrust and back. List positions
 * follow the field names of the config entry and differ from the constructor's argument order.
 */
public final class DataParser_SporadicStockEntrust_Impl implements DataParser {
	
	/**
	 * Holds no fields, so each call depends only on its argument.
	 */
	public DataParser_SporadicStockEntrust_Impl() {
		super();
	}
	
	/**
	 * A list shorter than 23 entries throws IndexOutOfBoundsException at the first index it lacks;
	 * extra entries are ignored.
	 */
	@Override
	public AdditionalInformation parse(List<String> list) {
		// PrimitiveParser.INSTANCE is the single shared parser object, fetched on each call rather
		// than kept in a field.
		PrimitiveParser parser = PrimitiveParser.INSTANCE;
		// An unparsable number becomes its type's MIN_VALUE.
		final long serialNumber = Optional.ofNullable(parser.parseLongOrNull(list.get(0))).orElse(Long.MIN_VALUE);
		// Index 1 is the disclosure time in milliseconds, read as a long.
		final long timeInMillis = Optional.ofNullable(parser.parseLongOrNull(list.get(1))).orElse(Long.MIN_VALUE);
		// The commodity key is copied without parsing, so a null or empty entry passes straight
		// into the result.
		final String commKey = list.get(2);
		// Double.MIN_VALUE is the smallest positive double, about 4.9e-324, so an unparsable price
		// ends up slightly above zero rather than negative.
		final double bid1Price = Optional.ofNullable(parser.parseDoubleOrNull(list.get(3))).orElse(Double.MIN_VALUE);
		final long bid1Volume = Optional.ofNullable(parser.parseLongOrNull(list.get(4))).orElse(Long.MIN_VALUE);
		final double ask1Price = Optional.ofNullable(parser.parseDoubleOrNull(list.get(5))).orElse(Double.MIN_VALUE);
		final long ask1Volume = Optional.ofNullable(parser.parseLongOrNull(list.get(6))).orElse(Long.MIN_VALUE);
		// Level 3 is read from indexes 7–10, before level 2, so index 7 feeds bid3Price.
		final double bid3Price = Optional.ofNullable(parser.parseDoubleOrNull(list.get(7))).orElse(Double.MIN_VALUE);
		final long bid3Volume = Optional.ofNullable(parser.parseLongOrNull(list.get(8))).orElse(Long.MIN_VALUE);
		final double ask3Price = Optional.ofNullable(parser.parseDoubleOrNull(list.get(9))).orElse(Double.MIN_VALUE);
		final long ask3Volume = Optional.ofNullable(parser.parseLongOrNull(list.get(10))).orElse(Long.MIN_VALUE);
		// Level 2 comes after level 3, at indexes 11–14.
		final double bid2Price = Optional.ofNullable(parser.parseDoubleOrNull(list.get(11))).orElse(Double.MIN_VALUE);
		final long bid2Volume = Optional.ofNullable(parser.parseLongOrNull(list.get(12))).orElse(Long.MIN_VALUE);
		final double ask2Price = Optional.ofNullable(parser.parseDoubleOrNull(list.get(13))).orElse(Double.MIN_VALUE);
		final long ask2Volume = Optional.ofNullable(parser.parseLongOrNull(list.get(14))).orElse(Long.MIN_VALUE);
		// Level 5 precedes level 4 in the list, at indexes 15–18.
		final double bid5Price = Optional.ofNullable(parser.parseDoubleOrNull(list.get(15))).orElse(Double.MIN_VALUE);
		final long bid5Volume = Optional.ofNullable(parser.parseLongOrNull(list.get(16))).orElse(Long.MIN_VALUE);
		final double ask5Price = Optional.ofNullable(parser.parseDoubleOrNull(list.get(17))).orElse(Double.MIN_VALUE);
		final long ask5Volume = Optional.ofNullable(parser.parseLongOrNull(list.get(18))).orElse(Long.MIN_VALUE);
		// Level 4 is last, at indexes 19–22.
		final double bid4Price = Optional.ofNullable(parser.parseDoubleOrNull(list.get(19))).orElse(Double.MIN_VALUE);
		final long bid4Volume = Optional.ofNullable(parser.parseLongOrNull(list.get(20))).orElse(Long.MIN_VALUE);
		final double ask4Price = Optional.ofNullable(parser.parseDoubleOrNull(list.get(21))).orElse(Double.MIN_VALUE);
		final long ask4Volume = Optional.ofNullable(parser.parseLongOrNull(list.get(22))).orElse(Long.MIN_VALUE);
		// Arguments follow the constructor, bid 1–5 then ask 1–5, with time and serial number
		// last, so bid3Price (index 7) is passed sixth.
		return new SporadicStockEntrust(commKey, bid1Price, bid1Volume, bid2Price, bid2Volume, bid3Price, bid3Volume, bid4Price, bid4Volume, bid5Price, bid5Volume, ask1Price, ask1Volume, ask2Price, ask2Volume, ask3Price, ask3Volume, ask4Price, ask4Volume, ask5Price, ask5Volume, timeInMillis, serialNumber);
	}
	
	/**
	 * Produces a fixed-size list from Arrays.asList; callers cannot add or remove entries.
	 */
	@Override
	public List<String> toOrigin(AdditionalInformation information) {
		// Passing any other AdditionalInformation subtype throws ClassCastException here.
		final SporadicStockEntrust data = (SporadicStockEntrust) information;
		// Written in the exact index order parse reads.
		return Arrays.asList(String.valueOf(data.getSerialNumber()), String.valueOf(data.getTimeInMillis()), data.getCommKey(), String.valueOf(data.getBid1Price()), String.valueOf(data.getBid1Volume()), String.valueOf(data.getAsk1Price()), String.valueOf(data.getAsk1Volume()), String.valueOf(data.getBid3Price()), String.valueOf(data.getBid3Volume()), String.valueOf(data.getAsk3Price()), String.valueOf(data.getAsk3Volume()), String.valueOf(data.getBid2Price()), String.valueOf(data.getBid2Volume()), String.valueOf(data.getAsk2Price()), String.valueOf(data.getAsk2Volume()), String.valueOf(data.getBid5Price()), String.valueOf(data.getBid5Volume()), String.valueOf(data.getAsk5Price()), String.valueOf(data.getAsk5Volume()), String.valueOf(data.getBid4Price()), String.valueOf(data.getBid4Volume()), String.valueOf(data.getAsk4Price()), String.valueOf(data.getAsk4Volume()));
	}
}
