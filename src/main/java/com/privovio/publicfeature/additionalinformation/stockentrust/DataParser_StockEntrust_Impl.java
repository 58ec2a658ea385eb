/*
 * Maps a fixed-position list of 23 strings to a StockEntrust and back. The StockEntrust holds five
 * bid and five ask price/volume levels, a commodity key, a time in millis and a serial number.
 * parse reads each index and turns numbers through PrimitiveParser, replacing any null result with
 * the type's MIN_VALUE. toOrigin writes the fields to the same indices. The list is not grouped by
 * side or level in order, so both methods must change together when a field moves.
 */
package com.privovio.publicfeature.additionalinformation.stockentrust;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

public final class DataParser_StockEntrust_Impl implements DataParser {

  @Override
  public AdditionalInformation parse(final List<String> bids) {
    // Indices 0 and 1 carry the serial number and time. A list shorter than 23 entries throws
    // IndexOutOfBoundsException on the first missing get, and entries past index 22 are ignored.
    Long parsedSerialNumber = PrimitiveParser.INSTANCE
                .parseLongOrNull(bids.get(0));
    // A value PrimitiveParser returns as null becomes Long.MIN_VALUE, so toOrigin later writes
    // -9223372036854775808 rather than the input text.
    long inputSerialNumber = parsedSerialNumber != null ? parsedSerialNumber : Long.MIN_VALUE;

    Long parsedTimeInMillis = PrimitiveParser.INSTANCE
                .parseLongOrNull(bids.get(1));
    long inputTimeInMillis = parsedTimeInMillis != null ? parsedTimeInMillis : Long.MIN_VALUE;

    // The commodity key at index 2 is taken as-is, with no parsing or check.
    String inputCommKey = bids.get(2);

    // From index 3 on, each level takes four slots: bid price, bid volume, ask price, ask volume.
    // Level 1 fills indices 3 to 6.
    Double parsedBid1Price = PrimitiveParser.INSTANCE
                .parseDoubleOrNull(bids.get(3));
    // Prices fall back to Double.MIN_VALUE, the smallest positive double, which toOrigin writes as
    // 4.9E-324.
    double inputBid1Price = parsedBid1Price != null ? parsedBid1Price : Double.MIN_VALUE;

    Long parsedBid1Volume = PrimitiveParser.INSTANCE
                .parseLongOrNull(bids.get(4));
    long inputBid1Volume = parsedBid1Volume != null ? parsedBid1Volume : Long.MIN_VALUE;

    Double parsedAsk1Price = PrimitiveParser.INSTANCE
                .parseDoubleOrNull(bids.get(5));
    double inputAsk1Price = parsedAsk1Price != null ? parsedAsk1Price : Double.MIN_VALUE;

    Long parsedAsk1Volume = PrimitiveParser.INSTANCE
                .parseLongOrNull(bids.get(6));
    long inputAsk1Volume = parsedAsk1Volume != null ? parsedAsk1Volume : Long.MIN_VALUE;

    // Levels follow the order 1, 3, 2, 5, 4 rather than 1 to 5. Level 3 uses indices 7 to 10 and
    // level 2 uses 11 to 14.
    Double parsedBid3Price = PrimitiveParser.INSTANCE
                .parseDoubleOrNull(bids.get(7));
    double inputBid3Price = parsedBid3Price != null ? parsedBid3Price : Double.MIN_VALUE;

    Long parsedBid3Volume = PrimitiveParser.INSTANCE
                .parseLongOrNull(bids.get(8));
    long inputBid3Volume = parsedBid3Volume != null ? parsedBid3Volume : Long.MIN_VALUE;

    Double parsedAsk3Price = PrimitiveParser.INSTANCE
                .parseDoubleOrNull(bids.get(9));
    double inputAsk3Price = parsedAsk3Price != null ? parsedAsk3Price : Double.MIN_VALUE;

    Long parsedAsk3Volume = PrimitiveParser.INSTANCE
                .parseLongOrNull(bids.get(10));
    long inputAsk3Volume = parsedAsk3Volume != null ? parsedAsk3Volume : Long.MIN_VALUE;

    Double parsedBid2Price = PrimitiveParser.INSTANCE
                .parseDoubleOrNull(bids.get(11));
    double inputBid2Price = parsedBid2Price != null ? parsedBid2Price : Double.MIN_VALUE;

    Long parsedBid2Volume = PrimitiveParser.INSTANCE
                .parseLongOrNull(bids.get(12));
    long inputBid2Volume = parsedBid2Volume != null ? parsedBid2Volume : Long.MIN_VALUE;

    Double parsedAsk2Price = PrimitiveParser.INSTANCE
                .parseDoubleOrNull(bids.get(13));
    double inputAsk2Price = parsedAsk2Price != null ? parsedAsk2Price : Double.MIN_VALUE;

    Long parsedAsk2Volume = PrimitiveParser.INSTANCE
                .parseLongOrNull(bids.get(14));
    long inputAsk2Volume = parsedAsk2Volume != null ? parsedAsk2Volume : Long.MIN_VALUE;

    // Level 5 takes indices 15 to 18, ahead of level 4 at 19 to 22, the last index read.
    Double parsedBid5Price = PrimitiveParser.INSTANCE
                .parseDoubleOrNull(bids.get(15));
    double inputBid5Price = parsedBid5Price != null ? parsedBid5Price : Double.MIN_VALUE;

    Long parsedBid5Volume = PrimitiveParser.INSTANCE
                .parseLongOrNull(bids.get(16));
    long inputBid5Volume = parsedBid5Volume != null ? parsedBid5Volume : Long.MIN_VALUE;

    Double parsedAsk5Price = PrimitiveParser.INSTANCE
                .parseDoubleOrNull(bids.get(17));
    double inputAsk5Price = parsedAsk5Price != null ? parsedAsk5Price : Double.MIN_VALUE;

    Long parsedAsk5Volume = PrimitiveParser.INSTANCE
                .parseLongOrNull(bids.get(18));
    long inputAsk5Volume = parsedAsk5Volume != null ? parsedAsk5Volume : Long.MIN_VALUE;

    Double parsedBid4Price = PrimitiveParser.INSTANCE
                .parseDoubleOrNull(bids.get(19));
    double inputBid4Price = parsedBid4Price != null ? parsedBid4Price : Double.MIN_VALUE;

    Long parsedBid4Volume = PrimitiveParser.INSTANCE
                .parseLongOrNull(bids.get(20));
    long inputBid4Volume = parsedBid4Volume != null ? parsedBid4Volume : Long.MIN_VALUE;

    Double parsedAsk4Price = PrimitiveParser.INSTANCE
                .parseDoubleOrNull(bids.get(21));
    double inputAsk4Price = parsedAsk4Price != null ? parsedAsk4Price : Double.MIN_VALUE;

    Long parsedAsk4Volume = PrimitiveParser.INSTANCE
                .parseLongOrNull(bids.get(22));
    long inputAsk4Volume = parsedAsk4Volume != null ? parsedAsk4Volume : Long.MIN_VALUE;


    // The constructor takes arguments in a different order from the list: the key first, then bid
    // price and volume for levels 1 to 5, then ask price and volume for levels 1 to 5, and finally
    // time and serial number.
    return new StockEntrust(inputCommKey,
        inputBid1Price,
        inputBid1Volume,
        inputBid2Price,
        inputBid2Volume,

        inputBid3Price,
        inputBid3Volume,
        inputBid4Price,
        inputBid4Volume,
        inputBid5Price,

        inputBid5Volume,
        inputAsk1Price,
        inputAsk1Volume,
        inputAsk2Price,
        inputAsk2Volume,

        inputAsk3Price,
        inputAsk3Volume,
        inputAsk4Price,
        inputAsk4Volume,
        inputAsk5Price,

        inputAsk5Volume,
        inputTimeInMillis,
        inputSerialNumber
    );
  }

