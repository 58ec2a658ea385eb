/*
 * Converts one emerging-stock commodity record between a list of eight strings and an
 * EmergingStockCommodity, in both directions. parse reads fixed indices and toOrigin writes the
 * same indices in the same order, so any change to a position must be made in both methods.
 */
package com.privovio.publicfeature.additionalinformation.emergingstockcommodity;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

public final class DataParser_EmergingStockCommodity_Impl implements DataParser {
  public DataParser_EmergingStockCommodity_Impl() {
  }

  /**
   * Needs at least eight entries; a shorter list makes list.get throw IndexOutOfBoundsException,
   * and entries past index 7 are ignored. When PrimitiveParser returns null for a numeric slot,
   * the field gets its type's MIN_VALUE instead of failing.
   */
  @Override
  public AdditionalInformation parse(List<String> list) {
    EmergingStockCommodity _returnValue;
    final double referencePrice;
    final Double _tmp;
    _tmp = PrimitiveParser.INSTANCE.parseDoubleOrNull(list.get(0));
    if(_tmp==null) {
      // Double.MIN_VALUE is the smallest positive double, about 4.9e-324. An unparsed price
      // therefore becomes a tiny positive number, while unparsed int and long slots become their
      // most negative value.
      referencePrice = Double.MIN_VALUE;
    } else {
      referencePrice = _tmp.doubleValue();
    }
    final String commName;
    // Text slots are taken as given, with no parsing.
    commName = list.get(1);
    final int marketType;
    final Integer _tmp_1;
    _tmp_1 = PrimitiveParser.INSTANCE.parseIntOrNull(list.get(2));
    if(_tmp_1==null) {
      marketType = Integer.MIN_VALUE;
    } else {
      marketType = _tmp_1.intValue();
    }
    final long marketCloseTime;
    final Long _tmp_2;
    _tmp_2 = PrimitiveParser.INSTANCE.parseLongOrNull(list.get(3));
    if(_tmp_2==null) {
      marketCloseTime = Long.MIN_VALUE;
    } else {
      marketCloseTime = _tmp_2.longValue();
    }
    final String commKey;
    commKey = list.get(4);
    final int industryType;
    final Integer _tmp_3;
    _tmp_3 = PrimitiveParser.INSTANCE.parseIntOrNull(list.get(5));
    if(_tmp_3==null) {
      industryType = Integer.MIN_VALUE;
    } else {
      industryType = _tmp_3.intValue();
    }
    final int advancedCategory;
    final Integer _tmp_4;
    _tmp_4 = PrimitiveParser.INSTANCE.parseIntOrNull(list.get(6));
    if(_tmp_4==null) {
      advancedCategory = Integer.MIN_VALUE;
    } else {
      advancedCategory = _tmp_4.intValue();
    }
    final long marketOpenTime;
    final Long _tmp_5;
    _tmp_5 = PrimitiveParser.INSTANCE.parseLongOrNull(list.get(7));
    if(_tmp_5==null) {
      marketOpenTime = Long.MIN_VALUE;
    } else {
      marketOpenTime = _tmp_5.longValue();
    }
    // The constructor order differs from the list order: commKey, at index 4, comes first, and
    // referencePrice, at index 0, comes sixth.
    _returnValue = new EmergingStockCommodity(commKey,commName,marketType,industryType,advancedCategory,referencePrice,marketOpenTime,marketCloseTime);
    return _returnValue;
  }

  /**
   * The cast is unchecked, so any other subtype throws ClassCastException. String.valueOf turns a
   * Long.MIN_VALUE placeholder into "-9223372036854775808".
   */
  @Override
  public List<String> toOrigin(AdditionalInformation entity) {
    EmergingStockCommodity _castEntity = (EmergingStockCommodity) entity;
    return Arrays.asList(String.valueOf(_castEntity.getReferencePrice()),_castEntity.getCommName(),String.valueOf(_castEntity.getMarketType()),String.valueOf(_castEntity.getMarketCloseTime()),_castEntity.getCommKey(),String.valueOf(_castEntity.getIndustryType()),String.valueOf(_castEntity.getAdvancedCategory()),String.valueOf(_castEntity.getMarketOpenTime()));
  }
}
