// Stand-in for the maker's sign-in library: the look of the forgot-password screen, which the stand-in does not
// have; the settings are accepted and not kept.
package com.privovio.loginlibrary.module.style

import androidx.annotation.AnyRes

class ForgotPasswordStyleSetting private constructor() {

    class Builder {
        fun setBackgroundColor(@AnyRes resId: Int): Builder = this
        fun setTitleColor(@AnyRes resId: Int): Builder = this
        fun setPageInfoTextColor(@AnyRes resId: Int): Builder = this
        fun setTabBorderWidth(@AnyRes resId: Int): Builder = this
        fun setTabBorderColor(@AnyRes resId: Int): Builder = this
        fun setTabIndicatorColor(@AnyRes resId: Int): Builder = this
        fun setSelectedTabTextColor(@AnyRes resId: Int): Builder = this
        fun setUnselectedTabBackground(@AnyRes resId: Int): Builder = this
        fun setUnselectedTabTextColor(@AnyRes resId: Int): Builder = this
        fun setEditTextTextColor(@AnyRes resId: Int): Builder = this
        fun setEditTextHintTextColor(@AnyRes resId: Int): Builder = this
        fun setEditTextBackgroundColor(@AnyRes resId: Int): Builder = this
        fun setCountryCodeTextColor(@AnyRes resId: Int): Builder = this
        fun setNextStepButtonStyleSettingBuilder(builder: ButtonStyleSetting.Builder): Builder = this

        fun build(): ForgotPasswordStyleSetting = ForgotPasswordStyleSetting()
    }
}
