/*
 * Maps a 26-entry string list to a StockCalculation and back. parse reads each position with the
 * PrimitiveParser method for its type and puts a MIN_VALUE sentinel in place of numbers the parser
 * returns as null, then passes the values to the constructor. toOrigin converts each getter with
 * String.valueOf and lays the results out in the positions parse reads. Both methods must be
 * changed together when a field is added or moved.
 */
package com.privovio.publicfeature.additionalinformation.stockcalculation;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

public final class DataParser_StockCalculation_Impl implements DataParser {
	
	public DataParser_StockCalculation_Impl() {
		super();
	}
	
	@Override
	public AdditionalInformation parse(List<String> list) {
		PrimitiveParser parser = PrimitiveParser.INSTANCE;
		// Positions 0 to 25 are fixed, and a list with fewer than 26 entries makes list.get throw
		// IndexOutOfBoundsException before any object is built.
		final long dealTimeInMillis = Optional.ofNullable(parser.parseLongOrNull(list.get(0))).orElse(Long.MIN_VALUE);
		final long majorTotalVolume = Optional.ofNullable(parser.parseLongOrNull(list.get(1))).orElse(Long.MIN_VALUE);
		final long retailTotalVolume = Optional.ofNullable(parser.parseLongOrNull(list.get(2))).orElse(Long.MIN_VALUE);
		final long serialNumber = Optional.ofNullable(parser.parseLongOrNull(list.get(3))).orElse(Long.MIN_VALUE);
		// transactionType is a byte, so its fallback is Byte.MIN_VALUE, which is -128.
		final byte transactionType = Optional.ofNullable(parser.parseByteOrNull(list.get(4))).orElse(Byte.MIN_VALUE);
		final double closePrice = Optional.ofNullable(parser.parseDoubleOrNull(list.get(5))).orElse(Double.MIN_VALUE);
		final long dealAmount = Optional.ofNullable(parser.parseLongOrNull(list.get(6))).orElse(Long.MIN_VALUE);
		final double averagePrice = Optional.ofNullable(parser.parseDoubleOrNull(list.get(7))).orElse(Double.MIN_VALUE);
		final double bidPrice = Optional.ofNullable(parser.parseDoubleOrNull(list.get(8))).orElse(Double.MIN_VALUE);
		final double askPrice = Optional.ofNullable(parser.parseDoubleOrNull(list.get(9))).orElse(Double.MIN_VALUE);
		final double lowestPrice = Optional.ofNullable(parser.parseDoubleOrNull(list.get(10))).orElse(Double.MIN_VALUE);
		final double highestPrice = Optional.ofNullable(parser.parseDoubleOrNull(list.get(11))).orElse(Double.MIN_VALUE);
		// commKey at position 12 is taken as it is, without parsing, and is the value the target
		// finder for this type returns.
		final String commKey = list.get(12);
		final double priceChanged = Optional.ofNullable(parser.parseDoubleOrNull(list.get(13))).orElse(Double.MIN_VALUE);
		final double priceChangedPercentage = Optional.ofNullable(parser.parseDoubleOrNull(list.get(14))).orElse(Double.MIN_VALUE);
		final int index = Optional.ofNullable(parser.parseIntOrNull(list.get(15))).orElse(Integer.MIN_VALUE);
		final long totalVolume = Optional.ofNullable(parser.parseLongOrNull(list.get(16))).orElse(Long.MIN_VALUE);
		final long majorBuyVolume = Optional.ofNullable(parser.parseLongOrNull(list.get(17))).orElse(Long.MIN_VALUE);
		final long majorVolume = Optional.ofNullable(parser.parseLongOrNull(list.get(18))).orElse(Long.MIN_VALUE);
		final long majorSellVolume = Optional.ofNullable(parser.parseLongOrNull(list.get(19))).orElse(Long.MIN_VALUE);
		final long retailBuyVolume = Optional.ofNullable(parser.parseLongOrNull(list.get(20))).orElse(Long.MIN_VALUE);
		final long retailVolume = Optional.ofNullable(parser.parseLongOrNull(list.get(21))).orElse(Long.MIN_VALUE);
		final long retailSellVolume = Optional.ofNullable(parser.parseLongOrNull(list.get(22))).orElse(Long.MIN_VALUE);
		final double openPrice = Optional.ofNullable(parser.parseDoubleOrNull(list.get(23))).orElse(Double.MIN_VALUE);
		// Unlike the other numbers, the two estimates keep null when the parser gives null,
		// because orElse(null) hands back the parser's result unchanged. They are boxed Doubles,
		// which lets them hold null.
		final Double estimatedRatio = Optional.ofNullable(parser.parseDoubleOrNull(list.get(24))).orElse(null);
		final Double estimatedValue = Optional.ofNullable(parser.parseDoubleOrNull(list.get(25))).orElse(null);
		// The constructor takes its arguments in a different order from the list positions, for
		// example commKey first although it sits at position 12, so match arguments by name when
		// editing this call.
		return new StockCalculation(commKey, closePrice, dealAmount, totalVolume, priceChangedPercentage, priceChanged, dealTimeInMillis, transactionType, bidPrice, askPrice, serialNumber, highestPrice, lowestPrice, openPrice, averagePrice, majorVolume, majorTotalVolume, majorBuyVolume, majorSellVolume, retailTotalVolume, retailBuyVolume, retailSellVolume, retailVolume, estimatedValue, estimatedRatio, index);
	}
	
	@Override
	public List<String> toOrigin(AdditionalInformation information) {
		final StockCalculation data = (StockCalculation) information;
		// String.valueOf writes a null estimate as the text "null". Positions 24 and 25 hold the
		// ratio and then the value, which is the reverse of the constructor's value-then-ratio
		// order.
		return Arrays.asList(String.valueOf(data.getDealTimeInMillis()), String.valueOf(data.getMajorTotalVolume()), String.valueOf(data.getRetailTotalVolume()), String.valueOf(data.getSerialNumber()), String.valueOf(data.getTransactionType()), String.valueOf(data.getClosePrice()), String.valueOf(data.getDealAmount()), String.valueOf(data.getAveragePrice()), String.valueOf(data.getBidPrice()), String.valueOf(data.getAskPrice()), String.valueOf(data.getLowestPrice()), String.valueOf(data.getHighestPrice()), data.getCommKey(), String.valueOf(data.getPriceChanged()), String.valueOf(data.getPriceChangedPercentage()), String.valueOf(data.getIndex()), String.valueOf(data.getTotalVolume()), String.valueOf(data.getMajorBuyVolume()), String.valueOf(data.getMajorVolume()), String.valueOf(data.getMajorSellVolume()), String.valueOf(data.getRetailBuyVolume()), String.valueOf(data.getRetailVolume()), String.valueOf(data.getRetailSellVolume()), String.valueOf(data.getOpenPrice()), String.valueOf(data.getEstimatedRatio()), String.valueOf(data.getEstimatedValue()));
	}
}
