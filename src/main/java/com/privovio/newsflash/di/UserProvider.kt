/*
 * Creates the User via createUser, passing the Setting bound to the BACKEND2_SETTING qualifier
 * rather than any unqualified Setting.
 */
package com.privovio.newsflash.di

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.newsflash.internal.User
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val UserProvider: Scope.(ParametersHolder) -> User = {
    createUser(setting = get<Setting>(qualifier = BACKEND2_SETTING))
}
