package com.privovio.newsflash.module.usecase.revenuewebsocket;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

/**
* DataParser implementaion for ISignal
*/
public final class DataParser_ISignal_Impl implements DataParser {
  /**
   * Reads the four columns in the config's order: 是否成立, 標的, 訊號時間, 訊號頻道. A missing time or
   * channel becomes its type's MIN_VALUE; anything other than "true" is not complied.
   */
  @Override
  public AdditionalInformation parse(List<String> data) {
    boolean isComply = Boolean.parseBoolean(data.get(0));
    String commKey = data.get(1);
    long signalTime =
        Optional.ofNullable(PrimitiveParser.INSTANCE.parseLongOrNull(data.get(2))).orElse(Long.MIN_VALUE);
    int channel =
        Optional.ofNullable(PrimitiveParser.INSTANCE.parseIntOrNull(data.get(3))).orElse(Integer.MIN_VALUE);
    return new ISignal(
        commKey,
        signalTime,
        isComply,
        channel);
  }

  /**
   * Writes the columns back in the order parse reads them.
   */
  @Override
  public List<String> toOrigin(AdditionalInformation rawData) {
    ISignal data = (ISignal) rawData;
    return Arrays.asList(
        String.valueOf(data.isComply()),
        data.getCommKey(),
        String.valueOf(data.getSignalTime()),
        String.valueOf(data.getChannel()));
  }
}
