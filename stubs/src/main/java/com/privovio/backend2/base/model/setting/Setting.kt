// Stand-in for the maker's backend2 client (base settings): the values every backend2 call carries.
// The app assigns appId/appVersion/clientId/platform after start; the sign-in stand-in assigns the
// tokens after a login.
package com.privovio.backend2.base.model.setting

import android.os.Build
import com.privovio.backend2.base.model.request.AccessToken

class Setting {
    var appId: Int = 0
    var appVersion: String = ""
    var appVersionCode: Int = 0
    var clientId: String = ""
    var platform: Platform = Platform.Android
    val manufacturer: String get() = Build.MANUFACTURER.orEmpty()
    val model: String get() = Build.MODEL.orEmpty()
    val osVersion: String get() = Build.VERSION.RELEASE.orEmpty()
    var accessToken: AccessToken = AccessToken("")

    /** The signed-in member; empty ids while nobody is signed in. */
    @get:JvmName("identityTokenValue")
    @set:JvmName("identityTokenValue")
    var identityToken: IdentityToken = IdentityToken(memberGuid = "", memberId = "")

    fun getIdentityToken(): IdentityToken = identityToken
}

data class IdentityToken(
    val memberGuid: String,
    val memberId: String
)

enum class Platform(val code: Int) {
    Android(2)
}
