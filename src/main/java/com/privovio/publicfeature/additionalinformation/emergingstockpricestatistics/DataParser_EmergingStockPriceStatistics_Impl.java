/*
 * Converts one emerging-stock price-statistics record between a list of six strings and an
 * EmergingStockPriceStatistics. Indices 0 to 5 hold neutral volume, serial number, bid volume,
 * tick price, ask volume and commKey. toOrigin writes the same order that parse reads.
 */
package com.privovio.publicfeature.additionalinformation.emergingstockpricestatistics;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

public final class DataParser_EmergingStockPriceStatistics_Impl implements DataParser {
  public DataParser_EmergingStockPriceStatistics_Impl() {
  }

  /**
   * Needs at least six entries, or list.get throws IndexOutOfBoundsException. An unparsable long
   * becomes Long.MIN_VALUE. An unparsable tick price becomes Double.MIN_VALUE, the smallest
   * positive double, not a negative value.
   */
  @Override
  public AdditionalInformation parse(List<String> list) {
    EmergingStockPriceStatistics _returnValue;
    final long neutralVolume;
    final Long _tmp;
    _tmp = PrimitiveParser.INSTANCE.parseLongOrNull(list.get(0));
    if(_tmp==null) {
      neutralVolume = Long.MIN_VALUE;
    } else {
      neutralVolume = _tmp.longValue();
    }
    final long serialNumber;
    final Long _tmp_1;
    _tmp_1 = PrimitiveParser.INSTANCE.parseLongOrNull(list.get(1));
    if(_tmp_1==null) {
      serialNumber = Long.MIN_VALUE;
    } else {
      serialNumber = _tmp_1.longValue();
    }
    final long bidVolume;
    final Long _tmp_2;
    _tmp_2 = PrimitiveParser.INSTANCE.parseLongOrNull(list.get(2));
    if(_tmp_2==null) {
      bidVolume = Long.MIN_VALUE;
    } else {
      bidVolume = _tmp_2.longValue();
    }
    final double tickPrice;
    final Double _tmp_3;
    _tmp_3 = PrimitiveParser.INSTANCE.parseDoubleOrNull(list.get(3));
    if(_tmp_3==null) {
      tickPrice = Double.MIN_VALUE;
    } else {
      tickPrice = _tmp_3.doubleValue();
    }
    final long askVolume;
    final Long _tmp_4;
    _tmp_4 = PrimitiveParser.INSTANCE.parseLongOrNull(list.get(4));
    if(_tmp_4==null) {
      askVolume = Long.MIN_VALUE;
    } else {
      askVolume = _tmp_4.longValue();
    }
    final String commKey;
    commKey = list.get(5);
    // The constructor order differs from the list: serial number comes first and commKey second,
    // although they sit at indices 1 and 5.
    _returnValue = new EmergingStockPriceStatistics(serialNumber,commKey,bidVolume,askVolume,neutralVolume,tickPrice);
    return _returnValue;
  }

  /**
   * The cast is unchecked, so any other subtype throws ClassCastException.
   */
  @Override
  public List<String> toOrigin(AdditionalInformation entity) {
    EmergingStockPriceStatistics _castEntity = (EmergingStockPriceStatistics) entity;
    return Arrays.asList(String.valueOf(_castEntity.getNeutralVolume()),String.valueOf(_castEntity.getSerialNumber()),String.valueOf(_castEntity.getBidVolume()),String.valueOf(_castEntity.getTickPrice()),String.valueOf(_castEntity.getAskVolume()),_castEntity.getCommKey());
  }
}
