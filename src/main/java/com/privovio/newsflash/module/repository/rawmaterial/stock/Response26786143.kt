/*
 * Gson shape of one service row; a missing field stays null.
 */
package com.privovio.newsflash.module.repository.rawmaterial.stock

import com.google.gson.annotations.SerializedName

data class Response26786143(
    @SerializedName("代號")
    val rawMaterialId: String? = null,
    @SerializedName("相關個股")
    val stockIds: String? = null
)
