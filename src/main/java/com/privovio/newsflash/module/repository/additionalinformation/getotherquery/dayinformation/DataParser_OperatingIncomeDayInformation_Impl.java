/*
 * Maps an eight-slot string list to an OperatingIncomeDayInformation and back. Every slot is
 * numeric and becomes a primitive, so a slot the parser returns null for is replaced by a
 * sentinel: Integer.MIN_VALUE for the two int fields and Double.MIN_VALUE for the six double
 * fields. toOrigin writes the slots in the same index order parse reads them, which differs from
 * the constructor's argument order.
 */
package com.privovio.newsflash.module.repository.additionalinformation.getotherquery.dayinformation;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

public final class DataParser_OperatingIncomeDayInformation_Impl implements DataParser {
  @Override
  public AdditionalInformation parse(List<String> data) {
    // Double.MIN_VALUE is the smallest positive double, not a negative number, so a missing value
    // here is stored as a tiny positive amount that toOrigin writes back as "4.9E-324".
    double remunerationSince2018 =
        Optional.ofNullable(PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(0))).orElse(Double.MIN_VALUE);
    double yearRateSince2018 =
        Optional.ofNullable(PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(1))).orElse(Double.MIN_VALUE);
    int holdingDays =
        Optional.ofNullable(PrimitiveParser.INSTANCE.parseIntOrNull(data.get(2))).orElse(Integer.MIN_VALUE);
    int conversionDate =
        Optional.ofNullable(PrimitiveParser.INSTANCE.parseIntOrNull(data.get(3))).orElse(Integer.MIN_VALUE);
    double latestIndex =
        Optional.ofNullable(PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(4))).orElse(Double.MIN_VALUE);
    double currentRemuneration =
        Optional.ofNullable(PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(5))).orElse(Double.MIN_VALUE);
    double change =
        Optional.ofNullable(PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(6))).orElse(Double.MIN_VALUE);
    double changeRange =
        Optional.ofNullable(PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(7))).orElse(Double.MIN_VALUE);
    // The constructor starts with latestIndex, read from index 4, while remunerationSince2018,
    // read from index 0, comes seventh.
    return new OperatingIncomeDayInformation(
        latestIndex,
        change,
        changeRange,
        currentRemuneration,
        conversionDate,
        holdingDays,
        remunerationSince2018,
        yearRateSince2018);
  }

  @Override
  public List<String> toOrigin(AdditionalInformation rawData) {
    OperatingIncomeDayInformation data = (OperatingIncomeDayInformation) rawData;
    return Arrays.asList(
        String.valueOf(data.getRemunerationSince2018()),
        String.valueOf(data.getYearRateSince2018()),
        String.valueOf(data.getHoldingDays()),
        String.valueOf(data.getConversionDate()),
        String.valueOf(data.getLatestIndex()),
        String.valueOf(data.getCurrentRemuneration()),
        String.valueOf(data.getChange()),
        String.valueOf(data.getChangeRange()));
  }
}
