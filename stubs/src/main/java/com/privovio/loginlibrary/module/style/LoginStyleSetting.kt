// Stand-in for the maker's sign-in library: the look of the sign-in screen. The stand-in's plain screen shows the
// background and the app logo; the other settings are accepted and not kept.
package com.privovio.loginlibrary.module.style

import androidx.annotation.AnyRes
import androidx.annotation.DrawableRes
import java.io.Serializable

class LoginStyleSetting private constructor(
    @AnyRes val backgroundImgResId: Int,
    @DrawableRes val topAppLogoImgResId: Int
) : Serializable {

    class Builder {
        private var backgroundImgResId = 0
        private var topAppLogoImgResId = 0

        fun setFirstUseTopLogoImg(@AnyRes resId: Int): Builder = this
        fun setFirstUseBackgroundResId(@AnyRes resId: Int): Builder = this
        fun setFirstUseHasAccountTextColor(@AnyRes resId: Int): Builder = this
        fun setFirstUseButtonStyleSetting(builder: ButtonStyleSetting.Builder): Builder = this
        fun setBackgroundImgResId(@AnyRes resId: Int): Builder = apply { backgroundImgResId = resId }
        fun setTopAppLogoImgResId(@DrawableRes resId: Int): Builder = apply { topAppLogoImgResId = resId }
        fun setEditTextBackgroundColor(@AnyRes resId: Int): Builder = this
        fun setEditTextTextColor(@AnyRes resId: Int): Builder = this
        fun setEditTextHintColorLogin(@AnyRes resId: Int): Builder = this
        fun setEditTextLoginAccountStartNoInputDrawable(@AnyRes resId: Int): Builder = this
        fun setEditTextLoginAccountStartActiveDrawable(@AnyRes resId: Int): Builder = this
        fun setEditTextLoginPasswordStartNoInputDrawable(@AnyRes resId: Int): Builder = this
        fun setEditTextLoginPasswordStartActiveDrawable(@AnyRes resId: Int): Builder = this
        fun setLoginRequestButtonStyleSettingBuilder(builder: ButtonStyleSetting.Builder): Builder = this
        fun setForgotPasswordTextColor(@AnyRes resId: Int): Builder = this
        fun setRegistryTextColor(@AnyRes resId: Int): Builder = this
        fun setRememberTextColor(@AnyRes resId: Int): Builder = this
        fun setLoginRememberPasswordSwitchOnBackground(@AnyRes resId: Int): Builder = this

        fun build(): LoginStyleSetting = LoginStyleSetting(backgroundImgResId, topAppLogoImgResId)
    }
}
