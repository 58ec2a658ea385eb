package com.privovio.newsflash.module.usecase.stockname

/**
 * 取得所有的交易代號到名子
 */
interface GetStockNameUseCase {
    /**
     * 取得交易代號與名子對應的表
     * @return if success(交易代號, 中文名) if fail throwable
     */
    suspend operator fun invoke(): Result<Map<String, String>>
}
