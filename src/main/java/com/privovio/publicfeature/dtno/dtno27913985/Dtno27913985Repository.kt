/*
 * Declares one suspending fetch of the Dtno27913985 list, wrapped in a Result.
 */
package com.privovio.publicfeature.dtno.dtno27913985

/**
 * dtno=27913985 暫停先賣後買當沖的股票
 */
interface Dtno27913985Repository {
    suspend fun getDtnoData(): Result<List<Dtno27913985>>
}
