// Stand-in for the maker's backend2 client (additional-information revisit service): the HTTP API the
// app creates with its own Retrofit; the stand-in server (stubs/.../stubserver) answers it.
package com.privovio.backend2.additioninformationrevisit.service

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface AdditionalInformationRevisitService {

    @POST("AdditionalInformationRevisit/api/GetAll/{typeName}")
    suspend fun getAll(
        @Header("Authorization") authorization: String,
        @Path("typeName") typeName: String,
        @Body request: RevisitRequest
    ): Response<List<List<String>>>

    @POST("AdditionalInformationRevisit/api/GetTarget/{typeName}")
    suspend fun getTarget(
        @Header("Authorization") authorization: String,
        @Path("typeName") typeName: String,
        @Body request: RevisitRequest
    ): Response<List<List<String>>>

    @POST("AdditionalInformationRevisit/api/GetMultiple/{typeName}")
    suspend fun getMultiple(
        @Header("Authorization") authorization: String,
        @Path("typeName") typeName: String,
        @Body request: RevisitRequest
    ): Response<List<List<String>>>

    @POST("AdditionalInformationRevisit/api/GetPreviousAll/{typeName}")
    suspend fun getPreviousAll(
        @Header("Authorization") authorization: String,
        @Path("typeName") typeName: String,
        @Body request: RevisitRequest
    ): Response<List<List<String>>>

    @POST("AdditionalInformationRevisit/api/GetPreviousTarget/{typeName}")
    suspend fun getPreviousTarget(
        @Header("Authorization") authorization: String,
        @Path("typeName") typeName: String,
        @Body request: RevisitRequest
    ): Response<List<List<String>>>

    @POST("AdditionalInformationRevisit/api/GetPreviousMultiple/{typeName}")
    suspend fun getPreviousMultiple(
        @Header("Authorization") authorization: String,
        @Path("typeName") typeName: String,
        @Body request: RevisitRequest
    ): Response<List<List<String>>>

    @POST("AdditionalInformationRevisit/api/GetOtherQuery/{requestType}/{responseType}")
    suspend fun getOtherQuery(
        @Header("Authorization") authorization: String,
        @Path("requestType") requestType: String,
        @Path("responseType") responseType: String,
        @Body request: RevisitRequest
    ): Response<List<List<String>>>

    @POST("AdditionalInformationRevisit/api/GetPreviousOtherQuery/{requestType}/{responseType}")
    suspend fun getPreviousOtherQuery(
        @Header("Authorization") authorization: String,
        @Path("requestType") requestType: String,
        @Path("responseType") responseType: String,
        @Body request: RevisitRequest
    ): Response<List<List<String>>>
}

/**
 * The columns wanted, in order; for a target or multiple query the key path and the value it must
 * hold; for another query the value asked about; the processing steps to apply, by name.
 */
data class RevisitRequest(
    val columns: List<String>,
    val keyNamePath: List<String> = emptyList(),
    val value: String = "",
    val processSteps: List<String> = emptyList()
)
