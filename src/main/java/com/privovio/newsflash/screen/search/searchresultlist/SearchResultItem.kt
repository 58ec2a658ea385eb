package com.privovio.newsflash.screen.search.searchresultlist

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable through Parcelize, so a chosen result can be put into a Bundle or Intent.
 */
@Parcelize
data class SearchResultItem(
    val stockId: String,
    val stockName: String,
) : Parcelable
