/*
 * Maps an eighteen-string positional record to a SporadicStockCalculation and back. parse turns
 * each numeric string into a long, byte or double through PrimitiveParser and replaces a null
 * result with the matching type's MIN_VALUE. Index 13 is copied unchanged as the key. toOrigin
 * casts back and emits the fields in the identical index order, so the list layout is the contract
 * both methods share. Moving one position needs the same change in the other method and in any
 * data already stored in that layout.
 */
package com.privovio.publicfeature.additionalinformation.sporadicstockcalculation;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

public final class DataParser_SporadicStockCalculation_Impl implements DataParser {

    @Override
    public AdditionalInformation parse(List<String> origin) {
        // Index 0 is neutral volume. On success the ternary calls parseLongOrNull twice. A null
        // from the first call yields Long.MIN_VALUE (-9223372036854775808), which toOrigin later
        // writes out as that literal string.
        long neutralVolume = PrimitiveParser.INSTANCE.parseLongOrNull(origin.get(0)) == null ? Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(origin.get(0));

        long dealTimeInMillis = PrimitiveParser.INSTANCE.parseLongOrNull(origin.get(1)) == null ? Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(origin.get(1));

        long serialNumber = PrimitiveParser.INSTANCE.parseLongOrNull(origin.get(2)) == null ? Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(origin.get(2));

        // Transaction type is narrowed to a byte, and Byte.MIN_VALUE (-128) marks a null parse
        // result, so a stored -128 cannot be told apart from a missing value.
        byte transactionType = PrimitiveParser.INSTANCE.parseByteOrNull(origin.get(3)) == null ? Byte.MIN_VALUE : PrimitiveParser.INSTANCE.parseByteOrNull(origin.get(3));

        long bidVolume = PrimitiveParser.INSTANCE.parseLongOrNull(origin.get(4)) == null ? Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(origin.get(4));

        // Double fields fall back to Double.MIN_VALUE, the smallest positive double (4.9E-324),
        // not a negative number. A check for a missing price has to compare against that constant
        // rather than test for a value below zero.
        double closePrice = PrimitiveParser.INSTANCE.parseDoubleOrNull(origin.get(5)) == null ? Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(origin.get(5));

        long dealAmount = PrimitiveParser.INSTANCE.parseLongOrNull(origin.get(6)) == null ? Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(origin.get(6));

        double averagePrice = PrimitiveParser.INSTANCE.parseDoubleOrNull(origin.get(7)) == null ? Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(origin.get(7));

        long askVolume = PrimitiveParser.INSTANCE.parseLongOrNull(origin.get(8)) == null ? Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(origin.get(8));

        double bidPrice = PrimitiveParser.INSTANCE.parseDoubleOrNull(origin.get(9)) == null ? Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(origin.get(9));

        double askPrice = PrimitiveParser.INSTANCE.parseDoubleOrNull(origin.get(10)) == null ? Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(origin.get(10));

        double lowestPrice = PrimitiveParser.INSTANCE.parseDoubleOrNull(origin.get(11)) == null ? Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(origin.get(11));

        double highestPrice = PrimitiveParser.INSTANCE.parseDoubleOrNull(origin.get(12)) == null ? Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(origin.get(12));

        // The key is the raw string at index 13 with no parsing, so whatever element sits there,
        // null included, reaches the constructor.
        String commKey = origin.get(13);

        double priceChanged = PrimitiveParser.INSTANCE.parseDoubleOrNull(origin.get(14)) == null ? Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(origin.get(14));

        double priceChangedPercentage = PrimitiveParser.INSTANCE.parseDoubleOrNull(origin.get(15)) == null ? Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(origin.get(15));

        long totalVolume = PrimitiveParser.INSTANCE.parseLongOrNull(origin.get(16)) == null ? Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(origin.get(16));

        double openPrice = PrimitiveParser.INSTANCE.parseDoubleOrNull(origin.get(17)) == null ? Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(origin.get(17));

        // Constructor arguments follow a different order from the list indexes (key first, then
        // close price, deal amount and so on). Adding a field means updating the read index, this
        // argument position and the toOrigin entry together.
        return new SporadicStockCalculation(commKey, closePrice, dealAmount, totalVolume, priceChangedPercentage, priceChanged, dealTimeInMillis, transactionType, serialNumber, highestPrice, lowestPrice, openPrice, bidPrice, askPrice, bidVolume, askVolume, neutralVolume, averagePrice);

    }


    @Override
    public List<String> toOrigin(AdditionalInformation parser) {
        SporadicStockCalculation sporadicStockCalculation = (SporadicStockCalculation) parser;
        // Arrays.asList returns a fixed-size list backed by the array, so callers can set elements
        // but not add or remove them. Entries mirror parse indexes 0 to 17.
        return Arrays.asList(
                String.valueOf(sporadicStockCalculation.getNeutralVolume()),
                String.valueOf(sporadicStockCalculation.getDealTimeInMillis()),
                String.valueOf(sporadicStockCalculation.getSerialNumber()),
                String.valueOf(sporadicStockCalculation.getTransactionType()),
                String.valueOf(sporadicStockCalculation.getBidVolume()),
                String.valueOf(sporadicStockCalculation.getClosePrice()),
                String.valueOf(sporadicStockCalculation.getDealAmount()),
                String.valueOf(sporadicStockCalculation.getAveragePrice()),
                String.valueOf(sporadicStockCalculation.getAskVolume()),
                String.valueOf(sporadicStockCalculation.getBidPrice()),
                String.valueOf(sporadicStockCalculation.getAskPrice()),
                String.valueOf(sporadicStockCalculation.getLowestPrice()),
                String.valueOf(sporadicStockCalculation.getHighestPrice()),
                sporadicStockCalculation.getCommKey(),
                String.valueOf(sporadicStockCalculation.getPriceChanged()),
                String.valueOf(sporadicStockCalculation.getPriceChangedPercentage()),
                String.valueOf(sporadicStockCalculation.getTotalVolume()),
                String.valueOf(sporadicStockCalculation.getOpenPrice())
        );
    }
}
