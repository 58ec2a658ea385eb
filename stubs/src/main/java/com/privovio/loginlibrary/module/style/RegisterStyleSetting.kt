// Stand-in for the maker's sign-in library: the look of the register screen, which the stand-in does not have; the
// settings are accepted and not kept.
package com.privovio.loginlibrary.module.style

import androidx.annotation.AnyRes

class RegisterStyleSetting private constructor() {

    class Builder {
        fun setTitleTextColor(@AnyRes resId: Int): Builder = this
        fun setBackgroundColor(@AnyRes resId: Int): Builder = this
        fun setPageInfoTextColor(@AnyRes resId: Int): Builder = this
        fun setCountryCodeTextColor(@AnyRes resId: Int): Builder = this
        fun setEditTextTitleInfoTextColor(@AnyRes resId: Int): Builder = this
        fun setEditTextTextColor(@AnyRes resId: Int): Builder = this
        fun setEditTextHintTextColor(@AnyRes resId: Int): Builder = this
        fun setEditTextBackgroundColor(@AnyRes resId: Int): Builder = this
        fun setEditTextInvalidBorderColor(@AnyRes resId: Int): Builder = this
        fun setEditTextInvalidTextColor(@AnyRes resId: Int): Builder = this
        fun setSeparateLineColor(@AnyRes resId: Int): Builder = this
        fun setSeparateTextColor(@AnyRes resId: Int): Builder = this
        fun setPolicyTextColor(@AnyRes resId: Int): Builder = this
        fun setRegisterButtonStyleSettingBuilder(builder: ButtonStyleSetting.Builder): Builder = this
        fun setCellphoneToEmailButtonStyleSettingBuilder(builder: ButtonStyleSetting.Builder): Builder = this
        fun setEmailToCellphoneButtonStyleSettingBuilder(builder: ButtonStyleSetting.Builder): Builder = this

        fun build(): RegisterStyleSetting = RegisterStyleSetting()
    }
}
