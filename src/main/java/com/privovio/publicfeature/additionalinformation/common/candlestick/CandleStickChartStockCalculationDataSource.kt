/*
 * Serves multi-item candlestick queries by forwarding them to one getter. That getter is built
 * from the websocket source, an in-memory chart-base cache manager and the web source's multiple
 * getter. The combiner, time provider, cache time calculator and dispatcher provider all go into
 * that cache manager, and the dispatcher provider is also shared with the getter. All other
 * behaviour is inherited from ChartBaseDataSource, built on otherSource.
 */
package com.privovio.publicfeature.additionalinformation.common.candlestick

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.data_additionalinformation.datasource.AdditionalInformationDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationMultipleGetter
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.storage.CacheTimeCalculator
import com.privovio.data_additionalinformation.model.storage.TimeProvider
import com.privovio.data_additionalinformation.model.storage.TimeProviderImpl
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlin.Result
import kotlin.reflect.KClass

class CandleStickChartStockCalculationDataSource(
    configHelper: AdditionalInformationConfigHelper,
    webSocketDataSource: AdditionalInformationWebSocketDataSource,
    combiner: AdditionalInformationChartBaseCombiner,
    timeProvider: TimeProvider = TimeProviderImpl(),
    cacheTimeCalculator: CacheTimeCalculator = CacheTimeCalculator(),
    dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
    otherSource: AdditionalInformationDataSource,
    webSource: AdditionalInformationDataSource
) : ChartBaseDataSource(otherSource), AdditionalInformationMultipleGetter {

    /**
     * Built once per instance, so its memory cache lives as long as this data source. webSource
     * must also implement AdditionalInformationMultipleGetter, otherwise the as cast throws
     * ClassCastException during construction.
     */
    private val multipleGetter = ChartBaseMultipleGetterImpl(
        configHelper = configHelper,
        webSocketDataSource = webSocketDataSource,
        cacheManagerChartBase = MemoryCacheChartBaseManagerImpl(
            combiner = combiner,
            timeProvider = timeProvider,
            cacheTimeCalculator = cacheTimeCalculator,
            dispatcherProvider = dispatcherProvider
        ),
        dispatcherProvider = dispatcherProvider,
        otherMultipleGetter = webSource as AdditionalInformationMultipleGetter
    )

    override suspend fun getMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        // Passes every argument through unchanged, so the result, including any failure, is
        // exactly the getter's.
        return multipleGetter.getMultiple(
            typeKClass = typeKClass,
            keyNamePath = keyNamePath,
            value = value,
            processingSteps = processingSteps,
            strategy = strategy
        )
    }

    override suspend fun onClearMultiple(
        typeKClass: KClass<*>,
        payloads: List<Any?>
    ) {
        // Clear requests reach the same getter instance that serves getMultiple, so both act on
        // one cache manager.
        multipleGetter.onClearMultiple(typeKClass, payloads)
    }
}
