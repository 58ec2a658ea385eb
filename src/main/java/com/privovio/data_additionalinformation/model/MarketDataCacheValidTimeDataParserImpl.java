/*
 * Converts a three-value row into a MarketDataCacheValidTime and back, using the same column order
 * in both directions.
 */
package com.privovio.data_additionalinformation.model;

import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;
import com.privovio.domain_additionalinformation.data.MarketDataCacheValidTime;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

/**
 * Maps the three columns (到期時間, 商品類型, 開始時間) to a MarketDataCacheValidTime and back.
 */
public final class MarketDataCacheValidTimeDataParserImpl implements DataParser {

  /**
   * An unparseable time becomes Long.MIN_VALUE.
   */
  @Override
  public AdditionalInformation parse(final List<String> origin) {
    long expiredTime =
        Optional.ofNullable(PrimitiveParser.INSTANCE.parseLongOrNull(origin.get(0))).orElse(Long.MIN_VALUE);
    String commKey = origin.get(1);
    // A row with fewer than three values throws IndexOutOfBoundsException; in the socket data
    // source, that row is dropped.
    long openTime =
        Optional.ofNullable(PrimitiveParser.INSTANCE.parseLongOrNull(origin.get(2))).orElse(Long.MIN_VALUE);
    // The constructor's argument order (commKey, openTime, expiredTime) differs from the column
    // order (expired, key, open).
    return new MarketDataCacheValidTime(commKey, openTime, expiredTime);
  }

  @Override
  public List<String> toOrigin(final AdditionalInformation information) {
    // Any other information type throws ClassCastException.
    final MarketDataCacheValidTime validTime = (MarketDataCacheValidTime) information;
    return Arrays.asList(String.valueOf(validTime.getExpiredTime()),
        validTime.getCommKey(),
        String.valueOf(validTime.getOpenTime())
    );
  }
}
