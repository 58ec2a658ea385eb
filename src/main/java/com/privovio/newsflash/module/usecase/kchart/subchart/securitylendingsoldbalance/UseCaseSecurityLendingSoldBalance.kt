/*
 * Holds one dated balance; the nullable balance is copied from lendingSell.
 */
package com.privovio.newsflash.module.usecase.kchart.subchart.securitylendingsoldbalance

import java.util.Calendar

data class UseCaseSecurityLendingSoldBalance(
    val date: Calendar,
    val balance: Long?
)
