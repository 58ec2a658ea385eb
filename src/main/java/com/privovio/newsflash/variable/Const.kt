package com.privovio.newsflash.variable

/**
 * The app's constants are the ones the mobile backend module keeps (DEFAULT_LOCALE).
 */
typealias Const = com.privovio.mobilebackend.Const
