/*
 * Orders industry price-to-sales records oldest first by comparing their dates with compareValues,
 * so they can be walked in time order when chart entries are built.
 */
package com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.psr

import com.privovio.newsflash.module.usecase.pricetosalesratio.industry.UseCaseIndustryPriceToSalesRatio

class DateAscendingComparator : Comparator<UseCaseIndustryPriceToSalesRatio> {
    override fun compare(
        o1: UseCaseIndustryPriceToSalesRatio,
        o2: UseCaseIndustryPriceToSalesRatio
    ): Int {
        return compareValues(o1.date, o2.date)
    }
}
