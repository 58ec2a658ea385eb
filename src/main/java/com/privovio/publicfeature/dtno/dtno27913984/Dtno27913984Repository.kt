/*
 * Declares one suspending fetch of the Dtno27913984 list, wrapped in a Result.
 */
package com.privovio.publicfeature.dtno.dtno27913984

/**
 * dtno=27913984 可現股當沖的股票
 */
interface Dtno27913984Repository {
    suspend fun getDtnoData(): Result<List<Dtno27913984>>
}
