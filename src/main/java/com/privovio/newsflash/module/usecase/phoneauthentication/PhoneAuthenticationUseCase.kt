package com.privovio.newsflash.module.usecase.phoneauthentication

import io.reactivex.Single

/**
 * Answers for every requested channel come together in one Single emission.
 */
interface PhoneAuthenticationUseCase {
    /**
     * 確認是否有手機驗證
     * @param channelIds 查詢頻道 id 清單
     * @return key 是 channel id，value 是 true or false
     */
    fun hasPhoneAuthentication(channelIds: List<Long>): Single<Map<Long, Boolean>>
}
