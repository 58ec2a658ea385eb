/*
 * Adds a Maybe operator that resubscribes after a fixed delay on any error except those of
 * throwType, which end the stream at once; the number of retries is not capped.
 */
package com.privovio.publicfeature.extension

import io.reactivex.Flowable
import io.reactivex.Maybe
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

/**
 * 發生 [throwType] 的錯誤時直接拋出，其他錯誤則等待 [delay] 後重試
 */
fun <T> Maybe<T>.throwOrRetryWithDelay(
    throwType: KClass<out Throwable>,
    delay: Long,
    timeUnit: TimeUnit
): Maybe<T> {
    // Each error maps to a signal: a timer emission makes retryWhen resubscribe, while
    // Flowable.error terminates with that same error.
    return retryWhen { errors ->
        errors.flatMap { error ->
            if (throwType.isInstance(error)) {
                Flowable.error<Long>(error)
            } else {
                Flowable.timer(delay, timeUnit)
            }
        }
    }
}
