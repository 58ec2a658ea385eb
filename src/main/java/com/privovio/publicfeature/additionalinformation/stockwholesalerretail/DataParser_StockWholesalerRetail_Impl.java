/*
 * Turns one positional string row of twelve cells into a StockWholesalerRetail and back. parse
 * reads the cells by fixed index and gives each numeric cell that does not parse its type's
 * MIN_VALUE. It then passes the values to the constructor in the constructor's own order. toOrigin
 * writes each field back to the index parse read it from, so a round trip keeps positions and
 * fallback values alike.
 */
package com.privovio.publicfeature.additionalinformation.stockwholesalerretail;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

/**
 * Converts a 12-entry string list (indexes 0–11) to a StockWholesalerRetail and back. List positions
 * follow the field names of the config entry and differ from the constructor's argument order.
 */
public final class DataParser_StockWholesalerRetail_Impl implements DataParser {
	
	public DataParser_StockWholesalerRetail_Impl() {
		super();
	}
	
	@Override
	public AdditionalInformation parse(List<String> list) {
		PrimitiveParser parser = PrimitiveParser.INSTANCE;
		// An unparsable number becomes its type's MIN_VALUE.
		final long dealTimeInMillis = Optional.ofNullable(parser.parseLongOrNull(list.get(0))).orElse(Long.MIN_VALUE);
		// Cells 1 and 2 hold the running totals for major and retail. The per-minute buy, volume
		// and sell values sit at cells 6 to 8 for major and 9 to 11 for retail.
		final long majorTotalVolume = Optional.ofNullable(parser.parseLongOrNull(list.get(1))).orElse(Long.MIN_VALUE);
		final long retailTotalVolume = Optional.ofNullable(parser.parseLongOrNull(list.get(2))).orElse(Long.MIN_VALUE);
		final long serialNumber = Optional.ofNullable(parser.parseLongOrNull(list.get(3))).orElse(Long.MIN_VALUE);
		final String commKey = list.get(4);
		// A bad minute index becomes Integer.MIN_VALUE, -2147483648. toOrigin writes that back as
		// text, and parse reads it again unchanged.
		final int index = Optional.ofNullable(parser.parseIntOrNull(list.get(5))).orElse(Integer.MIN_VALUE);
		final long majorBuyVolume = Optional.ofNullable(parser.parseLongOrNull(list.get(6))).orElse(Long.MIN_VALUE);
		final long majorVolume = Optional.ofNullable(parser.parseLongOrNull(list.get(7))).orElse(Long.MIN_VALUE);
		final long majorSellVolume = Optional.ofNullable(parser.parseLongOrNull(list.get(8))).orElse(Long.MIN_VALUE);
		final long retailBuyVolume = Optional.ofNullable(parser.parseLongOrNull(list.get(9))).orElse(Long.MIN_VALUE);
		final long retailVolume = Optional.ofNullable(parser.parseLongOrNull(list.get(10))).orElse(Long.MIN_VALUE);
		final long retailSellVolume = Optional.ofNullable(parser.parseLongOrNull(list.get(11))).orElse(Long.MIN_VALUE);
		// Arguments are passed by position, so reordering the data class properties would swap
		// same-typed volumes without any compile error.
		return new StockWholesalerRetail(commKey, dealTimeInMillis, serialNumber, index, majorVolume, majorTotalVolume, majorBuyVolume, majorSellVolume, retailTotalVolume, retailBuyVolume, retailSellVolume, retailVolume);
	}
	
	@Override
	public List<String> toOrigin(AdditionalInformation information) {
		// Any other type throws ClassCastException.
		final StockWholesalerRetail data = (StockWholesalerRetail) information;
		// Written in the exact index order parse reads.
		return Arrays.asList(String.valueOf(data.getDealTimeInMillis()), String.valueOf(data.getMajorTotalVolume()), String.valueOf(data.getRetailTotalVolume()), String.valueOf(data.getSerialNumber()), data.getCommKey(), String.valueOf(data.getIndex()), String.valueOf(data.getMajorBuyVolume()), String.valueOf(data.getMajorVolume()), String.valueOf(data.getMajorSellVolume()), String.valueOf(data.getRetailBuyVolume()), String.valueOf(data.getRetailVolume()), String.valueOf(data.getRetailSellVolume()));
	}
}
