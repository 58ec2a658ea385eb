/*
 * Holds commodity keys whose prices are hidden; the list is sorted and built on first access.
 */
package com.privovio.newsflash.screen.industry

val priceHiddenIndustries by lazy {
    listOf(
        "TWC13",
        "TWC19",
        "TWC22",
        "TWC23",
        "TWC25",
        "TWC26",
        "TWC28",
        "TWC38",
        "TWC39"
    ).sorted()
}
