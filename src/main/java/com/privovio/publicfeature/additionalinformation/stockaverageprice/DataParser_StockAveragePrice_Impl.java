/*
 * Converts between a five-entry string list and a StockAveragePrice. parse reads typed values from
 * fixed positions, and toOrigin writes them back to the same positions in the layout parse reads.
 */
package com.privovio.publicfeature.additionalinformation.stockaverageprice;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

public final class DataParser_StockAveragePrice_Impl implements DataParser {
	
	public DataParser_StockAveragePrice_Impl() {
		super();
	}
	
	@Override
	public AdditionalInformation parse(List<String> list) {
		PrimitiveParser parser = PrimitiveParser.INSTANCE;
		// A number the parser returns as null becomes its type's MIN_VALUE, and a list with fewer
		// than five entries makes list.get throw IndexOutOfBoundsException.
		final long timeInMillis = Optional.ofNullable(parser.parseLongOrNull(list.get(0))).orElse(Long.MIN_VALUE);
		final long serialNumber = Optional.ofNullable(parser.parseLongOrNull(list.get(1))).orElse(Long.MIN_VALUE);
		final double averagePrice = Optional.ofNullable(parser.parseDoubleOrNull(list.get(2))).orElse(Double.MIN_VALUE);
		final String commKey = list.get(3);
		final int index = Optional.ofNullable(parser.parseIntOrNull(list.get(4))).orElse(Integer.MIN_VALUE);
		return new StockAveragePrice(serialNumber, commKey, index, averagePrice, timeInMillis);
	}
	
	@Override
	public List<String> toOrigin(AdditionalInformation information) {
		final StockAveragePrice data = (StockAveragePrice) information;
		// The order is time, serial, price, key, index, as in parse, so an averagePrice of 12.5
		// comes out as "12.5" at position 2.
		return Arrays.asList(String.valueOf(data.getTimeInMillis()), String.valueOf(data.getSerialNumber()), String.valueOf(data.getAveragePrice()), data.getCommKey(), String.valueOf(data.getIndex()));
	}
}
