package com.privovio.newsflash.module.usecase.rawmaterial.stock

import com.privovio.newsflash.internal.Stock

import io.reactivex.Single

/**
 * 取得關聯概念
 *
 */
interface GetRawMaterialStockListUseCase {
    /**
     * 取得特定物冊號的關聯股
     *
     * @param stockId 物冊號
     */
    operator fun invoke(stockId: String): Single<List<Stock>>
}
