package com.privovio.mobilebackend.mobileservice.model

import com.google.gson.annotations.SerializedName

/**
 * 會員獎金; a missing Bonus parses as 0.
 */
data class GetMemberBonusResponse(
    @SerializedName("Bonus")
    val bonus: Int = 0
)
