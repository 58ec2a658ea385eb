/*
 * Converts between a seven-entry string list and an OperatingIncomePriceSalesRatioEvaluation
 * holding cheap, reasonable and expensive prices, each with its multiple, plus a date. Index 4 is
 * the date text. The other six entries are parsed as doubles, and each one that fails to parse
 * becomes Double.MIN_VALUE, so the object never holds null numbers. toOrigin writes the values
 * back in the order parse reads them.
 */
package com.privovio.newsflash.module.repository.additionalinformation.getmultiple.pricesalesratio;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import org.jetbrains.annotations.NotNull;

import java.util.Arrays;
import java.util.List;

public final class DataParser_OperatingIncomePriceSalesRatioEvaluation_Impl implements DataParser {

    @NotNull
    @Override
    public AdditionalInformation parse(@NotNull List<String> data) {
        // Expects at least seven entries; fewer make data.get throw IndexOutOfBoundsException.
        // Indices 0 and 1 are the cheap price and its multiple.
        Double cheapPrice = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(0));
        // Double.MIN_VALUE is about 4.9E-324, the smallest positive double, and stands in for any
        // value PrimitiveParser could not parse.
        double cheapPriceValue = Double.MIN_VALUE;
        if (cheapPrice != null) {
            cheapPriceValue = cheapPrice;
        }
        Double cheapPriceMultiple = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(1));
        double cheapPriceMultipleValue = Double.MIN_VALUE;
        if (cheapPriceMultiple != null) {
            cheapPriceMultipleValue = cheapPriceMultiple;
        }
        Double reasonablePrice = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(2));
        double reasonablePriceValue = Double.MIN_VALUE;
        if (reasonablePrice != null) {
            reasonablePriceValue = reasonablePrice;
        }
        Double reasonablePriceMultiple = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(3));
        double reasonablePriceMultipleValue = Double.MIN_VALUE;
        if (reasonablePriceMultiple != null) {
            reasonablePriceMultipleValue = reasonablePriceMultiple;
        }
        // The date at index 4 is kept as text, between the reasonable and expensive pairs.
        String date = data.get(4);
        Double expensivePrice = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(5));
        double expensivePriceValue = Double.MIN_VALUE;
        if (expensivePrice != null) {
            expensivePriceValue = expensivePrice;
        }
        Double expensivePriceMultiple = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(6));
        double expensivePriceMultipleValue = Double.MIN_VALUE;
        if (expensivePriceMultiple != null) {
            expensivePriceMultipleValue = expensivePriceMultiple;
        }

        // Constructor order runs from expensive to cheap, the reverse of the list order, so
        // positions must be matched by field and not by sequence.
        return new OperatingIncomePriceSalesRatioEvaluation(
                date,
                expensivePriceValue,
                expensivePriceMultipleValue,
                reasonablePriceValue,
                reasonablePriceMultipleValue,
                cheapPriceValue,
                cheapPriceMultipleValue
        );
    }

    @NotNull
    @Override
    public List<String> toOrigin(@NotNull AdditionalInformation data) {
        // Any other AdditionalInformation subtype makes this cast throw ClassCastException.
        OperatingIncomePriceSalesRatioEvaluation info = (OperatingIncomePriceSalesRatioEvaluation) data;
        double cheapPrice = info.getCheapPrice();
        double cheapPriceMultiple = info.getCheapPriceMultiple();
        double reasonablePrice = info.getReasonablePrice();
        double reasonablePriceMultiple = info.getReasonablePriceMultiple();
        String date = info.getDate();
        double expensivePrice = info.getExpensivePrice();
        double expensivePriceMultiple = info.getExpensivePriceMultiple();

        // Writes back in the list order parse reads; a fallback value becomes the text "4.9E-324",
        // so it comes back as the same number on a later parse.
        return Arrays.asList(
                String.valueOf(cheapPrice),
                String.valueOf(cheapPriceMultiple),
                String.valueOf(reasonablePrice),
                String.valueOf(reasonablePriceMultiple),
                date,
                String.valueOf(expensivePrice),
                String.valueOf(expensivePriceMultiple)
        );
    }
}
