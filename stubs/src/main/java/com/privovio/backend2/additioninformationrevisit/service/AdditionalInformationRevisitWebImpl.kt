// Stand-in for the maker's backend2 client (additional-information revisit service): calls the HTTP
// API with the signed-in member's token and turns a refused call into the backend2 errors.
package com.privovio.backend2.additioninformationrevisit.service

import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.exception.UnauthorizedException
import com.privovio.backend2.base.model.setting.Setting
import retrofit2.Response

class AdditionalInformationRevisitWebImpl(
    private val setting: Setting,
    private val apiService: AdditionalInformationRevisitService
) : AdditionalInformationRevisitWeb {

    private val authorization: String get() = setting.accessToken.createAuthorizationBearer()

    private suspend fun rows(call: suspend () -> Response<List<List<String>>>): Result<List<List<String>>> = runCatching {
        val response = call()
        when {
            response.isSuccessful -> response.body().orEmpty()
            response.code() == 401 -> throw UnauthorizedException(response.raw().request.toString())
            else -> throw ServerException(response.code(), response.errorBody()?.string().orEmpty())
        }
    }

    override suspend fun getAll(typeName: String, columns: List<String>, processSteps: List<String>) = rows {
        apiService.getAll(authorization, typeName, RevisitRequest(columns, processSteps = processSteps))
    }

    override suspend fun getTarget(
        typeName: String,
        columns: List<String>,
        keyNamePath: List<String>,
        value: String,
        processSteps: List<String>
    ) = rows { apiService.getTarget(authorization, typeName, RevisitRequest(columns, keyNamePath, value, processSteps)) }

    override suspend fun getMultiple(
        typeName: String,
        columns: List<String>,
        keyNamePath: List<String>,
        value: String,
        processSteps: List<String>
    ) = rows { apiService.getMultiple(authorization, typeName, RevisitRequest(columns, keyNamePath, value, processSteps)) }

    override suspend fun getOtherQuery(
        requestType: String,
        responseType: String,
        columns: List<String>,
        value: String,
        processSteps: List<String>
    ) = rows { apiService.getOtherQuery(authorization, requestType, responseType, RevisitRequest(columns, value = value, processSteps = processSteps)) }

    override suspend fun getPreviousAll(typeName: String, columns: List<String>, processSteps: List<String>) = rows {
        apiService.getPreviousAll(authorization, typeName, RevisitRequest(columns, processSteps = processSteps))
    }

    override suspend fun getPreviousTarget(
        typeName: String,
        columns: List<String>,
        keyNamePath: List<String>,
        value: String,
        processSteps: List<String>
    ) = rows { apiService.getPreviousTarget(authorization, typeName, RevisitRequest(columns, keyNamePath, value, processSteps)) }

    override suspend fun getPreviousMultiple(
        typeName: String,
        columns: List<String>,
        keyNamePath: List<String>,
        value: String,
        processSteps: List<String>
    ) = rows { apiService.getPreviousMultiple(authorization, typeName, RevisitRequest(columns, keyNamePath, value, processSteps)) }

    override suspend fun getPreviousOtherQuery(
        requestType: String,
        responseType: String,
        columns: List<String>,
        value: String,
        processSteps: List<String>
    ) = rows { apiService.getPreviousOtherQuery(authorization, requestType, responseType, RevisitRequest(columns, value = value, processSteps = processSteps)) }
}
