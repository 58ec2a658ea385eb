/*
 * Shared test doubles for the additional-information data sources. SignalConfigHelper supplies the
 * one Signal config, FakeClock a time that tests set directly, FakeRevisitWeb rows answered from a
 * list with call counting and optional failure, and QuietWebSocketDataSource a websocket that
 * accepts calls and sends nothing.
 */
package com.privovio.data_additionalinformation.datasource

import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.data_additionalinformation.data.AdditionalInformationConfig
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.AdditionalInformationSocketReceiver
import com.privovio.data_additionalinformation.model.SignalDataParserImpl
import com.privovio.data_additionalinformation.model.SignalTargetFinderImpl
import com.privovio.data_additionalinformation.model.storage.TimeProvider
import com.privovio.domain_additionalinformation.data.AdditionalInformationSubscribeState
import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.data.Signal
import com.privovio.domain_additionalinformation.data.websocket.WebSocketState
import com.privovio.domain_additionalinformation.model.AdditionalInformationWebSocketListener
import com.google.gson.JsonParser
import java.util.Calendar
import java.util.TimeZone
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The Signal config as the app registers it (ISignal, its four columns), with a commodity. */
internal object SignalConfigHelper : AdditionalInformationConfigHelper() {
    /**
     * The websocket test compares the sent columns with this list, so changing the list changes
     * what that test expects.
     */
    val columns = listOf("是否成立", "標的", "訊號時間", "訊號頻道")
    private val signal = AdditionalInformationConfig(
        Signal::class, "ISignal", 1, "StockCommodity",
        SignalDataParserImpl(), SignalTargetFinderImpl(), null, columns, emptyList()
    )

    /**
     * Any type other than Signal throws, so a data source that asks for another config fails the
     * test at once.
     */
    override fun getConfig(type: KClass<*>): AdditionalInformationConfig =
        if (type == Signal::class) signal else error("not configured: $type")

    override fun getAllConfigs(): List<AdditionalInformationConfig> = listOf(signal)
}

internal class FakeClock(var millis: Long) : TimeProvider {
    /**
     * Builds a fresh UTC Calendar on every call, so a change to millis is seen by the next call.
     */
    override fun utcTime(): Calendar =
        Calendar.getInstance(TimeZone.getTimeZone("UTC")).also { it.timeInMillis = millis }
}

/**
 * A revisit server holding signal rows: a target query answers the rows of the asked commodities,
 * a multiple query the rows whose channel is the value. Counts the queries it answers.
 */
internal class FakeRevisitWeb(var rows: List<List<String>>) : AdditionalInformationRevisitWeb {
    /**
     * Counts every call to answer, failed ones included; the Previous methods delegate, so they
     * count too.
     */
    var calls = 0
    /**
     * When set, every query fails with this throwable.
     */
    var failure: Throwable? = null

    override suspend fun getAll(typeName: String, columns: List<String>, processSteps: List<String>) =
        answer { rows }

    override suspend fun getTarget(
        typeName: String, columns: List<String>, keyNamePath: List<String>, value: String, processSteps: List<String>
    ) = answer {
        // value must be a JSON array of strings, and a row matches when its index 1 is one of
        // them; for example, ["2330"] keeps only rows whose second field is 2330.
        val targets = JsonParser.parseString(value).asJsonArray.map { it.asString }
        rows.filter { it[1] in targets }
    }

    /**
     * Matches rows whose index 3 equals value exactly.
     */
    override suspend fun getMultiple(
        typeName: String, columns: List<String>, keyNamePath: List<String>, value: String, processSteps: List<String>
    ) = answer { rows.filter { it[3] == value } }

    override suspend fun getOtherQuery(
        requestType: String, responseType: String, columns: List<String>, value: String, processSteps: List<String>
    ) = answer { emptyList<List<String>>() }

    override suspend fun getPreviousAll(typeName: String, columns: List<String>, processSteps: List<String>) =
        getAll(typeName, columns, processSteps)

    override suspend fun getPreviousTarget(
        typeName: String, columns: List<String>, keyNamePath: List<String>, value: String, processSteps: List<String>
    ) = getTarget(typeName, columns, keyNamePath, value, processSteps)

    override suspend fun getPreviousMultiple(
        typeName: String, columns: List<String>, keyNamePath: List<String>, value: String, processSteps: List<String>
    ) = getMultiple(typeName, columns, keyNamePath, value, processSteps)

    override suspend fun getPreviousOtherQuery(
        requestType: String, responseType: String, columns: List<String>, value: String, processSteps: List<String>
    ) = getOtherQuery(requestType, responseType, columns, value, processSteps)

    /**
     * rows() runs only when failure is null, so a failing answer never evaluates the rows.
     */
    private fun answer(rows: () -> List<List<String>>): Result<List<List<String>>> {
        calls++
        return failure?.let { Result.failure(it) } ?: Result.success(rows())
    }
}

/** Only what the memory data source takes from the websocket: the config and registrations. */
internal class QuietWebSocketDataSource : AdditionalInformationWebSocketDataSource {
    override val configHelper: AdditionalInformationConfigHelper = SignalConfigHelper
    /**
     * Records each registered type in order, duplicates included.
     */
    val registered = mutableListOf<KClass<*>>()

    override fun register(type: KClass<*>, socketReceiver: AdditionalInformationSocketReceiver) {
        registered += type
    }

    override fun subscribe(
        listener: AdditionalInformationWebSocketListener, typeKClass: KClass<*>, providerType: ProviderType,
        keyNamePath: List<String>, value: String
    ) = Unit

    override fun unsubscribe(
        listener: AdditionalInformationWebSocketListener, typeKClass: KClass<*>, providerType: ProviderType,
        keyNamePath: List<String>, value: String
    ) = Unit

    /**
     * Reports Unsubscribed for every key, whatever was subscribed, since subscribe keeps nothing.
     */
    override fun getState(
        typeKClass: KClass<*>, providerType: ProviderType, keyNamePath: List<String>, value: String
    ) = AdditionalInformationSubscribeState.Unsubscribed

    override fun reset() = Unit

    /**
     * Returns a new Disconnected flow on each call, so no state change can reach callers through
     * it.
     */
    override fun getWebSocketState(): StateFlow<WebSocketState> = MutableStateFlow(WebSocketState.Disconnected)
}
