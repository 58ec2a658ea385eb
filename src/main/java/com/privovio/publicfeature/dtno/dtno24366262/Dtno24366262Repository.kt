/*
 * Supplies stock market rows as a Result holding the rows or a failure.
 */
package com.privovio.publicfeature.dtno.dtno24366262

/**
 * dtno=24366262 上市、上櫃股票的市場別
 */
interface Dtno24366262Repository {
    suspend fun getDtnoData(): Result<List<Dtno24366262>>
}
