package com.privovio.data_additionalinformation.datasource

import com.privovio.domain_additionalinformation.data.CommodityValidTime
import com.privovio.domain_additionalinformation.model.TimeEventListener
import kotlin.reflect.KClass

/**
 * Processing event related to [CommodityValidTime]
 */
interface AdditionalInformationTimeEventDataSource {
    /**
     * @param listener The listener to be registered.
     * @param targets New targets will be added inside.
     * @return Success if the registered listener does not exist.
     */
    suspend fun subscribe(
        listener: TimeEventListener,
        typeKClass: KClass<*>,
        targets: List<String>
    ): Result<Unit>

    /**
     * @param listener The listener to be registered.
     * @param target New target will be added inside.
     * @return Success if the registered listener does not exist.
     */
    suspend fun subscribe(
        listener: TimeEventListener,
        typeKClass: KClass<*>,
        target: String,
    ): Result<Unit> {
        // Wraps the single target in a one-element list, so implementers only need to handle the
        // list form and both overloads behave the same.
        return subscribe(listener, typeKClass, listOf(target))
    }

    /**
     * @param listener The listener to be registered.
     * @return Success if the registered listener does not exist.
     */
    suspend fun subscribe(listener: TimeEventListener): Result<Unit>

    /**
     * @param listener The listener to be unregistered.
     * @param targets The target to be removed inside.
     * @return Success if registered.
     */
    suspend fun unsubscribe(
        listener: TimeEventListener,
        typeKClass: KClass<*>,
        targets: List<String>
    ): Result<Unit>

    /**
     * Remove the target subscribed to the [target].
     * if the given [target] all is not yet subscribed, the result will be a failure.
     *
     * @param listener The listener to be unregistered.
     * @param target The target to be removed inside.
     * @return Success if registered.
     */
    suspend fun unsubscribe(
        listener: TimeEventListener,
        typeKClass: KClass<*>,
        target: String,
    ): Result<Unit> {
        // Uses the list overload with one element. A target that was never subscribed therefore
        // gives the same failure as the list form reports.
        return unsubscribe(listener, typeKClass, listOf(target))
    }

    /**
     * Remove registered listeners.
     *
     * @param listener The listener to be unregistered.
     * @return Success if registered.
     */
    suspend fun unsubscribe(listener: TimeEventListener): Result<Unit>

    /**
     * @param target Will query [CommodityValidTime] by target string.
     * @return The Result including exception and CommodityValidTime.
     */
    suspend fun getCommodityValidTime(
        typeKClass: KClass<*>,
        target: String,
    ): Result<CommodityValidTime>
}
