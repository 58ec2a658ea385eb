package com.privovio.newsflash.module.repository.rawmaterial.stock

/**
 * 依據原料代號對應相關個股
 *
 * @property rawMaterialId 原物料代號
 * @property stockIds 相關股票清單
 */
data class RepositoryRawMaterialStocks(val rawMaterialId: String, val stockIds: List<String>)
