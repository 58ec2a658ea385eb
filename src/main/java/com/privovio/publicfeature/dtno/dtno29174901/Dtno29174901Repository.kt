/*
 * Declares one suspending fetch of the Dtno29174901 list, wrapped in a Result.
 */
package com.privovio.publicfeature.dtno.dtno29174901

/**
 * dtno=29174901 興櫃股票
 */
interface Dtno29174901Repository {
    suspend fun getDtnoData(): Result<List<Dtno29174901>>
}
