/*
 * Contract for a use case that delivers the member bonus value asynchronously.
 */
package com.privovio.newsflash.module.usecase.userbonus

import io.reactivex.Single

interface UserBonusUseCase {
    /**
     * 取得會員紅利值
     */
    operator fun invoke(): Single<Int>
}
