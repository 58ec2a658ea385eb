/*
 * Merges each incoming tick map into a shared list of stocks and turns the merged list into a
 * custom-group screen state. The list lives in a Ref.ObjectRef that the caller owns, so each
 * emission builds on the previous update and the caller can read the latest items. After merging,
 * it reads the auth status off the main thread and emits either an error or a success state
 * downstream.
 */
package com.privovio.newsflash.screen.customgroup.content

import com.privovio.newsflash.screen.customgroup.content.CustomGroupViewModel.FlowState
import com.privovio.newsflash.screen.main.revenueflash.newhigh.RevenueFlashStock2
import com.privovio.publicfeature.instanttick.Tick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

@Suppress("UNCHECKED_CAST")
internal class CustomGroupItemsCollector<T>(
    private val collector: FlowCollector<CustomGroupViewModel.FlowState>,
    private val customGroupItems: Ref.ObjectRef<List<RevenueFlashStock2>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Only the Map part of the cast is checked at runtime; a non-Map value throws
        // ClassCastException.
        value as Map<String, Tick>

        // A stock whose id has no key in the map stays unchanged.
        customGroupItems.element = customGroupItems.element.map { option ->
            val tick = value[option.id]
            tick?.let { option.copy(tick) } ?: option
        }

        val memberType = withContext(Dispatchers.Default) {
            getAuthStatus()
        }
        // auth types 1 and 2 allow up to 100 stocks, all others up to 50
        collector.emit(
            when {
                // The empty check comes first, so an empty list reports EmptyItems whatever the
                // auth type.
                customGroupItems.element.isEmpty() -> {
                    FlowState.Error.EmptyItems
                }

                (
                    memberType.authType == 1 ||
                        memberType.authType == 2
                    )
                    .not() && customGroupItems.element.size > 50 -> {
                    // For example, 60 items with authType 3 end here, while 60 items with authType
                    // 1 fall through to Success.
                    FlowState.Error.MoreThan50Stocks
                }

                (
                    memberType.authType == 1 ||
                        memberType.authType == 2
                    ) && customGroupItems.element.size > 100 -> {
                    // For example, 101 items with authType 2 end here.
                    FlowState.Error.MoreThan100Stocks
                }

                else -> {
                    FlowState.Success.CustomGroupStock(
                        customGroupItems.element
                    )
                }
            }
        )
    }
}
