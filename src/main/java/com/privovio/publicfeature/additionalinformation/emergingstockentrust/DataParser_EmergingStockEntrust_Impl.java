/*
 * Converts one emerging-stock entrust record between a list of 23 strings and an
 * EmergingStockEntrust. The list holds the serial number, the time in milliseconds and the
 * commKey, then five levels of four values each: bid price, bid volume, ask price and ask volume.
 * The levels appear in the order 1, 3, 2, 5, 4. parse reads these fixed indices and toOrigin
 * writes them back in the same order, so moving one position means changing both methods.
 */
package com.privovio.publicfeature.additionalinformation.emergingstockentrust;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

public final class DataParser_EmergingStockEntrust_Impl implements DataParser {
  public DataParser_EmergingStockEntrust_Impl() {
  }

  /**
   * Needs at least 23 entries (indices 0 to 22); a shorter list makes list.get throw
   * IndexOutOfBoundsException, and extra entries are ignored. Every numeric slot follows one rule:
   * when PrimitiveParser returns null, the field takes its type's MIN_VALUE instead of failing.
   * One unparsable entry therefore leaves the other fields intact.
   */
  @Override
  public AdditionalInformation parse(List<String> list) {
    EmergingStockEntrust _returnValue;
    final long serialNumber;
    final Long _tmp;
    _tmp = PrimitiveParser.INSTANCE.parseLongOrNull(list.get(0));
    if(_tmp==null) {
      serialNumber = Long.MIN_VALUE;
    } else {
      serialNumber = _tmp.longValue();
    }
    final long timeInMillis;
    final Long _tmp_1;
    _tmp_1 = PrimitiveParser.INSTANCE.parseLongOrNull(list.get(1));
    if(_tmp_1==null) {
      timeInMillis = Long.MIN_VALUE;
    } else {
      timeInMillis = _tmp_1.longValue();
    }
    // commKey at index 2 is kept as the raw string, with no parsing or check.
    final String commKey;
    commKey = list.get(2);
    final double bid1Price;
    final Double _tmp_2;
    _tmp_2 = PrimitiveParser.INSTANCE.parseDoubleOrNull(list.get(3));
    if(_tmp_2==null) {
      // Double.MIN_VALUE is the smallest positive double, about 4.9e-324. An unparsed price
      // therefore becomes a tiny positive number, while an unparsed volume becomes the negative
      // Long.MIN_VALUE.
      bid1Price = Double.MIN_VALUE;
    } else {
      bid1Price = _tmp_2.doubleValue();
    }
    final long bid1Volume;
    final Long _tmp_3;
    _tmp_3 = PrimitiveParser.INSTANCE.parseLongOrNull(list.get(4));
    if(_tmp_3==null) {
      bid1Volume = Long.MIN_VALUE;
    } else {
      bid1Volume = _tmp_3.longValue();
    }
    // Each level takes four consecutive indices. Level 1 spans 3 to 6, so ask1Price is at 5 and
    // ask1Volume at 6.
    final double ask1Price;
    final Double _tmp_4;
    _tmp_4 = PrimitiveParser.INSTANCE.parseDoubleOrNull(list.get(5));
    if(_tmp_4==null) {
      ask1Price = Double.MIN_VALUE;
    } else {
      ask1Price = _tmp_4.doubleValue();
    }
    final long ask1Volume;
    final Long _tmp_5;
    _tmp_5 = PrimitiveParser.INSTANCE.parseLongOrNull(list.get(6));
    if(_tmp_5==null) {
      ask1Volume = Long.MIN_VALUE;
    } else {
      ask1Volume = _tmp_5.longValue();
    }
    // Level 3 follows level 1 directly and spans indices 7 to 10. Level 2 comes after it, at 11 to
    // 14.
    final double bid3Price;
    final Double _tmp_6;
    _tmp_6 = PrimitiveParser.INSTANCE.parseDoubleOrNull(list.get(7));
    if(_tmp_6==null) {
      bid3Price = Double.MIN_VALUE;
    } else {
      bid3Price = _tmp_6.doubleValue();
    }
    final long bid3Volume;
    final Long _tmp_7;
    _tmp_7 = PrimitiveParser.INSTANCE.parseLongOrNull(list.get(8));
    if(_tmp_7==null) {
      bid3Volume = Long.MIN_VALUE;
    } else {
      bid3Volume = _tmp_7.longValue();
    }
    final double ask3Price;
    final Double _tmp_8;
    _tmp_8 = PrimitiveParser.INSTANCE.parseDoubleOrNull(list.get(9));
    if(_tmp_8==null) {
      ask3Price = Double.MIN_VALUE;
    } else {
      ask3Price = _tmp_8.doubleValue();
    }
    final long ask3Volume;
    final Long _tmp_9;
    _tmp_9 = PrimitiveParser.INSTANCE.parseLongOrNull(list.get(10));
    if(_tmp_9==null) {
      ask3Volume = Long.MIN_VALUE;
    } else {
      ask3Volume = _tmp_9.longValue();
    }
    final double bid2Price;
    final Double _tmp_10;
    _tmp_10 = PrimitiveParser.INSTANCE.parseDoubleOrNull(list.get(11));
    if(_tmp_10==null) {
      bid2Price = Double.MIN_VALUE;
    } else {
      bid2Price = _tmp_10.doubleValue();
    }
    final long bid2Volume;
    final Long _tmp_11;
    _tmp_11 = PrimitiveParser.INSTANCE.parseLongOrNull(list.get(12));
    if(_tmp_11==null) {
      bid2Volume = Long.MIN_VALUE;
    } else {
      bid2Volume = _tmp_11.longValue();
    }
    final double ask2Price;
    final Double _tmp_12;
    _tmp_12 = PrimitiveParser.INSTANCE.parseDoubleOrNull(list.get(13));
    if(_tmp_12==null) {
      ask2Price = Double.MIN_VALUE;
    } else {
      ask2Price = _tmp_12.doubleValue();
    }
    final long ask2Volume;
    final Long _tmp_13;
    _tmp_13 = PrimitiveParser.INSTANCE.parseLongOrNull(list.get(14));
    if(_tmp_13==null) {
      ask2Volume = Long.MIN_VALUE;
    } else {
      ask2Volume = _tmp_13.longValue();
    }
    // Level 5 spans indices 15 to 18, and level 4 takes the last four, 19 to 22.
    final double bid5Price;
    final Double _tmp_14;
    _tmp_14 = PrimitiveParser.INSTANCE.parseDoubleOrNull(list.get(15));
    if(_tmp_14==null) {
      bid5Price = Double.MIN_VALUE;
    } else {
      bid5Price = _tmp_14.doubleValue();
    }
    final long bid5Volume;
    final Long _tmp_15;
    _tmp_15 = PrimitiveParser.INSTANCE.parseLongOrNull(list.get(16));
    if(_tmp_15==null) {
      bid5Volume = Long.MIN_VALUE;
    } else {
      bid5Volume = _tmp_15.longValue();
    }
    final double ask5Price;
    final Double _tmp_16;
    _tmp_16 = PrimitiveParser.INSTANCE.parseDoubleOrNull(list.get(17));
    if(_tmp_16==null) {
      ask5Price = Double.MIN_VALUE;
    } else {
      ask5Price = _tmp_16.doubleValue();
    }
    final long ask5Volume;
    final Long _tmp_17;
    _tmp_17 = PrimitiveParser.INSTANCE.parseLongOrNull(list.get(18));
    if(_tmp_17==null) {
      ask5Volume = Long.MIN_VALUE;
    } else {
      ask5Volume = _tmp_17.longValue();
    }
    final double bid4Price;
    final Double _tmp_18;
    _tmp_18 = PrimitiveParser.INSTANCE.parseDoubleOrNull(list.get(19));
    if(_tmp_18==null) {
      bid4Price = Double.MIN_VALUE;
    } else {
      bid4Price = _tmp_18.doubleValue();
    }
    final long bid4Volume;
    final Long _tmp_19;
    _tmp_19 = PrimitiveParser.INSTANCE.parseLongOrNull(list.get(20));
    if(_tmp_19==null) {
      bid4Volume = Long.MIN_VALUE;
    } else {
      bid4Volume = _tmp_19.longValue();
    }
    final double ask4Price;
    final Double _tmp_20;
    _tmp_20 = PrimitiveParser.INSTANCE.parseDoubleOrNull(list.get(21));
    if(_tmp_20==null) {
      ask4Price = Double.MIN_VALUE;
    } else {
      ask4Price = _tmp_20.doubleValue();
    }
    final long ask4Volume;
    final Long _tmp_21;
    _tmp_21 = PrimitiveParser.INSTANCE.parseLongOrNull(list.get(22));
    if(_tmp_21==null) {
      ask4Volume = Long.MIN_VALUE;
    } else {
      ask4Volume = _tmp_21.longValue();
    }
    // The constructor takes every bid pair from level 1 to 5, then every ask pair from level 1 to
    // 5, then time and serial number last. This call reorders the values away from list positions.
    // Swapping two arguments of the same type would still compile, so check each name against its
    // parameter.
    _returnValue = new EmergingStockEntrust(commKey,bid1Price,bid1Volume,bid2Price,bid2Volume,bid3Price,bid3Volume,bid4Price,bid4Volume,bid5Price,bid5Volume,ask1Price,ask1Volume,ask2Price,ask2Volume,ask3Price,ask3Volume,ask4Price,ask4Volume,ask5Price,ask5Volume,timeInMillis,serialNumber);
    return _returnValue;
  }

