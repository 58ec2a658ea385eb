/*
 * Immutable state for the billing screen. By default work is pending, the authorization is free
 * and stamped with its creation time, and site billing is off.
 */
package com.privovio.newsflash.screen.iab

import com.privovio.backend2.billing.service.common.Authorization
import com.privovio.newsflash.module.WorkState
import java.util.Date

data class InAppBillingViewState(
    val workState: WorkState = WorkState.Pending,
    val authorization: Authorization = Authorization(Authorization.State.Free, Date()),
    val productImageResId: String = "",
    val isBillingFromOfficialSiteAvailable: Boolean = false,
    val upgradeSlogan: String = ""
)
