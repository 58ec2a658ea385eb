package com.privovio.forum.core.repositories

import com.google.gson.JsonParser
import com.privovio.backend2.base.model.exception.ServerException
import retrofit2.HttpException

/**
 * An HTTP error from a backend2 service becomes a ServerException carrying the code and message of
 * its error body ({"Code": .., "Message": ..}); a body that cannot be read keeps the HTTP status.
 * Other failures and successes pass through unchanged.
 */
fun <T> Result<T>.backend2ExceptionParsed(): Result<T> {
    val exception = exceptionOrNull() as? HttpException ?: return this
    val body = runCatching { exception.response()?.errorBody()?.string() }.getOrNull()
    val error = runCatching { JsonParser.parseString(body.orEmpty()).asJsonObject }.getOrNull()
    val code = error?.get("Code")?.takeUnless { it.isJsonNull }?.asInt ?: exception.code()
    val message = error?.get("Message")?.takeUnless { it.isJsonNull }?.asString ?: exception.message()
    return Result.failure(ServerException(code, message))
}
