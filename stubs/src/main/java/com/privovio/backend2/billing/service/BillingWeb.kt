// Stand-in for the maker's backend2 client (billing service). Billing is not rebuilt: every member is
// unpaid (Free, expiring now) unless a test sets an answer through setAuthorizationForTest.
package com.privovio.backend2.billing.service

import androidx.annotation.VisibleForTesting
import com.privovio.backend2.billing.service.common.Authorization
import java.util.Date

class BillingWeb {

    @Volatile
    private var testAuthorization: Authorization? = null

    suspend fun getAuthStatus(): Result<Authorization> =
        Result.success(testAuthorization ?: Authorization(Authorization.State.Free, Date()))

    /** For tests only: the answer getAuthStatus gives from now on; null restores unpaid. */
    @VisibleForTesting
    fun setAuthorizationForTest(authorization: Authorization?) {
        testAuthorization = authorization
    }
}
