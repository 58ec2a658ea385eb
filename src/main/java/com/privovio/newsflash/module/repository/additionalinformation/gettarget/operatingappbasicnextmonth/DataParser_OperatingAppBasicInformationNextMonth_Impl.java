/*
 * Converts between a sixteen-column text row and an OperatingAppBasicInformationNextMonth. parse
 * picks each column by fixed position. It parses the numeric columns with PrimitiveParser, leaves
 * announcement date, date, key and name as text, and constructs the object. toOrigin writes every
 * field back as text at the position parse read it from. The two index mappings have to stay
 * identical, or a row written by toOrigin would be read into the wrong fields.
 */
package com.privovio.newsflash.module.repository.additionalinformation.gettarget.operatingappbasicnextmonth;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

/**
* DataParser implementaion for OperatingAppBasicInformationNextMonth
*/
public final class DataParser_OperatingAppBasicInformationNextMonth_Impl implements DataParser {
  /**
   * Reads the sixteen columns in the order of the config's field names (sorted by name). The two
   * non-null prices fall back to NaN when unparsable; the other numbers stay null.
   */
  @Override
  public AdditionalInformation parse(List<String> data) {
    // List.get throws IndexOutOfBoundsException when the row has fewer than sixteen entries;
    // columns beyond the sixteenth are never read.
    double closePriceAnnouncementTPlus4 =
        Optional.ofNullable(PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(0))).orElse(Double.NaN);
    Double realGrowthRate = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(1));
    double quoteChangeAnnouncementTMinus3 =
        Optional.ofNullable(PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(2))).orElse(Double.NaN);
    // Text columns are copied unchanged, so an empty value stays an empty string rather than null.
    String announcementDate = data.get(3);
    Double monthlyRevenueOf100MillionYuan = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(4));
    String date = data.get(5);
    Double costPrice = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(6));
    Double monthlyRevenueYoy = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(7));
    Double estimatedGrowthRate = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(8));
    // Both hit counts go through parseIntOrNull, so "12" becomes 12 and anything unparsable
    // becomes null.
    Integer revenueHitsNMonthHigh = PrimitiveParser.INSTANCE.parseIntOrNull(data.get(9));
    Integer revenueHitsRecordHigh = PrimitiveParser.INSTANCE.parseIntOrNull(data.get(10));
    Double accumulatedYoy = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(11));
    Double accumulatedRevenueOf100MillionYuan = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(12));
    String commKey = data.get(13);
    String commName = data.get(14);
    Double estimatedAccRevenue = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(15));
    // Arguments are passed in the class's field order, which differs from the column order.
    // Reordering columns means changing only the index in the matching local above.
    return new OperatingAppBasicInformationNextMonth(
        commKey,
        commName,
        announcementDate,
        revenueHitsNMonthHigh,
        revenueHitsRecordHigh,
        monthlyRevenueOf100MillionYuan,
        accumulatedRevenueOf100MillionYuan,
        monthlyRevenueYoy,
        accumulatedYoy,
        date,
        realGrowthRate,
        estimatedGrowthRate,
        estimatedAccRevenue,
        costPrice,
        closePriceAnnouncementTPlus4,
        quoteChangeAnnouncementTMinus3);
  }

  /**
   * Writes the columns back in the order parse reads them.
   */
  @Override
  public List<String> toOrigin(AdditionalInformation rawData) {
    // A different AdditionalInformation subtype makes this cast fail with ClassCastException.
    OperatingAppBasicInformationNextMonth data = (OperatingAppBasicInformationNextMonth) rawData;
    // A null number is written as the text null and a NaN price as NaN by String.valueOf. The
    // returned list from Arrays.asList has a fixed size.
    return Arrays.asList(
        String.valueOf(data.getClosePriceAnnouncementTPlus4()),
        String.valueOf(data.getRealGrowthRate()),
        String.valueOf(data.getQuoteChangeAnnouncementTMinus3()),
        data.getAnnouncementDate(),
        String.valueOf(data.getMonthlyRevenueOf100MillionYuan()),
        data.getDate(),
        String.valueOf(data.getCostPrice()),
        String.valueOf(data.getMonthlyRevenueYoy()),
        String.valueOf(data.getEstimatedGrowthRate()),
        String.valueOf(data.getRevenueHitsNMonthHigh()),
        String.valueOf(data.getRevenueHitsRecordHigh()),
        String.valueOf(data.getAccumulatedYoy()),
        String.valueOf(data.getAccumulatedRevenueOf100MillionYuan()),
        data.getCommKey(),
        data.getCommName(),
        String.valueOf(data.getEstimatedAccRevenue()));
  }
}
