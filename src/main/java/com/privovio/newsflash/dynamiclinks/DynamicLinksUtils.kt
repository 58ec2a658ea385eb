/*
 * Shared constants for building dynamic links: the URI prefix, iOS bundle and store IDs, and the
 * target link.
 */
package com.privovio.newsflash.dynamiclinks

internal const val DOMAIN_URI_PREFIX = "https://dynamiclinks.example"
internal const val IOS_BUNDLE_ID = "Example.App"
internal const val IOS_APP_STORE_ID = "APP_STORE_ID_PLACEHOLDER"
internal const val LINK = "https://www.landing.example/landing/app"
