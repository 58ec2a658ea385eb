/*
 * Maps an eleven-string record to and from an EmergingStockCandlestick. parse reads positions 0 to
 * 10 as serial number, amount in range, close, time, time range, low, high, comm key, index, total
 * amount and open. It takes the type's MIN_VALUE whenever the parser returns null. toOrigin writes
 * the getters back in those same positions.
 */
package com.privovio.publicfeature.additionalinformation.emergingstockcandlestick;

import androidx.annotation.NonNull;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

public final class DataParser_EmergingStockCandlestick_Impl implements DataParser {
  @NonNull
  @Override
  public AdditionalInformation parse(@NonNull List<String> data) {
    long t;
    // A list with fewer than eleven entries throws IndexOutOfBoundsException at the first missing
    // get.
    Long __parse1 = PrimitiveParser.INSTANCE.parseLongOrNull(data.get(0));
    if(__parse1 == null) {
      t = Long.MIN_VALUE;
    } else {
      t = __parse1;
    }
    long t1;
    Long __parse3 = PrimitiveParser.INSTANCE.parseLongOrNull(data.get(1));
    if(__parse3 == null) {
      t1 = Long.MIN_VALUE;
    } else {
      t1 = __parse3;
    }
    double t2;
    Double __parse5 = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(2));
    if(__parse5 == null) {
      t2 = Double.MIN_VALUE;
    } else {
      t2 = __parse5;
    }
    long t3;
    Long __parse7 = PrimitiveParser.INSTANCE.parseLongOrNull(data.get(3));
    if(__parse7 == null) {
      t3 = Long.MIN_VALUE;
    } else {
      t3 = __parse7;
    }
    int t4;
    // Time range and index are ints, so a null parse gives Integer.MIN_VALUE (-2147483648), which
    // toOrigin later writes out as that text.
    Integer __parse9 = PrimitiveParser.INSTANCE.parseIntOrNull(data.get(4));
    if(__parse9 == null) {
      t4 = Integer.MIN_VALUE;
    } else {
      t4 = __parse9;
    }
    double t5;
    // Double.MIN_VALUE is the smallest positive double (about 4.9e-324), not a negative marker.
    Double __parse11 = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(5));
    if(__parse11 == null) {
      t5 = Double.MIN_VALUE;
    } else {
      t5 = __parse11;
    }
    double t6;
    Double __parse13 = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(6));
    if(__parse13 == null) {
      t6 = Double.MIN_VALUE;
    } else {
      t6 = __parse13;
    }
    // The comm key is stored as given, with no parsing or fallback.
    java.lang.String t7 = data.get(7);
    int t8;
    Integer __parse15 = PrimitiveParser.INSTANCE.parseIntOrNull(data.get(8));
    if(__parse15 == null) {
      t8 = Integer.MIN_VALUE;
    } else {
      t8 = __parse15;
    }
    long t9;
    Long __parse17 = PrimitiveParser.INSTANCE.parseLongOrNull(data.get(9));
    if(__parse17 == null) {
      t9 = Long.MIN_VALUE;
    } else {
      t9 = __parse17;
    }
    double t10;
    Double __parse19 = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(10));
    if(__parse19 == null) {
      t10 = Double.MIN_VALUE;
    } else {
      t10 = __parse19;
    }
    // The constructor arguments come from positions 7, 0, 8, 4, 10, 6, 5, 2, 1, 9, 3, not in list
    // order.
    return new EmergingStockCandlestick(
        t7,t,t8,t4,t10,t6,t5,t2,t1,
        t9,t3
    );
  }

  @NonNull
  @Override
  public List<String> toOrigin(@NonNull AdditionalInformation data) {
    // Any other AdditionalInformation subtype throws ClassCastException here.
    EmergingStockCandlestick tcasted = (EmergingStockCandlestick) data;
    return Arrays.asList(
        String.valueOf(tcasted.getSerialNumber()),String.valueOf(tcasted.getAmountInRange()),String.valueOf(tcasted.getClose()),String.valueOf(tcasted.getTime()),String.valueOf(tcasted.getTimeRange()),String.valueOf(tcasted.getLow()),String.valueOf(tcasted.getHigh()),tcasted.getCommKey(),String.valueOf(tcasted.getIndex()),String.valueOf(tcasted.getTotalAmount()),String.valueOf(tcasted.getOpen())
    );
  }
}
