package com.privovio.mobilebackend.interceptor

import com.privovio.backend2.base.model.exception.UnauthorizedException
import okhttp3.Interceptor
import okhttp3.Response

class CmoneyAuthorizationInterceptor(private val authorizationRepository: AuthorizationRepository) :
    Interceptor {

    /**
     * Handled requests get one token refresh and retry on UnauthorizedException. Other requests
     * are only checked for errors.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        if (authorizationRepository.onInterceptRequest(request)) {
            request = authorizationRepository.newLatestTokenRequest(request) // Might wait for the latest token
            val response = chain.proceed(request)
            // Null means no error, so the response is returned as is. Any error other than
            // UnauthorizedException is thrown without a retry.
            getCmoneyException(response)?.let { cmoneyException ->
                if (cmoneyException !is UnauthorizedException) {
                    response.close()
                    throw cmoneyException
                }
            } ?: return response

            // Do not use original response, maybe it is other refresh token result.
            request = authorizationRepository.newRefreshTokenRequest(request)
            response.close() // Cause we will change to new response after 401 again.
            // There is no second retry. Any error here, including another 401, is thrown.
            val refreshedResponse = chain.proceed(request)
            getCmoneyException(refreshedResponse)?.let {
                refreshedResponse.close()
                throw it
            }
            return refreshedResponse // We just want to return response to the caller.
        } else {
            // Other manager or have disabled.
            val response = chain.proceed(request)
            getCmoneyException(response)?.let {
                response.close()
                throw it
            }
            return response
        }
    }

}
