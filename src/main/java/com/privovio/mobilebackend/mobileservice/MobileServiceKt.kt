/*
 * Wraps raw MobileService endpoints in typed RxJava Single calls for instant quotes, chart series
 * and index ticks. Most calls go through getDtnoData, which sends a dtno request, turns an empty
 * body into "{}" and parses it as a DtnoResponse. Each series fetcher passes getDtnoData a fixed
 * dtno and a semicolon-separated parameter string built from stockId and fetchCount, then maps the
 * DtnoResponse to a list of its row type. The conversion runs inside map, so a parse exception
 * arrives as the Single's error rather than being thrown to the caller.
 */
package com.privovio.mobilebackend.mobileservice

import com.privovio.mobilebackend.GlobalInstance
import com.privovio.mobilebackend.JsonParser
import com.privovio.mobilebackend.ListOfSomething
import com.privovio.mobilebackend.mobileservice.model.StockInstantDataResponse
import com.privovio.mobilebackend.mobileservice.model.indextick.IndexTickInfoResponse
import com.privovio.mobilebackend.mobileservice.model.kchart.cost.ResponseCostDatum
import com.privovio.mobilebackend.mobileservice.model.kchart.maink.ResponseKDatum
import com.privovio.mobilebackend.mobileservice.model.kchart.subchart.ResponseBrokerVolume
import com.privovio.mobilebackend.mobileservice.model.kchart.subchart.ResponseFinancingShortSale
import com.privovio.mobilebackend.mobileservice.model.kchart.subchart.ResponseFoundation
import com.privovio.mobilebackend.mobileservice.model.kchart.subchart.ResponseHoldingRate
import com.privovio.mobilebackend.mobileservice.model.kchart.subchart.ResponseRichManVolume
import com.privovio.mobilebackend.model.DtnoResponse
import com.privovio.mobilebackend.toJsonArray
import com.privovio.mobilebackend.toListOfSomething
import com.privovio.mobilebackend.valuek.variable.AskTickInfo
import io.reactivex.Single

/**
 * Both comma lists are built from the same askTickInfos in the same order, so position i in
 * commKeys and position i in statusCodes come from one AskTickInfo. For example, infos ("A", 1)
 * and ("B", 2) give commKeys "A,B" and statusCodes "1,2", and no infos give two empty strings.
 */
fun MobileService.getStockInstantData(
    guid: String,
    authToken: String,
    appId: Int,
    vararg askTickInfos: AskTickInfo
): Single<StockInstantDataResponse> {
    return this.getStockInstantData(
        guid = guid,
        authToken = authToken,
        appId = appId,
        commKeys = askTickInfos.joinToString(",") { it.commKey },
        statusCodes = askTickInfos.joinToString(",") { it.statusCode.toString() }
    )
}

/**
 * Returns the DtnoResponse parsed from the body text; the jsonParser default is read from
 * GlobalInstance on each call that omits it.
 */
fun MobileService.getDtnoData(
    guid: String,
    authToken: String,
    appId: Int,
    dtno: Long,
    paramStr: String,
    assignSPID: String?,
    keyMap: String?,
    filterNo: Long,
    jsonParser: JsonParser = GlobalInstance.getJsonParser()
): Single<DtnoResponse> {
    // The underlying endpoint takes filterNo as text, so the Long is sent in decimal form, e.g. 0
    // becomes "0".
    return this.getDtnoData(
        guid = guid,
        authToken = authToken,
        appId = appId,
        dtno = dtno,
        paramStr = paramStr,
        assignSPID = assignSPID,
        keyMap = keyMap,
        filterNo = filterNo.toString()
    ).map { responseBody ->
        val json = responseBody.string().let { json ->
            if (json.isEmpty()) {
                "{}"
            } else {
                json
            }
        }
        // An empty body is replaced with "{}" above so the parser receives an empty JSON object
        // instead of an empty string.
        jsonParser.fromJson(json, DtnoResponse::class.java)
    }
}

/**
 * Builds the query by interpolating stockId and fetchCount unchanged, e.g. stockId "2330" and
 * fetchCount 60 give "AssignID=2330;DTRange=60;DTOrder=1;DTMode=0;MajorTable=M002;MTPeriod=0;".
 * The K-line and cost fetchers below repeat this shape and differ in dtno, MajorTable or MTPeriod.
 */