  @Override
  public List<String> toOrigin(final AdditionalInformation additionalInfo) {
    // The cast throws ClassCastException for any other AdditionalInformation type.
    final StockEntrust additionalInfo1 = (StockEntrust) additionalInfo;
    // Fields are emitted in the same index order parse reads them, so the level-2 bid price read
    // from index 11 is written back to index 11. A price held as 1.5 is written as "1.5".
    return Arrays.asList(String.valueOf(additionalInfo1.getSerialNumber()),
        String.valueOf(additionalInfo1.getTimeInMillis()),
        additionalInfo1.getCommKey(),
        String.valueOf(additionalInfo1.getBid1Price()),
        String.valueOf(additionalInfo1.getBid1Volume()),
        String.valueOf(additionalInfo1.getAsk1Price()),
        String.valueOf(additionalInfo1.getAsk1Volume()),

        String.valueOf(additionalInfo1.getBid3Price()),
        String.valueOf(additionalInfo1.getBid3Volume()),
        String.valueOf(additionalInfo1.getAsk3Price()),
        String.valueOf(additionalInfo1.getAsk3Volume()),
        String.valueOf(additionalInfo1.getBid2Price()),
        String.valueOf(additionalInfo1.getBid2Volume()),

        String.valueOf(additionalInfo1.getAsk2Price()),
        String.valueOf(additionalInfo1.getAsk2Volume()),
        String.valueOf(additionalInfo1.getBid5Price()),
        String.valueOf(additionalInfo1.getBid5Volume()),
        String.valueOf(additionalInfo1.getAsk5Price()),
        String.valueOf(additionalInfo1.getAsk5Volume()),

        String.valueOf(additionalInfo1.getBid4Price()),
        String.valueOf(additionalInfo1.getBid4Volume()),
        String.valueOf(additionalInfo1.getAsk4Price()),
        String.valueOf(additionalInfo1.getAsk4Volume())
    );
  }
}
