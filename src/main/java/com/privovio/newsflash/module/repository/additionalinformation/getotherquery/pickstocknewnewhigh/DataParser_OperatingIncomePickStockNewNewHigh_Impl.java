/*
 * Converts a four-slot string list to an OperatingIncomePickStockNewNewHigh and back, with
 * yearMonth at index 0, the isNew flag at 1, date at 2 and commKey at 3 in both directions.
 */
package com.privovio.newsflash.module.repository.additionalinformation.getotherquery.pickstocknewnewhigh;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

public final class DataParser_OperatingIncomePickStockNewNewHigh_Impl implements DataParser {
  @Override
  public AdditionalInformation parse(List<String> data) {
    String yearMonth = data.get(0);
    // Any text other than "true" in some letter case, including null, is read as false.
    boolean isNew = Boolean.parseBoolean(data.get(1));
    // A date the parser returns null for falls back to Integer.MIN_VALUE.
    int date =
        Optional.ofNullable(PrimitiveParser.INSTANCE.parseIntOrNull(data.get(2))).orElse(Integer.MIN_VALUE);
    String commKey = data.get(3);
    return new OperatingIncomePickStockNewNewHigh(commKey, date, yearMonth, isNew);
  }

  @Override
  public List<String> toOrigin(AdditionalInformation rawData) {
    OperatingIncomePickStockNewNewHigh data = (OperatingIncomePickStockNewNewHigh) rawData;
    return Arrays.asList(
        data.getYearMonth(), String.valueOf(data.isNew()), String.valueOf(data.getDate()),
        data.getCommKey());
  }
}
