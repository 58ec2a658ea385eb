/*
 * Contract for resolving a URL to a string, emitted once via Single.
 */
package com.privovio.newsflash.module.usecase.accesslink

import io.reactivex.Single

interface GetAccessLinkUseCase {
    fun invoke(url: String): Single<String>
}
