package com.privovio.mobilebackend.interceptor

import com.privovio.backend2.base.model.exception.UnauthorizedException
import io.reactivex.Flowable
import okhttp3.Request

/**
 * Token source for CmoneyAuthorizationInterceptor. Only requests for which onInterceptRequest
 * returns true get the latest token. After an UnauthorizedException they get one refresh and
 * retry, so newRefreshTokenRequest runs at most once per call.
 */
interface AuthorizationRepository {
    val isLatest: Flowable<Boolean>

    /**
     * A criteria of whether we should deal this request or not.
     */
    fun onInterceptRequest(request: Request): Boolean

    /**
     * Use this cause token may be refresh after you first call it, so make sure the new [Request]
     * is using latest authorization token.
     *
     * @exception UnauthorizedException Membership is not logged in.
     * @exception InterruptedException Bearer is other thread, and it is interface by another thread.
     */
    @Throws(UnauthorizedException::class, InterruptedException::class)
    fun newLatestTokenRequest(request: Request): Request

    /**
     * When you receive a 401, the authorization token may expired(token expire). Then we should
     * refresh the token first, whatever the refresh success or not, use it cause you want to return
     * the http response to the caller.
     *
     * For example:
     * Source:
     * Request: Authorization: 1234567
     * Response: 401
     *
     * Refresh token, if success, token changes from 1234567 to abcdef.
     *
     * Call newRefreshTokenRequest to get the new Request(Authorization: abcdef)
     *
     *
     * Use the new Request to get the Response(maybe 300 or 401 or 200)...
     *
     * BTW: Only do it once, prevent infinite loop.
     *
     * @exception InterruptedException Bearer is other thread, and it is interface by another thread.
     */
    @Throws(InterruptedException::class)
    fun newRefreshTokenRequest(request: Request): Request
}
