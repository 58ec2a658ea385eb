/*
 * Converts between a five-string record and an EmergingStockAveragePrice. parse reads positions 0
 * to 4 as time, serial number, average price, comm key and index, and toOrigin writes those
 * getters back in the same positions. A numeric cell the parser returns null for becomes the
 * type's MIN_VALUE instead of failing.
 */
package com.privovio.publicfeature.additionalinformation.emergingstockaverageprice;

import androidx.annotation.NonNull;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

public final class DataParser_EmergingStockAveragePrice_Impl implements DataParser {
  @NonNull
  @Override
  public AdditionalInformation parse(@NonNull List<String> data) {
    long t;
    // The list needs at least five entries, since List.get past its size throws
    // IndexOutOfBoundsException.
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
      // Double.MIN_VALUE is the smallest positive double (about 4.9e-324), not a negative number.
      t2 = Double.MIN_VALUE;
    } else {
      t2 = __parse5;
    }
    java.lang.String t3 = data.get(3);
    int t4;
    Integer __parse7 = PrimitiveParser.INSTANCE.parseIntOrNull(data.get(4));
    if(__parse7 == null) {
      t4 = Integer.MIN_VALUE;
    } else {
      t4 = __parse7;
    }
    // The constructor takes the values from positions 1, 3, 4, 2, 0, in that order.
    return new EmergingStockAveragePrice(
        t1,t3,t4,t2,t
    );
  }

  @NonNull
  @Override
  public List<String> toOrigin(@NonNull AdditionalInformation data) {
    // Any other AdditionalInformation subtype throws ClassCastException here.
    EmergingStockAveragePrice tcasted = (EmergingStockAveragePrice) data;
    return Arrays.asList(
        String.valueOf(tcasted.getTimeInMillis()),String.valueOf(tcasted.getSerialNumber()),String.valueOf(tcasted.getAveragePrice()),tcasted.getCommKey(),String.valueOf(tcasted.getIndex())
    );
  }
}
