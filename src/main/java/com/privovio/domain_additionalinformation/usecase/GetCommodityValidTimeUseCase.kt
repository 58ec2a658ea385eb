/*
 * Fetches a commodity's valid time from the repository for a type and target, on the injected
 * dispatcher (Dispatchers.Default unless another is given), and returns failure as a Result
 * instead of throwing.
 */
package com.privovio.domain_additionalinformation.usecase

import com.privovio.domain_additionalinformation.data.CommodityValidTime
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.reflect.KClass

/**
 * 取得商品的有效時間
 *
 * @property repository AdditionalInformationRepository
 */
class GetCommodityValidTimeUseCase(
    private val repository: AdditionalInformationRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {
    /**
     * 取得商品資訊的有效時間
     *
     * @param typeKClass KClass<*> 指定 Interceptor 所需要取得的 CommodityValidTime
     * @return Result<CommodityValidTime?>
     */
    suspend operator fun invoke(
        typeKClass: KClass<*>,
        target: String = "non_filter_default_target"
    ): Result<CommodityValidTime?> =
        withContext(dispatcher) {
            // This catches exceptions thrown by the repository call itself as well as failed
            // Results, so both end as Result.failure.
            runCatching {
                // getOrThrow rethrows a failed Result for runCatching to wrap again; a successful
                // null passes through as null.
                repository.getCommodityValidTime(typeKClass, target).getOrThrow()
            }
        }
}
