/*
 * Declares one suspending fetch of the Dtno27913986 list, wrapped in a Result.
 */
package com.privovio.publicfeature.dtno.dtno27913986

/**
 * dtno=27913986 不可現股當沖的股票
 */
interface Dtno27913986Repository {
    suspend fun getDtnoData(): Result<List<Dtno27913986>>
}
