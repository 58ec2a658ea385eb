// Stand-in for the maker's backend2 client (additional-information revisit service): the latest
// stored rows of an additional-information type, or those of the trading day before, each row its
// column values as text.
package com.privovio.backend2.additioninformationrevisit.service

interface AdditionalInformationRevisitWeb {

    /** Every row of [typeName]. */
    suspend fun getAll(typeName: String, columns: List<String>, processSteps: List<String>): Result<List<List<String>>>

    /** The row of [typeName] whose value at [keyNamePath] is [value]. */
    suspend fun getTarget(
        typeName: String,
        columns: List<String>,
        keyNamePath: List<String>,
        value: String,
        processSteps: List<String>
    ): Result<List<List<String>>>

    /** Every row of [typeName] whose value at [keyNamePath] is [value]. */
    suspend fun getMultiple(
        typeName: String,
        columns: List<String>,
        keyNamePath: List<String>,
        value: String,
        processSteps: List<String>
    ): Result<List<List<String>>>

    /** Rows of [responseType] found by a [requestType] query for [value]. */
    suspend fun getOtherQuery(
        requestType: String,
        responseType: String,
        columns: List<String>,
        value: String,
        processSteps: List<String>
    ): Result<List<List<String>>>

    /** As [getAll], on the trading day before. */
    suspend fun getPreviousAll(typeName: String, columns: List<String>, processSteps: List<String>): Result<List<List<String>>>

    /** As [getTarget], on the trading day before. */
    suspend fun getPreviousTarget(
        typeName: String,
        columns: List<String>,
        keyNamePath: List<String>,
        value: String,
        processSteps: List<String>
    ): Result<List<List<String>>>

    /** As [getMultiple], on the trading day before. */
    suspend fun getPreviousMultiple(
        typeName: String,
        columns: List<String>,
        keyNamePath: List<String>,
        value: String,
        processSteps: List<String>
    ): Result<List<List<String>>>

    /** As [getOtherQuery], on the trading day before. */
    suspend fun getPreviousOtherQuery(
        requestType: String,
        responseType: String,
        columns: List<String>,
        value: String,
        processSteps: List<String>
    ): Result<List<List<String>>>
}