fun MobileService.getDayKData(
    guid: String,
    authToken: String,
    appId: Int,
    stockId: String,
    fetchCount: Int,
    jsonParser: JsonParser = GlobalInstance.getJsonParser()
): Single<List<ResponseKDatum>> = getDtnoData(
    guid = guid,
    authToken = authToken,
    appId = appId,
    dtno = 10519905,
    paramStr = "AssignID=$stockId;DTRange=$fetchCount;DTOrder=1;DTMode=0;MajorTable=M002;MTPeriod=0;",
    assignSPID = null,
    keyMap = null,
    filterNo = 0
).map {
    // Conversion to the row list is delegated to toListOfSomething with the row class and the same
    // parser used for the response.
    return@map it.toListOfSomething(ResponseKDatum::class.java, jsonParser)
}

/**
 * Differs from getDayKData only in dtno and MajorTable; the other query keys and the null
 * assignSPID and keyMap are the same.
 */
fun MobileService.getOriginalDayKData(
    guid: String,
    authToken: String,
    appId: Int,
    stockId: String,
    fetchCount: Int,
    jsonParser: JsonParser = GlobalInstance.getJsonParser()
): Single<List<ResponseKDatum>> = getDtnoData(
    guid = guid,
    authToken = authToken,
    appId = appId,
    dtno = 8730148,
    paramStr = "AssignID=$stockId;DTRange=$fetchCount;DTOrder=1;DTMode=0;MajorTable=M061;MTPeriod=0;",
    assignSPID = null,
    keyMap = null,
    filterNo = 0
).map {
    return@map it.toListOfSomething(ResponseKDatum::class.java, jsonParser)
}

/**
 * Same query shape as the day fetchers, with its own dtno and MajorTable and MTPeriod still 0.
 */
fun MobileService.getWeekKData(
    guid: String,
    authToken: String,
    appId: Int,
    stockId: String,
    fetchCount: Int,
    jsonParser: JsonParser = GlobalInstance.getJsonParser()
): Single<List<ResponseKDatum>> = getDtnoData(
    guid = guid,
    authToken = authToken,
    appId = appId,
    dtno = 7290478,
    paramStr = "AssignID=$stockId;DTRange=$fetchCount;DTOrder=1;DTMode=0;MajorTable=M254;MTPeriod=0;",
    assignSPID = null,
    keyMap = null,
    filterNo = 0
).map {
    return@map it.toListOfSomething(ResponseKDatum::class.java, jsonParser)
}

/**
 * Pairs with getWeekKData the way getOriginalDayKData pairs with getDayKData: only dtno and
 * MajorTable change.
 */
fun MobileService.getOriginalWeekKData(
    guid: String,
    authToken: String,
    appId: Int,
    stockId: String,
    fetchCount: Int,
    jsonParser: JsonParser = GlobalInstance.getJsonParser()
): Single<List<ResponseKDatum>> = getDtnoData(
    guid = guid,
    authToken = authToken,
    appId = appId,
    dtno = 10520524,
    paramStr = "AssignID=$stockId;DTRange=$fetchCount;DTOrder=1;DTMode=0;MajorTable=M779;MTPeriod=0;",
    assignSPID = null,
    keyMap = null,
    filterNo = 0
).map {
    return@map it.toListOfSomething(ResponseKDatum::class.java, jsonParser)
}

/**
 * The month fetchers are the only K-line queries here that send MTPeriod=2; the other K-line
 * queries send 0.
 */
fun MobileService.getMonthKData(
    guid: String,
    authToken: String,
    appId: Int,
    stockId: String,
    fetchCount: Int,
    jsonParser: JsonParser = GlobalInstance.getJsonParser()
): Single<List<ResponseKDatum>> = getDtnoData(
    guid = guid,
    authToken = authToken,
    appId = appId,
    dtno = 10520254,
    paramStr = "AssignID=$stockId;DTRange=$fetchCount;DTOrder=1;DTMode=0;MajorTable=M255;MTPeriod=2;",
    assignSPID = null,
    keyMap = null,
    filterNo = 0
).map {
    return@map it.toListOfSomething(ResponseKDatum::class.java, jsonParser)
}

