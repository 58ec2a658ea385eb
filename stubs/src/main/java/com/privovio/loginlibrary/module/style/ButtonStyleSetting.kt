// Stand-in for the maker's sign-in library: the colours of a button of the sign-in screens. The stand-in's plain
// screens are not styled, so the settings are accepted and not kept.
package com.privovio.loginlibrary.module.style

import androidx.annotation.AnyRes

class ButtonStyleSetting private constructor() {

    class Builder {
        fun setActiveBackgroundColor(@AnyRes resId: Int): Builder = this
        fun setActiveBorderColor(@AnyRes resId: Int): Builder = this
        fun setActiveTextColor(@AnyRes resId: Int): Builder = this
        fun setBorderWidth(@AnyRes resId: Int): Builder = this
        fun setEnableBackgroundColor(@AnyRes resId: Int): Builder = this
        fun setEnableBorderColor(@AnyRes resId: Int): Builder = this
        fun setEnableTextColor(@AnyRes resId: Int): Builder = this
        fun setUnableBackgroundColor(@AnyRes resId: Int): Builder = this
        fun setUnableBorderColor(@AnyRes resId: Int): Builder = this
        fun setUnableTextColor(@AnyRes resId: Int): Builder = this
    }
}
