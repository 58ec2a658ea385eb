/*
 * Gson target for a table-shaped payload: a title list plus rows of string cells. It accepts
 * capitalized or lowercase keys, and an absent key leaves its field null.
 */
package com.privovio.mobilebackend.model

import com.google.gson.annotations.SerializedName

data class DtnoResponse(
        @SerializedName(value = "Title", alternate = ["title"])
        val title: List<String>? = null,
        @SerializedName(value = "Data", alternate = ["data"])
        val data: List<List<String>>? = null
)
