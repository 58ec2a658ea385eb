package com.privovio.newsflash.module.repository.phoneauthentication

import io.reactivex.Single

/**
 * Results can leave out requested ids, so a missing key is not the same as false.
 */
interface PhoneAuthenticationRepository {
    /**
     * 手機驗證
     * @param channelIds 頻道id
     * @return Single<Map<Long,Boolean>> map.key = 頻道id, map.value = 該頻道是否有手機驗證
     */
    fun hasPhoneAuthentication(channelIds: List<Long>): Single<Map<Long, Boolean>>
}