  /**
   * The cast is unchecked, so an entity of any other AdditionalInformation subtype throws
   * ClassCastException.
   */
  @Override
  public List<String> toOrigin(AdditionalInformation entity) {
    EmergingStockEntrust _castEntity = (EmergingStockEntrust) entity;
    // Writes the 23 values in the index order parse reads, including the 1, 3, 2, 5, 4 level
    // order, so the result has the positions parse expects. String.valueOf formats the numbers:
    // 12.5 becomes "12.5", and a Long.MIN_VALUE placeholder becomes "-9223372036854775808".
    return Arrays.asList(String.valueOf(_castEntity.getSerialNumber()),String.valueOf(_castEntity.getTimeInMillis()),_castEntity.getCommKey(),String.valueOf(_castEntity.getBid1Price()),String.valueOf(_castEntity.getBid1Volume()),String.valueOf(_castEntity.getAsk1Price()),String.valueOf(_castEntity.getAsk1Volume()),String.valueOf(_castEntity.getBid3Price()),String.valueOf(_castEntity.getBid3Volume()),String.valueOf(_castEntity.getAsk3Price()),String.valueOf(_castEntity.getAsk3Volume()),String.valueOf(_castEntity.getBid2Price()),String.valueOf(_castEntity.getBid2Volume()),String.valueOf(_castEntity.getAsk2Price()),String.valueOf(_castEntity.getAsk2Volume()),String.valueOf(_castEntity.getBid5Price()),String.valueOf(_castEntity.getBid5Volume()),String.valueOf(_castEntity.getAsk5Price()),String.valueOf(_castEntity.getAsk5Volume()),String.valueOf(_castEntity.getBid4Price()),String.valueOf(_castEntity.getBid4Volume()),String.valueOf(_castEntity.getAsk4Price()),String.valueOf(_castEntity.getAsk4Volume()));
  }
}
