package com.privovio.data_additionalinformation.model;

import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;
import com.privovio.domain_additionalinformation.data.Signal;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

/**
 * Maps the four Signal columns (是否成立, 標的, 訊號時間, 訊號頻道) to a Signal and back.
 */
public final class SignalDataParserImpl implements DataParser {

  /**
   * Anything other than "true", ignoring case, is not met. An unparseable time becomes
   * Long.MIN_VALUE.
   */
  @Override
  public AdditionalInformation parse(final List<String> origin) {
    boolean isMeet = Boolean.parseBoolean(origin.get(0));
    String commKey = origin.get(1);
    long signalTime =
        Optional.ofNullable(PrimitiveParser.INSTANCE.parseLongOrNull(origin.get(2))).orElse(Long.MIN_VALUE);
    String channelId = origin.get(3);
    return new Signal(commKey, isMeet, signalTime, channelId);
  }

  @Override
  public List<String> toOrigin(final AdditionalInformation information) {
    final Signal signal = (Signal) information;
    return Arrays.asList(String.valueOf(signal.isMeet()),
        signal.getCommKey(),
        String.valueOf(signal.getSignalTime()),
        signal.getChannelId()
    );
  }
}
