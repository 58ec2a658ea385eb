/*
 * Orders records by psr from highest to lowest by swapping the arguments to compareValues, so the
 * first element holds the maximum and the last the minimum.
 */
package com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.psr

import com.privovio.newsflash.module.usecase.pricetosalesratio.industry.UseCaseIndustryPriceToSalesRatio

class PsrDescendingComparator : Comparator<UseCaseIndustryPriceToSalesRatio> {
    override fun compare(
        o1: UseCaseIndustryPriceToSalesRatio,
        o2: UseCaseIndustryPriceToSalesRatio
    ): Int {
        return compareValues(o2.psr, o1.psr)
    }
}
