/*
 * Supplies a fixed default locale, Chinese, through a Java-static getter.
 */
package com.privovio.mobilebackend

import java.util.Locale

object Const {

    val DEFAULT_LOCALE: Locale = Locale.CHINESE

    @JvmStatic
    fun getDefaultLocale(): Locale {
        return DEFAULT_LOCALE
    }
}
