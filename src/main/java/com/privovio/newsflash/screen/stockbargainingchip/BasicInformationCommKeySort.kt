/*
 * Supplies a comparator that orders basic-information records ascending by commKey.
 */
package com.privovio.newsflash.screen.stockbargainingchip

import com.privovio.newsflash.module.usecase.operatingappbasicinformation.UseCaseBasicInformation

/**
 * 私有類別，依據商品號碼進行商品資訊排序。
 *
 */
private class BasicInformationCommKeySort : Comparator<UseCaseBasicInformation> {

    /**
     * compareValues ranks a null commKey below any non-null one.
     */
    override fun compare(first: UseCaseBasicInformation, second: UseCaseBasicInformation) = compareValues(first.commKey, second.commKey)
}
