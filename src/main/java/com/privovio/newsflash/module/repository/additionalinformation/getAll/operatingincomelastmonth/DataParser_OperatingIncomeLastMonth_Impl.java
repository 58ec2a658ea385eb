/*
 * Maps a fixed-order list of 19 strings to an OperatingIncomeLastMonth object and back, using the
 * same index layout as the this-month parser. parse reads integers and doubles through
 * PrimitiveParser and keeps the other entries as text. toOrigin rebuilds the list in the same
 * index order. Integers that fail to parse stay null, while the two income doubles default to
 * Double.MIN_VALUE.
 */
package com.privovio.newsflash.module.repository.additionalinformation.getAll.operatingincomelastmonth;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import org.jetbrains.annotations.NotNull;

import java.util.Arrays;
import java.util.List;

public final class DataParser_OperatingIncomeLastMonth_Impl implements DataParser {

    @NotNull
    @Override
    public AdditionalInformation parse(@NotNull List<String> data) {
        // Needs a list of at least 19 entries, otherwise data.get throws
        // IndexOutOfBoundsException; index 0 is the year-on-year index and 1 the high value.
        Integer yoyIndex = PrimitiveParser.INSTANCE.parseIntOrNull(data.get(0));
        Integer highValue = PrimitiveParser.INSTANCE.parseIntOrNull(data.get(1));
        Integer innovativeHigh = PrimitiveParser.INSTANCE.parseIntOrNull(data.get(2));
        Double lastYearMonthMergeIncome = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(3));
        // Fallback is the smallest positive double, about 4.9E-324, so an unparseable value still
        // yields a primitive double rather than null.
        double lastYearMonthMergeIncomeValue = Double.MIN_VALUE;
        if(lastYearMonthMergeIncome != null) {
            lastYearMonthMergeIncomeValue = lastYearMonthMergeIncome;
        }
        Double lastYearTotalMergeIncome = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(4));
        double lastYearTotalMergeIncomeValue = Double.MIN_VALUE;
        if (lastYearTotalMergeIncome != null) {
            lastYearTotalMergeIncomeValue = lastYearTotalMergeIncome;
        }
        // Indices 5 to 7, 9 and 11 to 18 pass through as raw strings; only 8 and 10 among these
        // are parsed as integers.
        String monthYoY = data.get(5);
        String monthIncome = data.get(6);
        String moMChange = data.get(7);
        Integer growthIndex = PrimitiveParser.INSTANCE.parseIntOrNull(data.get(8));
        String totalYoY = data.get(9);
        Integer totalYoyIndex = PrimitiveParser.INSTANCE.parseIntOrNull(data.get(10));
        String totalIncome = data.get(11);
        String industry = data.get(12);
        String commKey = data.get(13);
        String commName = data.get(14);
        String month_12YoY = data.get(15);
        String month_12Income = data.get(16);
        String month_3YoY = data.get(17);
        String month_3Income = data.get(18);

        // Arguments are given in constructor order, which differs from list order; a change to
        // either needs both sides checked to keep fields from swapping.
        return new OperatingIncomeLastMonth(
                commKey,
                commName,
                innovativeHigh,
                highValue,
                monthYoY,
                totalYoY,
                month_12YoY,
                month_3YoY,
                moMChange,
                monthIncome,
                totalIncome,
                month_12Income,
                month_3Income,
                growthIndex,
                yoyIndex,
                totalYoyIndex,
                industry,
                lastYearMonthMergeIncomeValue,
                lastYearTotalMergeIncomeValue
        );
    }

    @NotNull
    @Override
    public List<String> toOrigin(@NotNull AdditionalInformation data) {
        // Throws ClassCastException if given any other AdditionalInformation type.
        OperatingIncomeLastMonth info = (OperatingIncomeLastMonth) data;
        Integer yoyGrowthIndex = info.getYOYGrowthIndex();
        Integer nMonthHigh = info.getN_MonthHigh();
        Integer innovativeHigh = info.getInnovativeHigh();
        double lastYearMonthMergeIncome = info.getLastYearMonthMergeIncome();
        double lastYearTotalMergeIncome = info.getLastYearTotalMergeIncome();
        String monthYOY = info.getMonthYOY();
        String monthIncome = info.getMonthIncome();

        String mOMChange = info.getMOMChange();
        Integer incomeGrowthIndex = info.getIncomeGrowthIndex();
        String totalYOY = info.getTotalYOY();
        Integer totalYOYGrowthIndex = info.getTotalYOYGrowthIndex();
        String totalIncome = info.getTotalIncome();
        String industry = info.getIndustry();
        String commKey = info.getCommKey();
        String commName = info.getCommName();
        String month_12YOY = info.getMonth_12YOY();
        String month_12Income = info.getMonth_12Income();
        String month_3YOY = info.getMonth_3YOY();
        String month_3Income = info.getMonth_3Income();

        // Each value goes back to the index parse read it from. A null Integer becomes the string
        // "null" through String.valueOf, and a fallback income is written as "4.9E-324".
        // Arrays.asList gives a fixed-size list.
        return Arrays.asList(
                String.valueOf(yoyGrowthIndex),
                String.valueOf(nMonthHigh),
                String.valueOf(innovativeHigh),
                String.valueOf(lastYearMonthMergeIncome),
                String.valueOf(lastYearTotalMergeIncome),
                monthYOY,
                monthIncome,
                mOMChange,
                String.valueOf(incomeGrowthIndex),
                totalYOY,
                String.valueOf(totalYOYGrowthIndex),
                totalIncome,
                industry,
                commKey,
                commName,
                month_12YOY,
                month_12Income,
                month_3YOY,
                month_3Income
        );
    }
}
