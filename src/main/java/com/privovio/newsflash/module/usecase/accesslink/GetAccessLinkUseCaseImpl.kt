/*
 * Fulfils the access-link contract by handing the URL straight to the repository's getRedirectLink
 * and returning that Single unchanged.
 */
package com.privovio.newsflash.module.usecase.accesslink

import com.privovio.newsflash.module.repository.accesslink.AccessLinkRepository
import io.reactivex.Single

class GetAccessLinkUseCaseImpl(
    private val accessLinkRepository: AccessLinkRepository
) : GetAccessLinkUseCase {
    override fun invoke(url: String): Single<String> {
        return accessLinkRepository.getRedirectLink(
            url = url
        )
    }
}
