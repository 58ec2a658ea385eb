/*
 * Orders industry price-to-sales records newest first by swapping the arguments to compareValues
 * on their dates, so the first match found is the latest record.
 */
package com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.psr

import com.privovio.newsflash.module.usecase.pricetosalesratio.industry.UseCaseIndustryPriceToSalesRatio

class DateDescendingComparator : Comparator<UseCaseIndustryPriceToSalesRatio> {
    override fun compare(
        o1: UseCaseIndustryPriceToSalesRatio,
        o2: UseCaseIndustryPriceToSalesRatio
    ): Int {
        return compareValues(o2.date, o1.date)
    }
}
