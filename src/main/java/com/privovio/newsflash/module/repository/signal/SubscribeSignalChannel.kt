package com.privovio.newsflash.module.repository.signal

import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.data.Signal

internal fun RevenueLastMonthSignalRepositoryImpl.subscribeSignalChannel(
    domainSignalListenerMap: MutableMap<String, RevenueLastMonthSignalRepositoryImpl.SignalRepositoryListener>,
    subscribeChannel: String,
    revenueLastMonthSignalRepositoryImpl: RevenueLastMonthSignalRepositoryImpl
) {
    // Reuses the channel's existing listener, so repeat subscriptions share one listener instance.
    val signalSubscribeListener = domainSignalListenerMap.getOrPut(
        key = subscribeChannel
    ) {
        revenueLastMonthSignalRepositoryImpl.SignalRepositoryListener(
            channel = subscribeChannel
        )
    }
    // Subscribes to the channel through the real-time provider, expecting Signal payloads.
    revenueLastMonthSignalRepositoryImpl.signalSubscribeUseCase.invoke(
        signalSubscribeListener,
        Signal::class,
        ProviderType.I_REALTIME_PROVIDER,
        revenueLastMonthSignalRepositoryImpl.signalKeyNamePath,
        subscribeChannel
    )
}
