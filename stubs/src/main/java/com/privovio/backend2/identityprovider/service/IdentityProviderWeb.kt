// Stand-in for the maker's backend2 client (identity provider). Sign-in is not rebuilt: a refresh hands
// back the signed-in member's current access token, and fails for nobody signed in.
package com.privovio.backend2.identityprovider.service

import com.privovio.backend2.base.model.exception.UnauthorizedException
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.setting.Setting

class IdentityProviderWeb(private val setting: Setting) {

    suspend fun refreshToken(): Result<AccessToken> = runCatching {
        setting.accessToken.takeIf { it.token.isNotEmpty() && setting.identityToken.memberId.isNotEmpty() }
            ?: throw UnauthorizedException("no member is signed in")
    }
}
