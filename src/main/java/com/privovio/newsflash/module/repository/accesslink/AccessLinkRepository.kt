/*
 * Turns a target URL into a login link, delivered through a Single.
 */
package com.privovio.newsflash.module.repository.accesslink

import io.reactivex.Single

interface AccessLinkRepository {
    fun getRedirectLink(url: String): Single<String>
}
