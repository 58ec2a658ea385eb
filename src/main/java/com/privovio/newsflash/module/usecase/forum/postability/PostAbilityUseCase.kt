/*
 * Resolves the current user's posting ability once, as a Single.
 */
package com.privovio.newsflash.module.usecase.forum.postability

import io.reactivex.Single

interface PostAbilityUseCase {

    /**
     * 取得是否有發文能力
     */
    operator fun invoke(): Single<PostAbility>
}
