/*
 * Answers the auth status query by returning the repository's getData result as is, on the
 * caller's thread, with no caching.
 */
package com.privovio.newsflash.module.usecase.auth

import com.privovio.newsflash.module.repository.auth.AuthStatusRepository
import com.privovio.newsflash.module.repository.auth.MemberAuthStatus

class GetAuthStatusUseCaseImpl(
    private val repository: AuthStatusRepository
) : GetAuthStatusUseCase {

    override fun invoke(): MemberAuthStatus {
        return repository.getData()
    }
}
