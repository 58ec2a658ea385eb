/*
 * Declares a single asynchronous lookup of the user's bonus value.
 */
package com.privovio.newsflash.module.repository.userbonus

import io.reactivex.Single

interface UserBonusRepository {
    /**
     * 取得個人火力值
     */
    fun getBonus(): Single<RepositoryUserBonus>
}
