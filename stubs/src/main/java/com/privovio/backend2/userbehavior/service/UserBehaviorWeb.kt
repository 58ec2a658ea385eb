// Stand-in for the maker's backend2 client (user-behaviour analytics service). Analytics is not
// rebuilt: uploaded reports are accepted and kept in memory.
package com.privovio.backend2.userbehavior.service

import com.privovio.backend2.userbehavior.service.api.Report

class UserBehaviorWeb {

    private val received = ArrayList<Report>()

    suspend fun uploadReport(report: Report): Result<Unit> = runCatching {
        synchronized(received) { received += report }
        Unit
    }
}
