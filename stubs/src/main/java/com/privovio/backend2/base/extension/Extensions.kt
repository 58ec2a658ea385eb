// Stand-in for the maker's backend2 client (base extensions).
package com.privovio.backend2.base.extension

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.realtimeaftermarket.service.api.DtnoData

fun AccessToken.createAuthorizationBearer(): String = "Bearer $token"

/**
 * The table as a JSON array with one object per row, keyed by column title; a cell missing from a
 * short row is left out of its object.
 */
fun DtnoData.toJsonArrayString(): String {
    val array = JsonArray()
    data.forEach { row ->
        val item = JsonObject()
        title.forEachIndexed { index, column ->
            if (index < row.size) item.addProperty(column, row[index])
        }
        array.add(item)
    }
    return array.toString()
}
