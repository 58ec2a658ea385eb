/*
 * Declares the forum email whitelist as a Single emitting a list of strings.
 */
package com.privovio.newsflash.module.repository.forum.emailwithelist

import io.reactivex.Single

interface EmailWhitelistRepository {
    /**
     * 取得白名單
     */
    fun getWhitelist(): Single<List<String>>
}
