/*
 * Reports whether an email's domain appears in the whitelist fetched from the repository. It emits
 * false when no non-blank domain can be extracted.
 */
package com.privovio.newsflash.module.usecase.forum.emailwithelist

import com.privovio.newsflash.module.repository.forum.emailwithelist.EmailWhitelistRepository
import io.reactivex.Single

class EmailWhitelistUseCaseImpl(
    private val emailWhitelistRepository: EmailWhitelistRepository,
) : EmailWhitelistUseCase {
    override fun isInWhitelist(email: String): Single<Boolean> {
        return emailWhitelistRepository.getWhitelist()
            .map { whitelist ->
                val domain = EmailWhitelistUseCase.getEmailDomain(email)
                if (domain.isNullOrBlank()) return@map false
                // Each entry must match the domain exactly; comparison is case-sensitive.
                whitelist.any { it == domain }
            }
    }
}
