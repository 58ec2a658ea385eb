/*
 * Builds a login link for the current user. It fetches an access token from the mobile service,
 * then moves both the caller's URL and a fixed login endpoint onto the host that served the token
 * request. A missing token makes the returned Single fail.
 */
package com.privovio.newsflash.module.repository.accesslink

import android.net.Uri
import com.privovio.mobilebackend.mobileservice.MobileService
import com.privovio.newsflash.internal.RequestFailedException
import com.privovio.newsflash.internal.User
import io.reactivex.Single
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class AccessLinkRepositoryImpl(private val mobileService: MobileService,
                               private val user: User):AccessLinkRepository {
    override fun getRedirectLink(url: String): Single<String> {
        return mobileService.getAccessToken(user.guid, user.authToken,user.appId)
            .map {
                val accessToken = it.body()?.accessToken
                // A null or empty token throws inside map, so the Single ends with this error
                // instead of a link.
                if (accessToken.isNullOrEmpty()) throw RequestFailedException("getAccessToken Failed")
                //先取得request url的scheme跟authority
                val requestUrl = it.raw().request.url.toUri()
                val scheme = requestUrl.scheme
                val authority = requestUrl.authority
                //url redirect需encode
                val redirect: String =
                    Uri.parse(url).buildUpon()
                        .scheme(scheme)
                        .encodedAuthority(authority)
                        .appendQueryParameter("protocal", "chipk")
                        .toString()
                //以該redirect的scheme與authority組出access Token url
                val tokenUrlString = Uri.parse(SERVICE_BASE_URL).buildUpon()
                    .scheme(scheme)
                    .encodedAuthority(authority)
                    .toString()
                val tokenUrl = tokenUrlString.toHttpUrlOrNull()!!
                // addQueryParameter percent-encodes each value, so the redirect's own ? and & stay
                // inside that one parameter.
                tokenUrl.newBuilder()
                    .addQueryParameter("action","login")
                    .addQueryParameter("accesstoken", accessToken)
                    .addQueryParameter("redirect", redirect)
                    .toString()
            }

    }

    companion object{
        /**
         * Only this path is kept; the scheme and host are replaced by the token request's.
         */
        private const val SERVICE_BASE_URL = "https://api.newsflash.example/datasite/Ashx/AccessTokenLogin/AccessTokenLogin.ashx"
    }
}
