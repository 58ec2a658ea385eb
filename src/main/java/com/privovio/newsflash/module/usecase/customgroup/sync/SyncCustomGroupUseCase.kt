/*
 * Suspending operation with no arguments that reports only success or failure.
 */
package com.privovio.newsflash.module.usecase.customgroup.sync

interface SyncCustomGroupUseCase {

    suspend operator fun invoke(): Result<Unit>
}
