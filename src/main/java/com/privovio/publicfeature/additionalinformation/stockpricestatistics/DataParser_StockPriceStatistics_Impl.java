/*
 * Converts a six-entry string list into a StockPriceStatistics and back. parse reads neutral
 * volume, serial number, bid volume, tick price, ask volume and commodity key from indices 0 to 5.
 * It substitutes the type's MIN_VALUE wherever PrimitiveParser returns null. toOrigin writes the
 * same fields to the same indices, so the two methods must keep matching orders.
 */
package com.privovio.publicfeature.additionalinformation.stockpricestatistics;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

public final class DataParser_StockPriceStatistics_Impl implements DataParser {

  @Override
  public AdditionalInformation parse(final List<String> bids) {
    // Any list shorter than six entries throws IndexOutOfBoundsException; extra entries are not
    // read.
    Long parsedNeutralVolume = PrimitiveParser.INSTANCE
                .parseLongOrNull(bids.get(0));
    long inputNeutralVolume = parsedNeutralVolume != null ? parsedNeutralVolume : Long.MIN_VALUE;

    Long parsedSerialNumber = PrimitiveParser.INSTANCE
                .parseLongOrNull(bids.get(1));
    long inputSerialNumber = parsedSerialNumber != null ? parsedSerialNumber : Long.MIN_VALUE;

    Long parsedBidVolume = PrimitiveParser.INSTANCE
                .parseLongOrNull(bids.get(2));
    long inputBidVolume = parsedBidVolume != null ? parsedBidVolume : Long.MIN_VALUE;

    Double parsedTickPrice = PrimitiveParser.INSTANCE
                .parseDoubleOrNull(bids.get(3));
    // A missing or unparsable tick price becomes Double.MIN_VALUE, the smallest positive double.
    double inputTickPrice = parsedTickPrice != null ? parsedTickPrice : Double.MIN_VALUE;

    Long parsedAskVolume = PrimitiveParser.INSTANCE
                .parseLongOrNull(bids.get(4));
    long inputAskVolume = parsedAskVolume != null ? parsedAskVolume : Long.MIN_VALUE;

    // The key is the last entry and is passed through without parsing.
    String inputCommKey = bids.get(5);

    // The constructor order differs from the list order: serial first, then key, then bid, ask and
    // neutral volumes, and the tick price last.
    return new StockPriceStatistics(inputSerialNumber,
        inputCommKey,
        inputBidVolume,
        inputAskVolume,
        inputNeutralVolume,
        inputTickPrice
    );
  }

  @Override
  public List<String> toOrigin(final AdditionalInformation additionalInfo) {
    final StockPriceStatistics additionalInfo1 = (StockPriceStatistics) additionalInfo;
    // Each numeric field is rendered with String.valueOf, so a tick price held as 12.0 is written
    // "12.0" and a sentinel volume as "-9223372036854775808".
    return Arrays.asList(String.valueOf(additionalInfo1.getNeutralVolume()),
        String.valueOf(additionalInfo1.getSerialNumber()),
        String.valueOf(additionalInfo1.getBidVolume()),
        String.valueOf(additionalInfo1.getTickPrice()),
        String.valueOf(additionalInfo1.getAskVolume()),
        additionalInfo1.getCommKey()
    );
  }
}
