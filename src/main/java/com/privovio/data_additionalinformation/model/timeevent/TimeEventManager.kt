/*
 * Defines a suspending subscribe and unsubscribe contract for TimeEventListener on top of
 * TimeEventProvider, with each operation reporting its outcome as a Result. The single-target
 * overloads wrap the target in a list and delegate, so implementers supply only the whole-listener
 * and list-based forms.
 */
package com.privovio.data_additionalinformation.model.timeevent

import com.privovio.domain_additionalinformation.model.TimeEventListener
import kotlin.reflect.KClass

interface TimeEventManager : TimeEventProvider {

    /**
     * 訂閱所有事件
     * @param listener Listener
     */
    suspend fun subscribe(listener: TimeEventListener): Result<Unit>

    suspend fun subscribe(
        listener: TimeEventListener,
        typeKClass: KClass<*>,
        target: String
    ): Result<Unit> {
        // Delegates with a one-element list, so target "a" arrives as ["a"].
        return subscribe(listener, typeKClass, listOf(target))
    }

    suspend fun subscribe(
        listener: TimeEventListener,
        typeKClass: KClass<*>,
        targets: List<String>
    ): Result<Unit>

    /**
     * 取消訂閱所有事件
     * @param listener Listener
     */
    suspend fun unsubscribe(listener: TimeEventListener): Result<Unit>

    suspend fun unsubscribe(
        listener: TimeEventListener,
        typeKClass: KClass<*>,
        target: String
    ): Result<Unit> {
        // Mirrors the subscribe overload: one target becomes a one-element list.
        return unsubscribe(listener, typeKClass, listOf(target))
    }

    suspend fun unsubscribe(
        listener: TimeEventListener,
        typeKClass: KClass<*>,
        targets: List<String>
    ): Result<Unit>
}
