/*
 * Turns an OkHttp response into the exception it carries, or into null when it carries none. A 401
 * status maps straight to UnauthorizedException. Otherwise the body must be present, allowed to
 * have content, and have no Content-Encoding or only identity or gzip. It must also look like text
 * and parse as JSON with an "Error" or "error" object. That object's code then selects the
 * exception through the second overload. The body is read from a clone of the buffered bytes, so
 * the caller can still consume the response.
 */
package com.privovio.mobilebackend.interceptor

import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.exception.UnauthorizedException
import java.io.EOFException
import java.nio.charset.StandardCharsets
import okhttp3.Headers
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.promisesBody
import okio.Buffer
import org.json.JSONObject

private const val CMONEY_AUTH_FAILED_CODE = 101

fun getCmoneyException(response: Response): Throwable? {
    val request = response.request
    return if (response.code == 401) {
        UnauthorizedException(request.toString())
    } else response.body?.takeIf {
        response.promisesBody() && !bodyHasUnknownEncoding(response.headers)
    }?.let { body ->
        val source = body.source()
        // Pulls the whole body into the source's buffer, so the clone below sees every byte.
        source.request(Long.MAX_VALUE)
        val buffer = source.buffer
        val charset = body.contentType()?.charset(StandardCharsets.UTF_8)
            ?: StandardCharsets.UTF_8
        if (!isProbablyUtf8(buffer)) return null
        // A declared length of zero yields null, while -1 (length unknown) still goes on to
        // parsing.
        if (body.contentLength() != 0L) {
            try {
                val clone = buffer.clone().readString(charset)
                val jsonObject = JSONObject(clone)
                val error =
                    jsonObject.optJSONObject("Error") ?: jsonObject.optJSONObject("error")
                val cmoneyError = error?.let {
                    // The capitalised key wins, and the lower-case key is the fallback. If both
                    // are missing the code is 0, which produces no exception.
                    val code = it.optInt("Code", it.optInt("code"))
                    val message = it.optString("Message", it.optString("message"))
                    CmoneyError(code, message)
                }
                getCmoneyException(request, cmoneyError)
            } catch (throwable: Throwable) {
                // Any read or JSON failure ends here, and with a null error this always returns
                // null.
                getCmoneyException(request, null)
            }
        } else null
    }
}

fun getCmoneyException(request: Request, cmoneyError: CmoneyError?): Throwable? {
    return when {
        // Code 0 counts as success, so {"Error":{"Code":0}} gives null. Code 101 gives
        // UnauthorizedException, and code 500 gives ServerException(500, message).
        cmoneyError == null || cmoneyError.code == 0 -> {
            null
        }
        cmoneyError.code == CMONEY_AUTH_FAILED_CODE -> {
            UnauthorizedException(request.toString())
        }
        else -> {
            ServerException(cmoneyError.code, cmoneyError.message)
        }
    }
}

private fun bodyHasUnknownEncoding(headers: Headers): Boolean {
    val contentEncoding = headers["Content-Encoding"]
    return contentEncoding != null &&
            !contentEncoding.equals("identity", ignoreCase = true) &&
            !contentEncoding.equals("gzip", ignoreCase = true)
}

private fun isProbablyUtf8(buffer: Buffer): Boolean {
    try {
        val prefix = Buffer()
        // Only the first 64 bytes, and at most 16 code points of them, are checked. A control
        // character such as U+0001 rejects the body, but tab or newline does not.
        val byteCount = buffer.size.coerceAtMost(64)
        buffer.copyTo(prefix, 0, byteCount)
        for (i in 0..15) {
            if (prefix.exhausted()) {
                break
            }
            val codePoint = prefix.readUtf8CodePoint()
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }
        return true
    } catch (e: EOFException) {
        return false // Truncated UTF-8 sequence.
    }
}
