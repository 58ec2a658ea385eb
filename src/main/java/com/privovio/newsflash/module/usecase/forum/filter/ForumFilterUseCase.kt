/*
 * Contract for observing, and for persisting, whether authors without a bound phone verification
 * are filtered.
 */
package com.privovio.newsflash.module.usecase.forum.filter

import io.reactivex.Completable
import io.reactivex.Flowable

interface ForumFilterUseCase {
    /**
     * 監聽是否過廣未綁定手機驗證用戶
     */
    fun isFilterNonBindPhoneAuthor(): Flowable<Boolean>

    /**
     * 儲存是否過廣未綁定手機驗證用戶
     */
    fun setIsFilterNonBindPhoneAuthor(enabled: Boolean): Completable
}
