package com.privovio.newsflash.module.usecase.forum.emailwithelist

import io.reactivex.Single

/**
 * 判斷 email 是否在論壇發文白名單內
 */
interface EmailWhitelistUseCase {

    fun isInWhitelist(email: String): Single<Boolean>

    companion object {
        /**
         * 取得 email 的網域，例如 "a@example.com" 得到 "example.com"；沒有 @ 時為 null
         */
        fun getEmailDomain(email: String): String? {
            val index = email.lastIndexOf('@')
            return if (index < 0) null else email.substring(index + 1)
        }
    }
}