/**
 * Same query as getMonthKData except for dtno and MajorTable, keeping MTPeriod=2.
 */
fun MobileService.getOriginalMonthKData(
    guid: String,
    authToken: String,
    appId: Int,
    stockId: String,
    fetchCount: Int,
    jsonParser: JsonParser = GlobalInstance.getJsonParser()
): Single<List<ResponseKDatum>> = getDtnoData(
    guid = guid,
    authToken = authToken,
    appId = appId,
    dtno = 10520463,
    paramStr = "AssignID=$stockId;DTRange=$fetchCount;DTOrder=1;DTMode=0;MajorTable=M780;MTPeriod=2;",
    assignSPID = null,
    keyMap = null,
    filterNo = 0
).map {
    return@map it.toListOfSomething(ResponseKDatum::class.java, jsonParser)
}

/**
 * The cost fetchers list the keys in a different order (MajorTable before MTPeriod and DTMode) but
 * send the same set of keys as the K-line fetchers.
 */
fun MobileService.getResponseDayCosts(
    guid: String,
    authToken: String,
    appId: Int,
    stockId: String,
    fetchCount: Int,
    jsonParser: JsonParser = GlobalInstance.getJsonParser()
): Single<List<ResponseCostDatum>> = getDtnoData(
    guid = guid,
    authToken = authToken,
    appId = appId,
    dtno = 7324047,
    paramStr = "AssignID=$stockId;DTRange=$fetchCount;DTOrder=1;MajorTable=M006;MTPeriod=0;DTMode=0;",
    assignSPID = null,
    keyMap = null,
    filterNo = 0
).map {
    return@map it.toListOfSomething(ResponseCostDatum::class.java, jsonParser)
}

/**
 * Sends exactly the paramStr of getResponseDayCosts, including MajorTable=M006, so only dtno
 * distinguishes the two requests.
 */
fun MobileService.getResponseOriginalDayCosts(
    guid: String,
    authToken: String,
    appId: Int,
    stockId: String,
    fetchCount: Int,
    jsonParser: JsonParser = GlobalInstance.getJsonParser()
): Single<List<ResponseCostDatum>> = getDtnoData(
    guid = guid,
    authToken = authToken,
    appId = appId,
    dtno = 12582883,
    paramStr = "AssignID=$stockId;DTRange=$fetchCount;DTOrder=1;MajorTable=M006;MTPeriod=0;DTMode=0;",
    assignSPID = null,
    keyMap = null,
    filterNo = 0
).map {
    return@map it.toListOfSomething(ResponseCostDatum::class.java, jsonParser)
}

/**
 * Same key set as the day cost queries, with its own dtno and MajorTable.
 */
fun MobileService.getWeekCosts(
    guid: String,
    authToken: String,
    appId: Int,
    stockId: String,
    fetchCount: Int,
    jsonParser: JsonParser = GlobalInstance.getJsonParser()
): Single<List<ResponseCostDatum>> = getDtnoData(
    guid = guid,
    authToken = authToken,
    appId = appId,
    dtno = 4363423,
    paramStr = "AssignID=$stockId;DTRange=$fetchCount;DTOrder=1;MajorTable=M254;MTPeriod=0;DTMode=0;",
    assignSPID = null,
    keyMap = null,
    filterNo = 0
).map {
    return@map it.toListOfSomething(ResponseCostDatum::class.java, jsonParser)
}

/**
 * Unlike the functions above, appId comes first in this signature; the call below passes guid,
 * authToken and appId positionally, so it depends on getDtnoData keeping that parameter order.
 */
fun MobileService.getRichManVolume(
    appId: Int,
    guid: String,
    authToken: String,
    stockId: String,
    fetchCount: Int,
    jsonParser: JsonParser = GlobalInstance.getJsonParser()
): Single<List<ResponseRichManVolume>> = getDtnoData(
    guid, authToken, appId,
    872092,
    "AssignID=$stockId;DTRange=$fetchCount;DTOrder=1;MajorTable=M059;MTPeriod=0;DTMode=0;",
    null,
    null,
    0L
).map {
    // The sub-chart fetchers convert differently from the K-line fetchers: the response is turned
    // into a JSON array with toJsonArray and parsed against a ListOfSomething type built from the
    // row class.
    val type = ListOfSomething(ResponseRichManVolume::class.java)
    return@map jsonParser.fromJson<List<ResponseRichManVolume>>(
        it.toJsonArray(),
        type
    )
}

