package com.privovio.newsflash.module.authorization

import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.model.exception.UnauthorizedException
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.mobilebackend.interceptor.AuthorizationRepository
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import kotlinx.coroutines.runBlocking
import okhttp3.Request

/**
 * Gives requests that carry an Authorization header the member's latest access token, kept in
 * [setting]; after a 401 the token is refreshed once through the identity provider, when there is
 * one.
 *
 * @param identityProviderWebProvider looked up on every refresh; it may give null.
 */
class AuthorizationRepositoryImpl(
    private val identityProviderWebProvider: () -> IdentityProviderWeb?,
    private val setting: Setting
) : AuthorizationRepository {

    companion object {
        private const val HEADER_AUTHORIZATION = "Authorization"
    }

    private val lock = Object()

    @Volatile
    private var isRefreshing = false

    private val isLatestProcessor = BehaviorProcessor.createDefault(true)

    /**
     * False while a refresh is running.
     */
    override val isLatest: Flowable<Boolean> = isLatestProcessor.distinctUntilChanged()

    override fun onInterceptRequest(request: Request): Boolean {
        return request.header(HEADER_AUTHORIZATION) != null
    }

    override fun newLatestTokenRequest(request: Request): Request {
        synchronized(lock) {
            // A refresh on another thread is waited for, so the request gets its result.
            while (isRefreshing) lock.wait()
            if (setting.accessToken.token.isEmpty()) {
                throw UnauthorizedException(request.toString())
            }
            return request.withToken()
        }
    }

    override fun newRefreshTokenRequest(request: Request): Request {
        val sentToken = request.header(HEADER_AUTHORIZATION)
        synchronized(lock) {
            while (isRefreshing) lock.wait()
            // Another thread may have refreshed since this request was sent; its token is used.
            if (sentToken != setting.accessToken.createAuthorizationBearer()) {
                return request.withToken()
            }
            isRefreshing = true
            isLatestProcessor.onNext(false)
        }
        try {
            identityProviderWebProvider()?.let { web ->
                runBlocking { web.refreshToken() }.onSuccess { setting.accessToken = it }
            }
        } finally {
            synchronized(lock) {
                isRefreshing = false
                isLatestProcessor.onNext(true)
                lock.notifyAll()
            }
        }
        return request.withToken()
    }

    private fun Request.withToken(): Request {
        return newBuilder()
            .header(HEADER_AUTHORIZATION, setting.accessToken.createAuthorizationBearer())
            .build()
    }
}
