/*
 * Maps a 23-string record to and from an EmergingStockCalculation. parse reads each position with
 * the PrimitiveParser method for its type and puts in the type's MIN_VALUE whenever that parser
 * returns null. It keeps position 12, the comm key, as a raw string. toOrigin turns each getter
 * back into text in the same positions, so this list layout is the contract both methods share.
 */
package com.privovio.publicfeature.additionalinformation.emergingstockcalculation;

import androidx.annotation.NonNull;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

public final class DataParser_EmergingStockCalculation_Impl implements DataParser {
  @NonNull
  @Override
  public AdditionalInformation parse(@NonNull List<String> data) {
    long t;
    // Positions 0 to 3 are deal time, major total volume, retail total volume and serial number,
    // in the order toOrigin writes them. A list shorter than 23 entries throws
    // IndexOutOfBoundsException at the first missing get.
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
    long t2;
    Long __parse5 = PrimitiveParser.INSTANCE.parseLongOrNull(data.get(2));
    if(__parse5 == null) {
      t2 = Long.MIN_VALUE;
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
    byte t4;
    // Transaction type is a byte, and its fallback Byte.MIN_VALUE is -128, which a real record
    // could also carry, so a stored -128 cannot be told apart from a missing one. The same holds
    // for Long.MIN_VALUE on the long fields.
    Byte __parse9 = PrimitiveParser.INSTANCE.parseByteOrNull(data.get(4));
    if(__parse9 == null) {
      t4 = Byte.MIN_VALUE;
    } else {
      t4 = __parse9;
    }
    double t5;
    // Double fallbacks use Double.MIN_VALUE, the smallest positive double (about 4.9e-324), so a
    // missing price reads as a tiny positive number and not a negative marker.
    Double __parse11 = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(5));
    if(__parse11 == null) {
      t5 = Double.MIN_VALUE;
    } else {
      t5 = __parse11;
    }
    long t6;
    // Deal amount at position 6 is parsed as a long, unlike the prices around it.
    Long __parse13 = PrimitiveParser.INSTANCE.parseLongOrNull(data.get(6));
    if(__parse13 == null) {
      t6 = Long.MIN_VALUE;
    } else {
      t6 = __parse13;
    }
    double t7;
    Double __parse15 = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(7));
    if(__parse15 == null) {
      t7 = Double.MIN_VALUE;
    } else {
      t7 = __parse15;
    }
    double t8;
    Double __parse17 = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(8));
    if(__parse17 == null) {
      t8 = Double.MIN_VALUE;
    } else {
      t8 = __parse17;
    }
    double t9;
    Double __parse19 = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(9));
    if(__parse19 == null) {
      t9 = Double.MIN_VALUE;
    } else {
      t9 = __parse19;
    }
    double t10;
    Double __parse21 = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(10));
    if(__parse21 == null) {
      t10 = Double.MIN_VALUE;
    } else {
      t10 = __parse21;
    }
    double t11;
    Double __parse23 = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(11));
    if(__parse23 == null) {
      t11 = Double.MIN_VALUE;
    } else {
      t11 = __parse23;
    }
    // The comm key is kept unparsed and gets no fallback. It is also the value the matching
    // TargetFinder returns.
    java.lang.String t12 = data.get(12);
    double t13;
    Double __parse25 = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(13));
    if(__parse25 == null) {
      t13 = Double.MIN_VALUE;
    } else {
      t13 = __parse25;
    }
    double t14;
    Double __parse27 = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(14));
    if(__parse27 == null) {
      t14 = Double.MIN_VALUE;
    } else {
      t14 = __parse27;
    }
    long t15;
    // Positions 15 to 21 are total volume followed by major buy, major, major sell, retail buy,
    // retail and retail sell volumes. Position 22 is the open price.
    Long __parse29 = PrimitiveParser.INSTANCE.parseLongOrNull(data.get(15));
    if(__parse29 == null) {
      t15 = Long.MIN_VALUE;
    } else {
      t15 = __parse29;
    }
    long t16;
    Long __parse31 = PrimitiveParser.INSTANCE.parseLongOrNull(data.get(16));
    if(__parse31 == null) {
      t16 = Long.MIN_VALUE;
    } else {
      t16 = __parse31;
    }
    long t17;
    Long __parse33 = PrimitiveParser.INSTANCE.parseLongOrNull(data.get(17));
    if(__parse33 == null) {
      t17 = Long.MIN_VALUE;
    } else {
      t17 = __parse33;
    }
    long t18;
    Long __parse35 = PrimitiveParser.INSTANCE.parseLongOrNull(data.get(18));
    if(__parse35 == null) {
      t18 = Long.MIN_VALUE;
    } else {
      t18 = __parse35;
    }
    long t19;
    Long __parse37 = PrimitiveParser.INSTANCE.parseLongOrNull(data.get(19));
    if(__parse37 == null) {
      t19 = Long.MIN_VALUE;
    } else {
      t19 = __parse37;
    }
    long t20;
    Long __parse39 = PrimitiveParser.INSTANCE.parseLongOrNull(data.get(20));
    if(__parse39 == null) {
      t20 = Long.MIN_VALUE;
    } else {
      t20 = __parse39;
    }
    long t21;
    Long __parse41 = PrimitiveParser.INSTANCE.parseLongOrNull(data.get(21));
    if(__parse41 == null) {
      t21 = Long.MIN_VALUE;
    } else {
      t21 = __parse41;
    }
    double t22;
    Double __parse43 = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(22));
    if(__parse43 == null) {
      t22 = Double.MIN_VALUE;
    } else {
      t22 = __parse43;
    }
    // The argument order differs from the list order: the arguments come from positions 12, 5, 6,
    // 15, 14, 13, 0, 4, 8, 9, 3, 11, 10, 22, 7, 17, 1, 16, 18, 2, 19, 21, 20.
    return new EmergingStockCalculation(
        t12,t5,t6,t15,t14,t13,t,t4,t8,
        t9,t3,t11,t10,t22,t7,t17,t1,t16,
        t18,t2,t19,t21,t20
    );
  }

  @NonNull
  @Override
  public List<String> toOrigin(@NonNull AdditionalInformation data) {
    // Any other AdditionalInformation subtype throws ClassCastException.
    EmergingStockCalculation tcasted = (EmergingStockCalculation) data;
    // String.valueOf writes a fallback back as its digits, so a missing serial number goes out as
    // "-9223372036854775808". The comm key goes out unchanged. Arrays.asList returns a fixed-size
    // list, so callers cannot add or remove entries.
    return Arrays.asList(
        String.valueOf(tcasted.getDealTimeInMillis()),String.valueOf(tcasted.getMajorTotalVolume()),String.valueOf(tcasted.getRetailTotalVolume()),String.valueOf(tcasted.getSerialNumber()),String.valueOf(tcasted.getTransactionType()),String.valueOf(tcasted.getClosePrice()),String.valueOf(tcasted.getDealAmount()),String.valueOf(tcasted.getAveragePrice()),String.valueOf(tcasted.getBidPrice()),String.valueOf(tcasted.getAskPrice()),String.valueOf(tcasted.getLowestPrice()),String.valueOf(tcasted.getHighestPrice()),tcasted.getCommKey(),String.valueOf(tcasted.getPriceChanged()),String.valueOf(tcasted.getPriceChangedPercentage()),String.valueOf(tcasted.getTotalVolume()),String.valueOf(tcasted.getMajorBuyVolume()),String.valueOf(tcasted.getMajorVolume()),String.valueOf(tcasted.getMajorSellVolume()),String.valueOf(tcasted.getRetailBuyVolume()),String.valueOf(tcasted.getRetailVolume()),String.valueOf(tcasted.getRetailSellVolume()),String.valueOf(tcasted.getOpenPrice())
    );
  }
}
