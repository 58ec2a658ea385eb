/*
 * Subscribes a channel through signalSubscribeUseCase, reusing the listener stored for that
 * channel or creating and storing one on first use. Both versions pass Signal::class, the realtime
 * provider type, the instance's signalKeyNamePath and the channel name. The same listener
 * therefore receives the callbacks for every subscription of that channel.
 */
package com.privovio.newsflash.module.repository.signal

import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.data.Signal

internal fun RevenueLastMonthSignalRepositoryImpl.subscribeSignalChannel(
    domainSignalListenerMap: MutableMap<String, RevenueLastMonthSignalRepositoryImpl.SignalRepositoryListener>,
    subscribeChannel: String,
    revenueLastMonthSignalRepositoryImpl: RevenueLastMonthSignalRepositoryImpl
) {
    // getOrPut keeps one listener per channel, so subscribing "X" twice hands the use case the
    // same listener instance both times.
    val signalSubscribeListener = domainSignalListenerMap.getOrPut(
        key = subscribeChannel
    ) {
        revenueLastMonthSignalRepositoryImpl.SignalRepositoryListener(
            channel = subscribeChannel
        )
    }
    revenueLastMonthSignalRepositoryImpl.signalSubscribeUseCase.invoke(
        signalSubscribeListener,
        Signal::class,
        ProviderType.I_REALTIME_PROVIDER,
        revenueLastMonthSignalRepositoryImpl.signalKeyNamePath,
        subscribeChannel
    )
}

/**
 * 訂閱訊號通道，沒有對應的 listener 時會先建立並存入 [domainSignalListenerMap]
 */
internal fun subscribeSignalChannel(
    domainSignalListenerMap: MutableMap<String, RevenueSignalRepositoryImpl.SignalRepositoryListener>,
    subscribeChannel: String,
    impl: RevenueSignalRepositoryImpl
) {
    // The listener is built as an inner object of impl, so its callbacks act on that repository
    // instance.
    val domainSignalListener = domainSignalListenerMap.getOrPut(subscribeChannel) {
        impl.SignalRepositoryListener(subscribeChannel)
    }
    impl.signalSubscribeUseCase.invoke(
        domainSignalListener,
        Signal::class,
        ProviderType.I_REALTIME_PROVIDER,
        impl.signalKeyNamePath,
        subscribeChannel
    )
}
