/*
 * Contract for reading member auth status synchronously, returned unwrapped to callers.
 */
package com.privovio.newsflash.module.usecase.auth

import com.privovio.newsflash.module.repository.auth.MemberAuthStatus

interface GetAuthStatusUseCase {

    /**
     * Get member auth status
     */
    fun invoke(): MemberAuthStatus
}
