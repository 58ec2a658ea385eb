// Stand-in for the maker's sign-in library: the look of the verify-code screen, which the stand-in does not have;
// the settings are accepted and not kept.
package com.privovio.loginlibrary.module.style

import androidx.annotation.AnyRes

class VerifyCodeStyleSetting private constructor() {

    class Builder {
        fun setTitleTextColor(@AnyRes resId: Int): Builder = this
        fun setBackgroundColor(@AnyRes resId: Int): Builder = this
        fun setCellphoneTextColor(@AnyRes resId: Int): Builder = this
        fun setVerifyCodeDurationTextColor(@AnyRes resId: Int): Builder = this
        fun setVerifyCodeSendHasDoneInfoTextColor(@AnyRes resId: Int): Builder = this
        fun setEditTextInputInfoTextColor(@AnyRes resId: Int): Builder = this
        fun setEditTextBackgroundColor(@AnyRes resId: Int): Builder = this
        fun setEditTextTextColor(@AnyRes resId: Int): Builder = this
        fun setEditTextHintTextColor(@AnyRes resId: Int): Builder = this
        fun setResendButtonEnableTextColor(@AnyRes resId: Int): Builder = this
        fun setResendButtonUnableTextColor(@AnyRes resId: Int): Builder = this
        fun setVerifySuccessInfoTextColor(@AnyRes resId: Int): Builder = this
        fun setVerifySuccessImage(@AnyRes resId: Int): Builder = this
        fun setRequestButtonStyleSettingBuilder(builder: ButtonStyleSetting.Builder): Builder = this
        fun setSuccessAndUseAppButtonStyleSettingBuilder(builder: ButtonStyleSetting.Builder): Builder = this

        fun build(): VerifyCodeStyleSetting = VerifyCodeStyleSetting()
    }
}
