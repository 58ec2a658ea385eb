/*
 * Converts an eight-entry positional string list to a ChipsKStockPicking and back. Indexes run
 * serial number, time in millis, stock id, price change, change percentage, realtime condition,
 * chip condition and close price, and toOrigin writes that same order. The constructor takes its
 * arguments in a different order, so parse and toOrigin must change together if the layout does.
 */
package com.privovio.publicfeature.additionalinformation.chipskstockpicking;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

public final class DataParser_ChipsKStockPicking_Impl implements DataParser {
  @Override
  public AdditionalInformation parse(List<String> origin) {
    // Each numeric field that fails to parse gets its type's MIN_VALUE. For long and int that is
    // the most negative value, but for double it is the tiny positive Double.MIN_VALUE.
    Long __serialNumber$cast = PrimitiveParser.INSTANCE.parseLongOrNull(origin.get(0));
    long serialNumber$cast = __serialNumber$cast == null ?
        Long.MIN_VALUE : __serialNumber$cast;
    Long __timeInMillis$cast = PrimitiveParser.INSTANCE.parseLongOrNull(origin.get(1));
    long timeInMillis$cast = __timeInMillis$cast == null ?
        Long.MIN_VALUE : __timeInMillis$cast;
    // The stock id is taken as-is from index 2, the only field not run through PrimitiveParser.
    String stockId = origin.get(2);
    Double __priceChanged$cast = PrimitiveParser.INSTANCE.parseDoubleOrNull(origin.get(3));
    double priceChanged$cast = __priceChanged$cast == null ?
        Double.MIN_VALUE : __priceChanged$cast;
    Double __priceChangedPercentage$cast = PrimitiveParser.INSTANCE.parseDoubleOrNull(origin.get(4));
    double priceChangedPercentage$cast = __priceChangedPercentage$cast == null ?
        Double.MIN_VALUE : __priceChangedPercentage$cast;
    Integer __realtimeCondition$cast = PrimitiveParser.INSTANCE.parseIntOrNull(origin.get(5));
    int realtimeCondition$cast = __realtimeCondition$cast == null ?
        Integer.MIN_VALUE : __realtimeCondition$cast;
    Integer __chipCondition$cast = PrimitiveParser.INSTANCE.parseIntOrNull(origin.get(6));
    int chipCondition$cast = __chipCondition$cast == null ?
        Integer.MIN_VALUE : __chipCondition$cast;
    Double __closePrice$cast = PrimitiveParser.INSTANCE.parseDoubleOrNull(origin.get(7));
    double closePrice$cast = __closePrice$cast == null ?
        Double.MIN_VALUE : __closePrice$cast;
    // Arguments follow the constructor's order, not the list's: close price from index 7 comes
    // second, and serial number from index 0 comes last.
    return new ChipsKStockPicking(
        stockId,
        closePrice$cast,
        timeInMillis$cast,
        priceChanged$cast,
        priceChangedPercentage$cast,
        realtimeCondition$cast,
        chipCondition$cast,
        serialNumber$cast
        );
  }

  @Override
  public List<String> toOrigin(AdditionalInformation target) {
    ChipsKStockPicking data = (ChipsKStockPicking) target;
    return Arrays.asList(String.valueOf(data.getSerialNumber()),String.valueOf(data.getTimeInMillis()),data.getStockId(),String.valueOf(data.getPriceChanged()),String.valueOf(data.getPriceChangedPercentage()),String.valueOf(data.getRealtimeCondition()),String.valueOf(data.getChipCondition()),String.valueOf(data.getClosePrice()));
  }
}
