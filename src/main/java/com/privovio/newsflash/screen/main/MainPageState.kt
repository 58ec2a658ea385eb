/*
 * Holds the shown pages and the start page, which is the first page or null when empty.
 */
package com.privovio.newsflash.screen.main

data class MainPageState(
    val pages: List<MainPage>,
    val defaultPage: MainPage? = pages.firstOrNull()
)
