package com.privovio.newsflash.module.usecase.keepscreenon

import io.reactivex.Completable
import io.reactivex.Flowable

/**
 * 常亮 use case.
 */
interface KeepScreenOnUseCase {

    /**
     * 取得是否開啟常亮模式.
     *
     * @return flow 如果 true , 為開啟, false 則代表關閉.
     */
    fun getEnabled(): Flowable<Boolean>

    /**
     * 設定常亮模式狀態.
     *
     * @param enabled true, 開啟. false, 關閉.
     * @return complete, 如果設定已完成, 則會回傳.
     */
    fun setEnabled(enabled: Boolean): Completable
}
