/*
 * Converts a positional list of ten strings into a StockCommodity and back. parse reads each index
 * in turn. Numeric entries go through PrimitiveParser, and any null result is replaced with the
 * MIN_VALUE of the field's primitive type. Text entries pass through unchanged. toOrigin writes
 * the fields back to the same indices. The list order differs from the constructor order, so both
 * methods must be edited together when a field moves.
 */
package com.privovio.publicfeature.additionalinformation.stockcommodity;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

public final class DataParser_StockCommodity_Impl implements DataParser {

  @Override
  public AdditionalInformation parse(final List<String> bids) {
    // Index 0 is the reference price. A list shorter than ten entries throws
    // IndexOutOfBoundsException at the first missing index, and entries after index 9 are never
    // read.
    Double parsedRefPrice = PrimitiveParser.INSTANCE
        .parseDoubleOrNull(bids.get(0));
    // Prices fall back to Double.MIN_VALUE, the smallest positive double, which toOrigin writes as
    // 4.9E-324.
    double inputRefPrice = parsedRefPrice != null ? parsedRefPrice : Double.MIN_VALUE;

    String inputCommName = bids.get(1);

    Integer parsedMarketType = PrimitiveParser.INSTANCE
        .parseIntOrNull(bids.get(2));
    // Integer fields fall back to Integer.MIN_VALUE, which is written back as -2147483648.
    int inputMarketType = parsedMarketType != null ? parsedMarketType : Integer.MIN_VALUE;

    Long parsedMarketCloseTime = PrimitiveParser.INSTANCE
        .parseLongOrNull(bids.get(3));
    // Time fields fall back to Long.MIN_VALUE, which is written back as -9223372036854775808.
    long inputMarketCloseTime = parsedMarketCloseTime != null ? parsedMarketCloseTime : Long.MIN_VALUE;

    String inputCommKey = bids.get(4);

    Double parsedLimitUp = PrimitiveParser.INSTANCE
        .parseDoubleOrNull(bids.get(5));
    double inputLimitUp = parsedLimitUp != null ? parsedLimitUp : Double.MIN_VALUE;

    Integer parsedIndustryType = PrimitiveParser.INSTANCE
        .parseIntOrNull(bids.get(6));
    int inputIndustryType = parsedIndustryType != null ? parsedIndustryType : Integer.MIN_VALUE;

    Double parsedLimitDown = PrimitiveParser.INSTANCE
        .parseDoubleOrNull(bids.get(7));
    double inputLimitDown = parsedLimitDown != null ? parsedLimitDown : Double.MIN_VALUE;

    Integer parsedAdvancedCategory = PrimitiveParser.INSTANCE
        .parseIntOrNull(bids.get(8));
    int inputAdvancedCategory = parsedAdvancedCategory != null ? parsedAdvancedCategory : Integer.MIN_VALUE;

    Long parsedMarketOpenTime = PrimitiveParser.INSTANCE
        .parseLongOrNull(bids.get(9));
    long inputMarketOpenTime = parsedMarketOpenTime != null ? parsedMarketOpenTime : Long.MIN_VALUE;

    // Arguments follow the constructor's order, key and name first, not the list's index order.
    return new StockCommodity(inputCommKey,
        inputCommName,
        inputMarketType,
        inputIndustryType,
        inputAdvancedCategory,
        inputRefPrice,
        inputLimitUp,
        inputLimitDown,
        inputMarketOpenTime,
        inputMarketCloseTime
    );
  }

  @Override
  public List<String> toOrigin(final AdditionalInformation additionalInfo) {
    // The cast throws ClassCastException for any other AdditionalInformation type.
    final StockCommodity additionalInfo1 = (StockCommodity) additionalInfo;

    // Uses the same index order as parse: price at 0, name at 1, key at 4 and open time last at 9.
    return Arrays.asList(String.valueOf(additionalInfo1.getRefPrice()),
        additionalInfo1.getCommName(),
        String.valueOf(additionalInfo1.getMarketType()),
        String.valueOf(additionalInfo1.getMarketCloseTime()),
        additionalInfo1.getCommKey(),
        String.valueOf(additionalInfo1.getLimitUp()),
        String.valueOf(additionalInfo1.getIndustryType()),
        String.valueOf(additionalInfo1.getLimitDown()),
        String.valueOf(additionalInfo1.getAdvancedCategory()),
        String.valueOf(additionalInfo1.getMarketOpenTime())
    );
  }
}
