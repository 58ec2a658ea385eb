/*
 * Converts an eleven-string positional record into a SporadicStockCandlestick and back. parse
 * reads indexes 0 to 10, converting numbers through PrimitiveParser and substituting Long, Integer
 * or Double MIN_VALUE when the parser returns null. It keeps the key at index 7 as raw text.
 * toOrigin writes the getters out in the same index order, so the two methods share one layout.
 */
package com.privovio.publicfeature.additionalinformation.sporadicstockcandlestick;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

public final class DataParser_SporadicStockCandlestick_Impl implements DataParser {

    @Override
    public AdditionalInformation parse(List<String> origin) {
        // The list must contain at least eleven elements; a shorter list makes get throw
        // IndexOutOfBoundsException before any object is built.
        long serialNumber = PrimitiveParser.INSTANCE.parseLongOrNull(origin.get(0)) == null ? Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(origin.get(0));

        long amountInRange = PrimitiveParser.INSTANCE.parseLongOrNull(origin.get(1)) == null ? Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(origin.get(1));

        double close = PrimitiveParser.INSTANCE.parseDoubleOrNull(origin.get(2)) == null ? Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(origin.get(2));

        long time = PrimitiveParser.INSTANCE.parseLongOrNull(origin.get(3)) == null ? Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(origin.get(3));

        // timeRange and index (index 8) are ints whose missing marker is Integer.MIN_VALUE
        // (-2147483648).
        int timeRange = PrimitiveParser.INSTANCE.parseIntOrNull(origin.get(4)) == null ? Integer.MIN_VALUE : PrimitiveParser.INSTANCE.parseIntOrNull(origin.get(4));

        double low = PrimitiveParser.INSTANCE.parseDoubleOrNull(origin.get(5)) == null ? Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(origin.get(5));

        double high = PrimitiveParser.INSTANCE.parseDoubleOrNull(origin.get(6)) == null ? Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(origin.get(6));

        String commKey = origin.get(7);

        int index = PrimitiveParser.INSTANCE.parseIntOrNull(origin.get(8)) == null ? Integer.MIN_VALUE : PrimitiveParser.INSTANCE.parseIntOrNull(origin.get(8));

        long totalAmount = PrimitiveParser.INSTANCE.parseLongOrNull(origin.get(9)) == null ? Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(origin.get(9));

        double open = PrimitiveParser.INSTANCE.parseDoubleOrNull(origin.get(10)) == null ? Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(origin.get(10));

        // Argument order here (key, serial, index, range, open, high, low, close, amounts, time)
        // differs from the list order. A swap between two same-typed arguments, such as high and
        // low, would still compile but store the values in the wrong fields.
        return new SporadicStockCandlestick(commKey, serialNumber, index, timeRange, open, high, low, close, amountInRange, totalAmount, time);
    }


    @Override
    public List<String> toOrigin(AdditionalInformation parser) {
        SporadicStockCandlestick sporadicStockCandlestick = (SporadicStockCandlestick) parser;
        // String.valueOf turns a double sentinel into "4.9E-324" and a long sentinel into its full
        // negative literal. A record parsed from missing fields is therefore written back with
        // those values, not the original text.
        return Arrays.asList(
                String.valueOf(sporadicStockCandlestick.getSerialNumber()),
                String.valueOf(sporadicStockCandlestick.getAmountInRange()),
                String.valueOf(sporadicStockCandlestick.getClose()),
                String.valueOf(sporadicStockCandlestick.getTime()),
                String.valueOf(sporadicStockCandlestick.getTimeRange()),
                String.valueOf(sporadicStockCandlestick.getLow()),
                String.valueOf(sporadicStockCandlestick.getHigh()),
                sporadicStockCandlestick.getCommKey(),
                String.valueOf(sporadicStockCandlestick.getIndex()),
                String.valueOf(sporadicStockCandlestick.getTotalAmount()),
                String.valueOf(sporadicStockCandlestick.getOpen())
        );
    }
}
