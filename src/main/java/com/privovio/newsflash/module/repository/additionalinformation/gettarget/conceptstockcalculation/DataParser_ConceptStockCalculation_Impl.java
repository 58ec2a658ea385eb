/*
 * Converts a twelve-slot string list to a ConceptStockCalculation and back. Only index 7, commKey,
 * stays text; the other eleven slots are parsed into primitive longs and doubles, and each is
 * replaced by a sentinel when the parser returns null. toOrigin writes the slots in the index
 * order parse reads them, not in the constructor's order.
 * TargetFinder_ConceptStockCalculation_Impl reads the commKey from the resulting record.
 */
package com.privovio.newsflash.module.repository.additionalinformation.gettarget.conceptstockcalculation;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

/**
* DataParser implementaion for ConceptStockCalculation
*/
public final class DataParser_ConceptStockCalculation_Impl implements DataParser {
  @Override
  public AdditionalInformation parse(List<String> data) {
    // Long fields fall back to Long.MIN_VALUE, which toOrigin writes as "-9223372036854775808".
    long dealTimeInMillis =
        Optional.ofNullable(PrimitiveParser.INSTANCE.parseLongOrNull(data.get(0))).orElse(Long.MIN_VALUE);
    long serialNumber =
        Optional.ofNullable(PrimitiveParser.INSTANCE.parseLongOrNull(data.get(1))).orElse(Long.MIN_VALUE);
    // Double fields fall back to Double.MIN_VALUE, the smallest positive double, so a missing
    // price is stored as 4.9E-324 rather than as zero or a negative marker.
    double closePrice =
        Optional.ofNullable(PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(2))).orElse(Double.MIN_VALUE);
    long dealAmount =
        Optional.ofNullable(PrimitiveParser.INSTANCE.parseLongOrNull(data.get(3))).orElse(Long.MIN_VALUE);
    double averagePrice =
        Optional.ofNullable(PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(4))).orElse(Double.MIN_VALUE);
    double lowestPrice =
        Optional.ofNullable(PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(5))).orElse(Double.MIN_VALUE);
    double highestPrice =
        Optional.ofNullable(PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(6))).orElse(Double.MIN_VALUE);
    // commKey sits between the price fields at index 7 and is passed through without parsing, so
    // it is null whenever the list holds null there.
    String commKey = data.get(7);
    double priceChanged =
        Optional.ofNullable(PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(8))).orElse(Double.MIN_VALUE);
    double priceChangedPercentage =
        Optional.ofNullable(PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(9))).orElse(Double.MIN_VALUE);
    long totalVolume =
        Optional.ofNullable(PrimitiveParser.INSTANCE.parseLongOrNull(data.get(10))).orElse(Long.MIN_VALUE);
    double openPrice =
        Optional.ofNullable(PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(11))).orElse(Double.MIN_VALUE);
    // The constructor takes commKey first and closePrice second, while the list holds
    // dealTimeInMillis at index 0 and closePrice at index 2.
    return new ConceptStockCalculation(
        commKey,
        closePrice,
        dealAmount,
        totalVolume,
        priceChangedPercentage,
        priceChanged,
        dealTimeInMillis,
        serialNumber,
        highestPrice,
        lowestPrice,
        openPrice,
        averagePrice);
  }

  @Override
  public List<String> toOrigin(AdditionalInformation rawData) {
    ConceptStockCalculation data = (ConceptStockCalculation) rawData;
    return Arrays.asList(
        String.valueOf(data.getDealTimeInMillis()),
        String.valueOf(data.getSerialNumber()),
        String.valueOf(data.getClosePrice()),
        String.valueOf(data.getDealAmount()),
        String.valueOf(data.getAveragePrice()),
        String.valueOf(data.getLowestPrice()),
        String.valueOf(data.getHighestPrice()),
        data.getCommKey(),
        String.valueOf(data.getPriceChanged()),
        String.valueOf(data.getPriceChangedPercentage()),
        String.valueOf(data.getTotalVolume()),
        String.valueOf(data.getOpenPrice()));
  }
}
