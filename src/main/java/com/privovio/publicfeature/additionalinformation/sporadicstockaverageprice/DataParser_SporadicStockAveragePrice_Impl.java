/*
 * Converts between a five-string positional record and a SporadicStockAveragePrice. parse reads
 * each index and substitutes the type's MIN_VALUE whenever PrimitiveParser returns null. toOrigin
 * writes the same five positions back with String.valueOf. Both methods share the index order
 * (time, serial number, average price, key, index), so changing one without the other misplaces
 * fields.
 */
package com.privovio.publicfeature.additionalinformation.sporadicstockaverageprice;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

public final class DataParser_SporadicStockAveragePrice_Impl implements DataParser {

    @Override
    public AdditionalInformation parse(List<String> origin) {
        // Each numeric field calls the parser twice: once to test for null and once for the value.
        // The list needs at least five entries, or get throws IndexOutOfBoundsException.
        long dealTimeInMillis = PrimitiveParser.INSTANCE.parseLongOrNull(origin.get(0)) == null ? Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(origin.get(0));

        long serialNumber = PrimitiveParser.INSTANCE.parseLongOrNull(origin.get(1)) == null ? Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(origin.get(1));

        // Double.MIN_VALUE is the smallest positive double (4.9E-324), not a negative number, so a
        // null average price becomes a tiny positive value.
        double averagePrice = PrimitiveParser.INSTANCE.parseDoubleOrNull(origin.get(2)) == null ? Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(origin.get(2));

        String commKey = origin.get(3);

        int index = PrimitiveParser.INSTANCE.parseIntOrNull(origin.get(4)) == null ? Integer.MIN_VALUE : PrimitiveParser.INSTANCE.parseIntOrNull(origin.get(4));

        return new SporadicStockAveragePrice(serialNumber, commKey, index, averagePrice, dealTimeInMillis);
    }


    @Override
    public List<String> toOrigin(AdditionalInformation parser) {
        SporadicStockAveragePrice sporadicStockAveragePrice = (SporadicStockAveragePrice) parser;
        return Arrays.asList(
                String.valueOf(sporadicStockAveragePrice.getTimeInMillis()),
                String.valueOf(sporadicStockAveragePrice.getSerialNumber()),
                String.valueOf(sporadicStockAveragePrice.getAveragePrice()),
                sporadicStockAveragePrice.getCommKey(),
                String.valueOf(sporadicStockAveragePrice.getIndex())
        );
    }
}
