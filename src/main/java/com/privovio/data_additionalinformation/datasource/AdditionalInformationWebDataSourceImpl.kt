/*
 * Last layer of the chain. Each getter resolves its type's config, calls the matching service
 * endpoint and parses the rows through request, so any failure, from a missing config to a bad
 * row, becomes a failed Result. The clear hooks do nothing because nothing is kept here. getSignal
 * reuses the Multiple endpoint once per channel with the Channel key path and no processing steps,
 * then regroups the parsed signals by channel.
 */
package com.privovio.data_additionalinformation.datasource

import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.data_additionalinformation.data.AdditionalInformationConfig
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.Signal
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.google.gson.Gson
import kotlin.reflect.KClass

/**
 * 從伺服器取得商品資訊，不做快取
 *
 * Every request names the type by its config's typeName and asks for the config's columnNames;
 * the server answers rows of values in that column order, which the config's parser turns into
 * objects. Each processing step travels as its JSON object, e.g.
 * `{"type":"TakeCount","paramsJson":"{\"Count\":10}"}`. Signals of a channel are the [Signal] rows
 * whose "Channel" is that channel. The strategy is not used here.
 */
class AdditionalInformationWebDataSourceImpl(
    private val configHelper: AdditionalInformationConfigHelper,
    private val service: AdditionalInformationRevisitWeb
) : AdditionalInformationDataSource {

    /**
     * One Gson instance serialises every processing step in the requests.
     */
    private val gson = Gson()

    override suspend fun getAll(
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> = request(typeKClass) { config ->
        service.getAll(config.typeName, config.columnNames, processingSteps.toText())
    }

    /**
     * Each Previous variant differs from its current counterpart only in the endpoint called.
     */
    override suspend fun getPreviousAll(
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> = request(typeKClass) { config ->
        service.getPreviousAll(config.typeName, config.columnNames, processingSteps.toText())
    }

    override suspend fun getTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> = request(typeKClass) { config ->
        service.getTarget(config.typeName, config.columnNames, keyNamePath, value, processingSteps.toText())
    }

    override suspend fun getPreviousTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> = request(typeKClass) { config ->
        service.getPreviousTarget(config.typeName, config.columnNames, keyNamePath, value, processingSteps.toText())
    }

    override suspend fun getMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> = request(typeKClass) { config ->
        service.getMultiple(config.typeName, config.columnNames, keyNamePath, value, processingSteps.toText())
    }

    override suspend fun getPreviousMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> = request(typeKClass) { config ->
        service.getPreviousMultiple(config.typeName, config.columnNames, keyNamePath, value, processingSteps.toText())
    }

    /**
     * OtherQuery sends requestType and responseType instead of the type name; the config supplies
     * only the columns and the parser.
     */
    override suspend fun getOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> = request(typeKClass) { config ->
        service.getOtherQuery(requestType, responseType, config.columnNames, value, processingSteps.toText())
    }

    override suspend fun getPreviousOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> = request(typeKClass) { config ->
        service.getPreviousOtherQuery(requestType, responseType, config.columnNames, value, processingSteps.toText())
    }

    /**
     * Every asked channel is in the result, with an empty list when it has no signal.
     */
    override suspend fun getSignal(
        channels: List<String>,
        strategy: CacheStrategy
    ): Result<Map<String, List<Signal>>> = request(Signal::class) { config ->
        runCatching {
            // Channels are requested one after another. The first failure throws inside
            // runCatching and fails the whole result, discarding channels already fetched.
            channels.distinct().flatMap { channel ->
                service.getMultiple(config.typeName, config.columnNames, SIGNAL_KEY_NAME_PATH, channel, emptyList())
                    .getOrThrow()
            }
        }
    }.map { informationList ->
        val signals = informationList.filterIsInstance<Signal>().groupBy { signal -> signal.channelId }
        // Built from the original channels, so a duplicate channel appears once and a channel with
        // no rows maps to an empty list.
        channels.associateWith { channel -> signals[channel].orEmpty() }
    }

    /**
     * Returns null when the type has no config or no target finder, or when the finder throws.
     */
    override fun findTarget(typeKClass: KClass<*>, information: AdditionalInformation): String? =
        runCatching { configHelper.getConfig(typeKClass).targetFinder?.getTarget(information) }.getOrNull()

    override suspend fun onClearAll(typeKClass: KClass<*>, payloads: List<Any?>) = Unit

    override suspend fun onClearPreviousAll(typeKClass: KClass<*>, payloads: List<Any?>) = Unit

    override suspend fun onClearTarget(typeKClass: KClass<*>, payloads: List<Any?>) = Unit

    override suspend fun onClearPreviousTarget(typeKClass: KClass<*>, payloads: List<Any?>) = Unit

    override suspend fun onClearMultiple(typeKClass: KClass<*>, payloads: List<Any?>) = Unit

    override suspend fun onClearPreviousMultiple(typeKClass: KClass<*>, payloads: List<Any?>) = Unit

    override suspend fun onClearOtherQuery(typeKClass: KClass<*>, payloads: List<Any?>) = Unit

    override suspend fun onClearPreviousOtherQuery(typeKClass: KClass<*>, payloads: List<Any?>) = Unit

    override suspend fun onClearSignal(channels: List<String>, payloads: List<Any?>) = Unit

    private fun List<ProcessingStep>.toText(): List<String> = map { step -> gson.toJson(step) }

    /**
     * 以 [typeKClass] 的設定發出請求並解析每一列；任何失敗都成為失敗的 [Result]
     */
    private suspend fun request(
        typeKClass: KClass<*>,
        call: suspend (AdditionalInformationConfig) -> Result<List<List<String>>>
    ): Result<List<AdditionalInformation>> = runCatching {
        // The config lookup is inside runCatching, so an unregistered type gives a failed Result
        // instead of throwing.
        val config = configHelper.getConfig(typeKClass)
        // Each row lists strings in columnNames order. One row that the parser rejects fails the
        // whole response.
        call(config).getOrThrow().map { row -> config.parser.parse(row) }
    }

    companion object {
        /**
         * Key path sent with each channel value in getSignal.
         */
        private val SIGNAL_KEY_NAME_PATH = listOf("Channel")
    }
}
