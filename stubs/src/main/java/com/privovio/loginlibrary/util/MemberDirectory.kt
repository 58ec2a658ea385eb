// Stand-in for the maker's sign-in service: its member accounts are the members of the stand-in data folder
// (stubs/data/forum/members.json: id, guid, account, nickname, registerTime, cellphone). Passwords are not checked.
package com.privovio.loginlibrary.util

import com.privovio.stubdata.StubData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal object MemberDirectory {

    /** A member as the sign-in service knows it; [registerTime] is "yyyy/MM/dd". */
    data class Member(
        val guid: String,
        val memberId: Long,
        val nickName: String,
        val registerTime: String,
        val hasCellphone: Boolean,
        val email: String
    )

    /** The member whose account is [account] (letter case ignored), or null. */
    fun find(account: String): Member? =
        StubData.json("forum/members.json")?.asJsonArray
            ?.map { it.asJsonObject }
            ?.firstOrNull { it.get("account")?.asString.equals(account, ignoreCase = true) }
            ?.let { json ->
                val email = json.get("account").asString
                Member(
                    guid = json.get("guid").asString,
                    memberId = json.get("id").asLong,
                    nickName = json.get("nickname")?.asString.orEmpty(),
                    registerTime = formatDay(json.get("registerTime")?.asLong ?: 0L),
                    hasCellphone = !json.get("cellphone")?.asString.isNullOrEmpty(),
                    email = if ('@' in email) email else ""
                )
            }

    fun formatDay(timeMillis: Long): String =
        SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN)
            .apply { timeZone = TimeZone.getTimeZone("Asia/Taipei") }
            .format(Date(timeMillis))
}
