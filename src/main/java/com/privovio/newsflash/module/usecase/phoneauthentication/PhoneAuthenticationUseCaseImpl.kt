/*
 * Satisfies PhoneAuthenticationUseCase by passing the channel id list straight to
 * PhoneAuthenticationRepository and returning its Single unchanged, with no filtering or mapping.
 */
package com.privovio.newsflash.module.usecase.phoneauthentication

import com.privovio.newsflash.module.repository.phoneauthentication.PhoneAuthenticationRepository
import io.reactivex.Single

class PhoneAuthenticationUseCaseImpl(private val repository: PhoneAuthenticationRepository) :
    PhoneAuthenticationUseCase {

    override fun hasPhoneAuthentication(channelIds: List<Long>): Single<Map<Long, Boolean>> {
        return repository.hasPhoneAuthentication(channelIds)
    }

}
