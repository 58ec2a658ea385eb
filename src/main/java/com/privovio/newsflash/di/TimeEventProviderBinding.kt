package com.privovio.newsflash.di

import com.privovio.data_additionalinformation.model.timeevent.TimeEventManager
import com.privovio.data_additionalinformation.model.timeevent.TimeEventProvider

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * TimeEventProvider 由 TimeEventManager 提供
 */
internal val timeEventProvider: Scope.(ParametersHolder) -> TimeEventProvider = {
    get<TimeEventManager>()
}
