/*
 * Compares a record's commKey with a fixed key, in the (T) -> Int form that List.binarySearch
 * accepts as its comparison.
 */
package com.privovio.newsflash.screen.stockbargainingchip

import com.privovio.newsflash.module.usecase.operatingappbasicinformation.UseCaseBasicInformation

/**
 * 私有類別，依據商品號碼與指定鍵值比較商品訊息。
 *
 * @property key Comparable
 */
private class BasicInformationKeyCompare(val key: Comparable<*>) : (UseCaseBasicInformation) -> Int {

    /**
     * The sign tells whether commKey sorts before, equals or follows key.
     */
    override fun invoke(information: UseCaseBasicInformation) = compareValues(a = information.commKey, b = key)
}
