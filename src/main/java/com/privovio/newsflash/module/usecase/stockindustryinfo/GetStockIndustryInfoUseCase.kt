/*
 * Declares a suspend call that returns stock-to-industry mappings as a Result.
 */
package com.privovio.newsflash.module.usecase.stockindustryinfo

/**
 * 取得個股產業資訊的 use case
 */
interface GetStockIndustryInfoUseCase {
    suspend operator fun invoke(): Result<Map<String, String>>
}
