/*
 * Maps a ten-string positional record to a SporadicStockCommodity and back. parse takes two text
 * fields (name at index 1, key at index 4) straight from the list and converts the other eight
 * through PrimitiveParser, using the type's MIN_VALUE whenever the parser returns null. toOrigin
 * emits the getters in the same index order.
 */
package com.privovio.publicfeature.additionalinformation.sporadicstockcommodity;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

public final class DataParser_SporadicStockCommodity_Impl implements DataParser {

    @Override
    public AdditionalInformation parse(List<String> origin) {
        double refPrice = PrimitiveParser.INSTANCE.parseDoubleOrNull(origin.get(0)) == null ? Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(origin.get(0));

        // Text fields are neither validated nor trimmed. A null element passes through to the
        // constructor, and Arrays.asList in toOrigin accepts a null entry as well.
        String commName = origin.get(1);

        int marketType = PrimitiveParser.INSTANCE.parseIntOrNull(origin.get(2)) == null ? Integer.MIN_VALUE : PrimitiveParser.INSTANCE.parseIntOrNull(origin.get(2));

        // The close time sits at index 3 and the open time at index 9, so the list carries close
        // before open.
        long marketCloseTime = PrimitiveParser.INSTANCE.parseLongOrNull(origin.get(3)) == null ? Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(origin.get(3));

        String commKey = origin.get(4);

        double limitUp = PrimitiveParser.INSTANCE.parseDoubleOrNull(origin.get(5)) == null ? Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(origin.get(5));

        int industryType = PrimitiveParser.INSTANCE.parseIntOrNull(origin.get(6)) == null ? Integer.MIN_VALUE : PrimitiveParser.INSTANCE.parseIntOrNull(origin.get(6));

        // refPrice, limitUp and limitDown default to Double.MIN_VALUE, a positive value near zero,
        // so a missing limit still compares as greater than zero.
        double limitDown = PrimitiveParser.INSTANCE.parseDoubleOrNull(origin.get(7)) == null ? Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(origin.get(7));

        int advancedCategory = PrimitiveParser.INSTANCE.parseIntOrNull(origin.get(8)) == null ? Integer.MIN_VALUE : PrimitiveParser.INSTANCE.parseIntOrNull(origin.get(8));

        long marketOpenTime = PrimitiveParser.INSTANCE.parseLongOrNull(origin.get(9)) == null ? Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(origin.get(9));

        // The constructor takes key and name first, then the ints, prices and times, which differs
        // from the list order. A new field needs matching edits here, in its read index and in
        // toOrigin.
        return new SporadicStockCommodity(commKey, commName, marketType, industryType, advancedCategory, refPrice, limitUp, limitDown, marketOpenTime, marketCloseTime);
    }


    @Override
    public List<String> toOrigin(AdditionalInformation parser) {
        SporadicStockCommodity sporadicStockCommodity = (SporadicStockCommodity) parser;
        return Arrays.asList(
                String.valueOf(sporadicStockCommodity.getRefPrice()),
                sporadicStockCommodity.getCommName(),
                String.valueOf(sporadicStockCommodity.getMarketType()),
                String.valueOf(sporadicStockCommodity.getMarketCloseTime()),
                sporadicStockCommodity.getCommKey(),
                String.valueOf(sporadicStockCommodity.getLimitUp()),
                String.valueOf(sporadicStockCommodity.getIndustryType()),
                String.valueOf(sporadicStockCommodity.getLimitDown()),
                String.valueOf(sporadicStockCommodity.getAdvancedCategory()),
                String.valueOf(sporadicStockCommodity.getMarketOpenTime())
        );
    }
}
