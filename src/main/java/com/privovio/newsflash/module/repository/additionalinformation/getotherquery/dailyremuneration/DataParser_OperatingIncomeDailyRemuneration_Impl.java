/*
 * Maps a two-slot string list to an OperatingIncomeDailyRemuneration and back, with the
 * dailyRemuneration text unchanged at index 0 and the date at index 1.
 */
package com.privovio.newsflash.module.repository.additionalinformation.getotherquery.dailyremuneration;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

public final class DataParser_OperatingIncomeDailyRemuneration_Impl implements DataParser {
  @Override
  public AdditionalInformation parse(List<String> data) {
    String dailyRemuneration = data.get(0);
    // A date the parser returns null for becomes Integer.MIN_VALUE, and toOrigin writes it back as
    // "-2147483648".
    int date =
        Optional.ofNullable(PrimitiveParser.INSTANCE.parseIntOrNull(data.get(1))).orElse(Integer.MIN_VALUE);
    return new OperatingIncomeDailyRemuneration(date, dailyRemuneration);
  }

  @Override
  public List<String> toOrigin(AdditionalInformation rawData) {
    OperatingIncomeDailyRemuneration data = (OperatingIncomeDailyRemuneration) rawData;
    // Restores the order parse reads: text first, then date.
    return Arrays.asList(data.getDailyRemuneration(), String.valueOf(data.getDate()));
  }
}
