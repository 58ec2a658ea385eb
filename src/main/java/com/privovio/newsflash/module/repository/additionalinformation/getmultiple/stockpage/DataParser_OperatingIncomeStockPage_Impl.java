/*
 * Converts between a positional list of twelve strings and an OperatingIncomeStockPage record.
 * parse reads each slot by a fixed index, and toOrigin writes the slots back in the same index
 * order. Text slots pass through unchanged and numeric slots go through PrimitiveParser. Because
 * the list order differs from the constructor's argument order, an index must be changed in both
 * methods together.
 */
package com.privovio.newsflash.module.repository.additionalinformation.getmultiple.stockpage;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

/**
* DataParser implementaion for OperatingIncomeStockPage
*/
public final class DataParser_OperatingIncomeStockPage_Impl implements DataParser {
  @Override
  public AdditionalInformation parse(List<String> data) {
    String remark = data.get(0);
    // This field is a nullable Double, so a value the parser returns null for stays null in the
    // record.
    Double monthlyRevenueOf100MillionYuan = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(1));
    // The date is a primitive int, so a null from the parser becomes Integer.MIN_VALUE, which
    // toOrigin writes as "-2147483648".
    int date =
        Optional.ofNullable(PrimitiveParser.INSTANCE.parseIntOrNull(data.get(2))).orElse(Integer.MIN_VALUE);
    Double monthClosePrice = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(3));
    Double monthlyRevenueMOM = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(4));
    Double monthlyRevenueYOY = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(5));
    Integer revenueHitsNMonthHigh = PrimitiveParser.INSTANCE.parseIntOrNull(data.get(6));
    Integer revenueHitsRecordHigh = PrimitiveParser.INSTANCE.parseIntOrNull(data.get(7));
    Double accumulatedYOY = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(8));
    Double accumulatedRevenueOf100MillionYuan = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(9));
    String commKey = data.get(10);
    String commName = data.get(11);
    return new OperatingIncomeStockPage(
        date,
        monthClosePrice,
        monthlyRevenueMOM,
        remark,
        commKey,
        commName,
        revenueHitsNMonthHigh,
        revenueHitsRecordHigh,
        monthlyRevenueOf100MillionYuan,
        accumulatedRevenueOf100MillionYuan,
        monthlyRevenueYOY,
        accumulatedYOY);
  }

  @Override
  public List<String> toOrigin(AdditionalInformation rawData) {
    OperatingIncomeStockPage data = (OperatingIncomeStockPage) rawData;
    // The slot order mirrors parse, with remark at index 0, date at 2 and commName at 11;
    // String.valueOf writes a null Double or Integer as the text "null".
    return Arrays.asList(
        data.getRemark(),
        String.valueOf(data.getMonthlyRevenueOf100MillionYuan()),
        String.valueOf(data.getDate()),
        String.valueOf(data.getMonthClosePrice()),
        String.valueOf(data.getMonthlyRevenueMOM()),
        String.valueOf(data.getMonthlyRevenueYOY()),
        String.valueOf(data.getRevenueHitsNMonthHigh()),
        String.valueOf(data.getRevenueHitsRecordHigh()),
        String.valueOf(data.getAccumulatedYOY()),
        String.valueOf(data.getAccumulatedRevenueOf100MillionYuan()),
        data.getCommKey(),
        data.getCommName());
  }
}
