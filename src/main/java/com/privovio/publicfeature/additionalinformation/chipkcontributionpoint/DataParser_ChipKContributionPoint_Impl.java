/*
 * Converts a positional string list to a ChipKContributionPoint and back: index 0 holds the
 * weight, 1 the comply flag and 2 the stock id. toOrigin writes them in that same order.
 */
package com.privovio.publicfeature.additionalinformation.chipkcontributionpoint;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

public final class DataParser_ChipKContributionPoint_Impl implements DataParser {
  @Override
  public AdditionalInformation parse(List<String> origin) {
    // An unparsable weight becomes Double.MIN_VALUE, the smallest positive double, not a negative
    // sentinel.
    Double __weight$cast = PrimitiveParser.INSTANCE.parseDoubleOrNull(origin.get(0));
    double weight$cast = __weight$cast == null ?
        Double.MIN_VALUE : __weight$cast;
    // Boolean.parseBoolean yields true only for "true" in any letter case; null or any other text
    // gives false.
    boolean comply = Boolean.parseBoolean(origin.get(1));
    String stockId = origin.get(2);
    return new ChipKContributionPoint(
        stockId,
        weight$cast,
        comply
        );
  }

  @Override
  public List<String> toOrigin(AdditionalInformation target) {
    ChipKContributionPoint data = (ChipKContributionPoint) target;
    return Arrays.asList(String.valueOf(data.getWeight()),String.valueOf(data.isComply()),data.getStockId());
  }
}
