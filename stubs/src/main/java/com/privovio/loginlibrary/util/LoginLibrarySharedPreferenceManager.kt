// Stand-in for the maker's sign-in library: the signed-in account, kept in the library's own shared preferences.
// Members come from the stand-in sign-in service (MemberDirectory) or are guests bound here; a guest is known by
// an id made once per install.
package com.privovio.loginlibrary.util

import android.content.Context
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import java.util.UUID

class LoginLibrarySharedPreferenceManager private constructor(context: Context) {

    companion object {
        private const val PREFERENCES_NAME = "login_library"
        private const val KEY_ACCESS_TOKEN = "access_token"
        private const val KEY_SHOW_ACCOUNT = "show_account"
        private const val KEY_USER_ACCOUNT = "user_account"
        private const val KEY_USER_PASSWORD = "user_password"
        private const val KEY_LOGIN_TYPE = "login_type"
        private const val KEY_GUEST_GUID = "guest_guid"
        private const val KEY_GUEST_REGISTER_TIME = "guest_register_time"
        private const val PREFIX_MEMBER = "member_"
        private const val PREFIX_BOUND = "bound_"
        private const val FIELD_GUID = "guid"
        private const val FIELD_ID = "id"
        private const val FIELD_NICK_NAME = "nick_name"
        private const val FIELD_REGISTER_TIME = "register_time"
        private const val FIELD_HAS_CELLPHONE = "has_cellphone"
        private const val FIELD_EMAIL = "email"
        const val GUEST_NICK_NAME = "訪客"

        /** A view of the preferences; Android keeps one preferences object per name, so views share state. */
        fun getInstance(context: Context): LoginLibrarySharedPreferenceManager =
            LoginLibrarySharedPreferenceManager(context.applicationContext)
    }

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /** The token of the signed-in account; empty when signed out. */
    val accessToken: String
        get() = preferences.getString(KEY_ACCESS_TOKEN, null).orEmpty()

    /** The account name to show; empty when signed out. */
    val showAccount: String
        get() = preferences.getString(KEY_SHOW_ACCOUNT, null).orEmpty()

    /** The last member account typed in (kept after sign-out to fill the screen). */
    fun getUserAccount(): String? = preferences.getString(KEY_USER_ACCOUNT, null)

    fun getUserPassword(): String? = preferences.getString(KEY_USER_PASSWORD, null)

    /** How the signed-in account signed in (ACCOUNT or GUEST); null when signed out. */
    internal val loginType: LoginType?
        get() = preferences.getString(KEY_LOGIN_TYPE, null)?.let { LoginType.valueOf(it) }

    /** The signed-in member; meaningful only while [loginType] is not null. */
    internal val member: MemberDirectory.Member
        get() = readMember(PREFIX_MEMBER)

    /**
     * Signs [account] in: a member of the sign-in service or an account bound to a guest here. Answers false, and
     * changes nothing, for an account neither knows.
     */
    internal fun signInMember(account: String, password: String): Boolean {
        val member = MemberDirectory.find(account)
            ?: readMember(PREFIX_BOUND + account).takeIf { it.guid.isNotEmpty() }
            ?: return false
        preferences.edit()
            .putString(KEY_USER_ACCOUNT, account)
            .putString(KEY_USER_PASSWORD, password)
            .commit()
        saveSignIn(LoginType.ACCOUNT, account, member)
        return true
    }

    /** Signs this install's guest in. */
    internal fun signInGuest() {
        val guid = preferences.getString(KEY_GUEST_GUID, null) ?: UUID.randomUUID().toString()
        val registerTime = preferences.getString(KEY_GUEST_REGISTER_TIME, null)
            ?: MemberDirectory.formatDay(System.currentTimeMillis())
        preferences.edit()
            .putString(KEY_GUEST_GUID, guid)
            .putString(KEY_GUEST_REGISTER_TIME, registerTime)
            .commit()
        val guest = MemberDirectory.Member(
            guid = guid,
            memberId = LoginHelper.memberIdOf(guid).toLong(),
            nickName = GUEST_NICK_NAME,
            registerTime = registerTime,
            hasCellphone = false,
            email = ""
        )
        saveSignIn(LoginType.GUEST, GUEST_NICK_NAME, guest)
    }

    /**
     * Turns the signed-in guest into the new account [account], keeping the guest's identity. Answers false, and
     * changes nothing, when the account is taken.
     */
    internal fun bindGuest(account: String, password: String): Boolean {
        if (MemberDirectory.find(account) != null || readMember(PREFIX_BOUND + account).guid.isNotEmpty()) return false
        val guest = member
        writeMember(PREFIX_BOUND + account, guest.copy(nickName = account, email = if ('@' in account) account else ""))
        preferences.edit().remove(KEY_GUEST_GUID).remove(KEY_GUEST_REGISTER_TIME).commit()
        return signInMember(account, password)
    }

    /** Signs out; the typed account and password stay to fill the screen. */
    internal fun clearSignIn() {
        preferences.edit()
            .remove(KEY_ACCESS_TOKEN)
            .remove(KEY_SHOW_ACCOUNT)
            .remove(KEY_LOGIN_TYPE)
            .commit()
    }

    private fun saveSignIn(type: LoginType, showAccount: String, member: MemberDirectory.Member) {
        writeMember(PREFIX_MEMBER, member)
        preferences.edit()
            .putString(KEY_ACCESS_TOKEN, UUID.randomUUID().toString())
            .putString(KEY_SHOW_ACCOUNT, showAccount)
            .putString(KEY_LOGIN_TYPE, type.name)
            .commit()
    }

    private fun writeMember(prefix: String, member: MemberDirectory.Member) {
        preferences.edit()
            .putString(prefix + FIELD_GUID, member.guid)
            .putLong(prefix + FIELD_ID, member.memberId)
            .putString(prefix + FIELD_NICK_NAME, member.nickName)
            .putString(prefix + FIELD_REGISTER_TIME, member.registerTime)
            .putBoolean(prefix + FIELD_HAS_CELLPHONE, member.hasCellphone)
            .putString(prefix + FIELD_EMAIL, member.email)
            .commit()
    }

    private fun readMember(prefix: String) = MemberDirectory.Member(
        guid = preferences.getString(prefix + FIELD_GUID, null).orEmpty(),
        memberId = preferences.getLong(prefix + FIELD_ID, 0L),
        nickName = preferences.getString(prefix + FIELD_NICK_NAME, null).orEmpty(),
        registerTime = preferences.getString(prefix + FIELD_REGISTER_TIME, null).orEmpty(),
        hasCellphone = preferences.getBoolean(prefix + FIELD_HAS_CELLPHONE, false),
        email = preferences.getString(prefix + FIELD_EMAIL, null).orEmpty()
    )
}
