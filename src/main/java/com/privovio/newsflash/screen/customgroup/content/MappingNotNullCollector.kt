/*
 * Collector adapter that casts each value to a nullable List<CustomGroup> and forwards it
 * downstream. Null values are dropped rather than emitted.
 */
package com.privovio.newsflash.screen.customgroup.content

import com.privovio.newsflash.module.usecase.customgroup.CustomGroup

import kotlinx.coroutines.flow.FlowCollector

internal class MappingNotNullCollector<T>(
    private val collector: FlowCollector<List<CustomGroup>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val list = value as List<CustomGroup>?
        if (list != null) {
            collector.emit(value = list)
        }
    }

}
