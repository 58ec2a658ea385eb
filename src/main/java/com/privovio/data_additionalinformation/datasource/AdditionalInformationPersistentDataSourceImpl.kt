/*
 * Keeps target queries in Room, one row per target, and answers from those rows only when every
 * asked target has an unexpired row. Anything it cannot store per target is passed through. Class
 * delegation to nextDataSource supplies every other method, including all the clear hooks, so
 * clear requests never touch these rows. The row query is built from the type name, config
 * version, column names, key path, processing steps and targets.
 */
package com.privovio.data_additionalinformation.datasource

import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.storage.TimeProvider
import com.privovio.data_additionalinformation.model.storage.TimeProviderImpl
import com.privovio.data_additionalinformation.model.storage.room.CacheDatabase
import com.privovio.data_additionalinformation.model.storage.room.LocalCacheTarget
import com.privovio.data_additionalinformation.model.storage.room.ProcessingStepConverter
import com.privovio.data_additionalinformation.model.storage.room.ValueConverter
import com.privovio.data_additionalinformation.model.timeevent.TimeEventProvider
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 本地資料庫快取，放在記憶體快取與網路之間
 *
 * Only target queries are kept: one row per target, valid until the commodity valid time of that
 * target expires (asked from [timeEventProvider] when the row is written). A query is answered
 * here only when every asked target has a valid row; otherwise the whole query goes to
 * [nextDataSource] and its answer is stored. Data of a type without a commodity or a target
 * finder, answers with several records for one target, and every other kind of query pass
 * straight through to [nextDataSource].
 */
class AdditionalInformationPersistentDataSourceImpl(
    private val configHelper: AdditionalInformationConfigHelper,
    private val cacheDatabase: CacheDatabase,
    private val timeEventProvider: TimeEventProvider,
    private val nextDataSource: AdditionalInformationDataSource,
    private val timeProvider: TimeProvider = TimeProviderImpl(),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : AdditionalInformationDataSource by nextDataSource {

    /**
     * Both converters turn lists into the strings passed to the row query, so the same lists
     * always produce the same strings.
     */
    private val valueConverter = ValueConverter()
    private val processingStepConverter = ProcessingStepConverter()

    override suspend fun getTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        val config = configHelper.getConfig(typeKClass)
        val targetFinder = config.targetFinder
        val targets = parseTargets(value)
        // Non-JSON values and empty arrays pass straight to the next layer with nothing stored. So
        // does a type without a target finder or commodity type.
        if (targetFinder == null || config.commodityTypeName == null || targets.isNullOrEmpty()) {
            return nextDataSource.getTarget(typeKClass, keyNamePath, value, processingSteps, strategy)
        }
        val columnNames = valueConverter.parseToString(config.columnNames)
        val keyName = valueConverter.parseToString(keyNamePath)
        val steps = processingStepConverter.parseToString(processingSteps)

        // Expiry is checked here in UTC milliseconds; a row is still valid when its expiredTime
        // equals now.
        val now = timeProvider.utcTime().timeInMillis
        val validRows = withContext(ioDispatcher) {
            cacheDatabase.localCacheDao()
                .queryTargets(config.typeName, config.version, columnNames, keyName, targets, steps)
        }.filter { row -> row.expiredTime >= now }
        // If the query returns several rows for one target, associateBy keeps the last one.
        val rowByTarget = validRows.associateBy { row -> row.target }
        // All or nothing: for targets ["2330","2317"] with only 2330 cached, both are fetched
        // again, not just 2317.
        if (targets.all { target -> rowByTarget.containsKey(target) }) {
            // distinct() gives one record for ["2330","2330"]. A parse failure falls through to
            // the network instead of failing the call.
            val cached = runCatching {
                targets.distinct().map { target -> config.parser.parse(rowByTarget.getValue(target).rawValue) }
            }
            if (cached.isSuccess) return cached
        }

        return nextDataSource.getTarget(typeKClass, keyNamePath, value, processingSteps, strategy)
            .onSuccess { informationList ->
                val byTarget = informationList.groupBy { information -> targetFinder.getTarget(information) }
                // If any target maps to more than one record, nothing from this answer is stored,
                // since a row holds a single record.
                if (byTarget.values.any { it.size > 1 }) return@onSuccess
                // A target without a commodity valid time is skipped while the others are still
                // stored; the row expires with that valid time.
                val rows = byTarget.mapNotNull { (target, information) ->
                    val validTime = timeEventProvider.getCommodityValidTime(typeKClass, target).getOrNull()
                        ?: return@mapNotNull null
                    LocalCacheTarget(
                        type = config.typeName,
                        version = config.version,
                        columnNames = config.columnNames,
                        keyName = keyNamePath,
                        target = target,
                        processingSteps = processingSteps,
                        origin = config.parser.toOrigin(information.single())
                    ).also { row -> row.expiredTime = validTime.expiredTime }
                }
                // The insert runs inside onSuccess, so an exception from it propagates out of
                // getTarget even though the fetch succeeded.
                if (rows.isNotEmpty()) {
                    withContext(ioDispatcher) {
                        cacheDatabase.localCacheDao().insertTarget(*rows.toTypedArray())
                    }
                }
            }
    }

    /**
     * @return [value] 為字串的 JSON 陣列時的目標物，否則 null
     */
    private fun parseTargets(value: String): List<String>? = runCatching {
        (JsonParser.parseString(value) as JsonArray).map { element -> element.asString }
    }.getOrNull()
}