/**
 * Same flow as getRichManVolume with its own dtno; the query keys are listed in another order but
 * the MajorTable value is the same.
 */
fun MobileService.getFoundation(
    appId: Int,
    guid: String,
    authToken: String,
    stockId: String,
    fetchCount: Int,
    jsonParser: JsonParser = GlobalInstance.getJsonParser()
): Single<List<ResponseFoundation>> = getDtnoData(
    guid, authToken, appId,
    5875162,
    "AssignID=$stockId;MTPeriod=0;DTMode=0;DTRange=$fetchCount;DTOrder=1;MajorTable=M059;",
    null,
    null,
    0L
).map {
    val type = ListOfSomething(ResponseFoundation::class.java)
    return@map jsonParser.fromJson<List<ResponseFoundation>>(
        it.toJsonArray(),
        type
    )
}

/**
 * Same positional call and array-based conversion as getRichManVolume, with its own dtno and
 * MajorTable.
 */
fun MobileService.getBrokerDealerVolume(
    appId: Int,
    guid: String,
    authToken: String,
    stockId: String,
    fetchCount: Int,
    jsonParser: JsonParser = GlobalInstance.getJsonParser()
): Single<List<ResponseBrokerVolume>> = getDtnoData(
    guid, authToken, appId,
    8079921,
    "AssignID=$stockId;DTRange=$fetchCount;DTOrder=1;MajorTable=M007;MTPeriod=0;DTMode=0;",
    null,
    null,
    0L
).map {
    val type = ListOfSomething(ResponseBrokerVolume::class.java)
    return@map jsonParser.fromJson<List<ResponseBrokerVolume>>(
        it.toJsonArray(),
        type
    )
}

/**
 * Same positional call and array-based conversion as getRichManVolume, with its own dtno and
 * MajorTable.
 */
fun MobileService.getFinancingShortSale(
    appId: Int,
    guid: String,
    authToken: String,
    stockId: String,
    fetchCount: Int,
    jsonParser: JsonParser = GlobalInstance.getJsonParser()
): Single<List<ResponseFinancingShortSale>> = getDtnoData(
    guid, authToken, appId,
    9212358,
    "AssignID=$stockId;DTRange=$fetchCount;DTOrder=1;MajorTable=M004;MTPeriod=0;DTMode=0;",
    null,
    null,
    0L
).map {
    val type = ListOfSomething(ResponseFinancingShortSale::class.java)
    return@map jsonParser.fromJson<List<ResponseFinancingShortSale>>(
        it.toJsonArray(),
        type
    )
}

/**
 * Same flow as getFoundation's key order, with its own dtno and MajorTable.
 */
fun MobileService.getHoldingRate(
    appId: Int,
    guid: String,
    authToken: String,
    stockId: String,
    fetchCount: Int,
    jsonParser: JsonParser = GlobalInstance.getJsonParser()
): Single<List<ResponseHoldingRate>> = getDtnoData(
    guid, authToken, appId,
    528886,
    "AssignID=$stockId;MTPeriod=0;DTMode=0;DTRange=$fetchCount;DTOrder=1;MajorTable=M678;",
    null,
    null,
    0L
).map {
    val type = ListOfSomething(ResponseHoldingRate::class.java)
    return@map jsonParser.fromJson<List<ResponseHoldingRate>>(
        it.toJsonArray(),
        type
    )
}

/**
 * Joins each list into one comma-separated string for the raw endpoint, e.g. commKeys ["A","B"]
 * and statusCodes [1,2] become "A,B" and "1,2". The two lists are not checked for equal length
 * before joining.
 */
fun MobileService.getIndexTickInfo(
    guid: String,
    authToken: String,
    appId: Int,
    commKeys: List<String>,
    statusCodes: List<Int>
): Single<IndexTickInfoResponse> = this.getIndexTickInfo(
    guid,
    authToken,
    appId,
    commKeys.joinToString(","),
    statusCodes.joinToString(",")
)
