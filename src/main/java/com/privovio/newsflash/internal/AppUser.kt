/*
 * Adapts a backend Setting to User, reading every property from the setting on each access. The
 * token goes through createAuthorizationBearer.
 */
package com.privovio.newsflash.internal

import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.model.setting.Setting

internal data class AppUser(val setting: Setting) : User {

  override val guid: String
    get() = setting.identityToken.memberGuid

  override val authToken: String
    get() = setting.accessToken.createAuthorizationBearer()

  override val appId: Int
    get() = setting.appId
}
