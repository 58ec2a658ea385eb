/*
 * Keeps the app's saved settings and session data in one private SharedPreferences file, reached
 * through a single lazily created instance. Each property maps to one key and goes through small
 * typed get/set helpers. Structured values are stored as JSON text with Gson, and the saved
 * password is encrypted with a Tink AEAD whose keyset lives in the same file. Reads return a fixed
 * default when a key is absent. Writes use apply(), so later reads see the new value at once while
 * the disk write happens in the background. The application instance must exist before any
 * property is first touched, because the file is opened on first use.
 */
package com.privovio.newsflash.module

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.privovio.newsflash.module.repository.customgroup.RepositoryCustomGroup
import com.privovio.newsflash.screen.NewsFlashApplication
import com.privovio.newsflash.screen.search.searchresultlist.SearchResultItem
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.group.Group
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.root.RootKChartType
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.maincharttype.MainChartType
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.splitpricevolume.SplitChartPeriodEnum
import com.google.crypto.tink.Aead
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.security.Security

/**
 * The constructor is private, so the only instance is the one the companion hands out.
 */
class NewsFlashPrefs private constructor() {

    /**
     * The file is opened on first access, so NewsFlashApplication.instance must already be set by
     * then; the same file also holds the password keyset.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        NewsFlashApplication.instance.getSharedPreferences(
            NAME_PREFERENCES,
            Context.MODE_PRIVATE
        )
    }

    /**
     * One Gson is shared by every JSON-backed property and by the search history.
     */
    private val gson: Gson by lazy { Gson() }

    /**
     * Encrypts the saved password. Its keyset is kept in the same file, wrapped by a key in the
     * Android Keystore; a host without that store (Robolectric) keeps the keyset unwrapped.
     */
    private val passwordAead: Aead by lazy {
        // On the first build with no keyset under KEY_PASSWORD_KEYSET, a new AES-256-GCM keyset is
        // generated and saved; later builds load that keyset. If the entry is removed or replaced,
        // passwords saved earlier can no longer be decrypted.
        AndroidKeysetManager.Builder()
            .withSharedPref(NewsFlashApplication.instance, KEY_PASSWORD_KEYSET, NAME_PREFERENCES)
            .withKeyTemplate(KeyTemplates.get("AES256_GCM"))
            .apply { if (Security.getProvider("AndroidKeyStore") != null) withMasterKeyUri(PASSWORD_MASTER_KEY_URI) }
            .build().keysetHandle.getPrimitive(Aead::class.java)
    }

    companion object {
        /**
         * passwordAead also uses this name, so renaming it points every value and the keyset at a
         * new, empty file.
         */
        const val NAME_PREFERENCES = "newsFlashPreference"

        /**
         * These strings are the stored key names. Changing one leaves the old value unread, and
         * reads fall back to their defaults.
         */
        private const val KEY_SERVER_TEMPLATE = "server_template"
        private const val KEY_VIP_SERVER_URL = "vip_server_url"

        /**
         * 可用來辨別帳號，若值剛為空字串，則為未登入狀態
         */
        private const val KEY_USER_ACCOUNT = "user_account"

        /**
         * The stored value is Base64 text of the ciphertext, never the plain password.
         */
        private const val KEY_USER_PASSWORD = "user_password"
        private const val KEY_PASSWORD_KEYSET = "password_keyset"
        /**
         * This Keystore key wraps the keyset only when the AndroidKeyStore provider is present.
         */
        private const val PASSWORD_MASTER_KEY_URI = "android-keystore://newsflash_password_key"
        private const val KEY_MEMBER_GUID = "member_guid"

        private const val KEY_PROFILE_MODIFY_TIME = "profile_modify_time"
        private const val KEY_MEMBER_NAME = "member_name"
        private const val KEY_AVATAR_IMAGE_PATH = "avatar_image_path"
        private const val KEY_AUTH_TOKEN = "auth_token"
        private const val KEY_MEMBER_PK = "member_pk"
        private const val KEY_MEMBER_REGISTER_TIME = "member_register_time"
        private const val KEY_IS_LOGIN_AS_GUEST = "is_login_as_guest"

        private const val KEY_MEMBER_CHANNEL_ID = "key_member_channel_id"
        private const val KEY_HAS_BIND_CELLPHONE = "has_bind_cellphone"
        private const val KEY_USER_EMAIL = "user_email"

        /**
         * 看到最新一則有關自己的通知時間
         */
        private const val KEY_LATEST_SEEN_NOTIFY_TIME = "latest_seen_notify_time"
        private const val KEY_PUSH_TOKEN = "push_token"

        /**
         * 上次更換股票的 margin
         */
        private const val KEY_LAST_CHANGE_STOCK_DRAGGABLE_END_MARGIN =
            "last_change_stock_draggable_end_margin"
        private const val KEY_LAST_CHANGE_STOCK_DRAGGABLE_BOTTOM_MARGIN =
            "last_change_stock_draggable_bottom_margin"

        private const val KEY_REALTIME_BOOKMARK = "realtime_bookmark"
        private const val KEY_REALTIME_CHART_IS_RELATIVE_MODE = "realtime_chart_is_relative_mode"

        /**
         * 自選股切換群組 tag
         */
        private const val KEY_GROUP_TAG = "group_tag"

        /**
         * 分鐘 K 期間設定
         */
        private const val KEY_MINUTE_K_INTERVAL_MAP = "minuteK_setting_ap"

        /**
         * 均線設定，Map<K 線種類, Map<期間, Pair<期間, 是否顯示>>
         */
        private const val KEY_MA_SETTING_MAP = "ma_setting_ap"

        /**
         * 成本線設定
         */
        private const val KEY_COST_SETTING_MAP = "cost_setting_ap"
        private const val KEY_SUB_CHART_MAP0 = "sub_chart_map_0"
        private const val KEY_SUB_CHART_MAP1 = "subChartMap1"

        /**
         * keep screen on
         */
        private const val KEY_IS_KEEP_SCREEN_AWAKE = "is_keep_screen_awake"

        /**
         * 個股頁面-分鐘 K tag
         */
        private const val KEY_MINUTE_K_CHART_TAG = "minute_k_chart_tag"

        /**
         * 個股頁面-響應式 K tag
         */
        private const val KEY_ORIGIN_K_CHART_TAG = "origin_k_chart_tag"

        /**
         * 上次查看的顯示類別
         */
        private const val KEY_ROOT_K_CHART_TYPE_TAG = "root_k_chart_type_tag"

        /**
         * kchart 要讀取的資料來源 domain name
         */
        private const val KEY_DATA_SERVICE_URL = "data_service_url"

        /**
         * 分價量表時間間隔
         */
        private const val KEY_SPLIT_CHART_PERIOD_TAG = "split_chart_period_tag"

        /**
         * 自選股群組內容
         */
        private const val KEY_CUSTOM_GROUPS_MAP = "custom_groups_map"

        private const val KEY_NEW_STOCK_POP_UP = "newStockPopUp"
        private const val KEY_HAS_SHOW_MARQUEE = "isShowMarquee"
        private const val KEY_AD_DAY = "adDay"
        private const val KEY_AD_CONTENT = "adContent"

        /**
         * 最近搜尋的股清單
         */
        private const val KEY_SEARCHING_RESULT = "searching_result"

        private const val KEY_IS_FIRST_USE_REVENUE_FLASH_TAB = "isFirstUseRevenueFlashTab"
        private const val KEY_IS_FIRST_USE_NEW_HIGH_TAB = "isFirstUseNewHighTab"
        private const val KEY_IS_FIRST_USE_NEW_RELEASE_TAB = "isFirstUseNewReleaseTab"
        private const val KEY_IS_FIRST_USE_REVENUE_FLASH_LIST = "isFirstUseRevenueFlashList"
        private const val KEY_IS_FIRST_USE_SINGLE_STOCK_PSR_PAGE = "isFirstUseSingleStockPsrPage"
        private const val KEY_IS_FIRST_USE_SINGLE_STOCK_REVENUE_PAGE =
            "isFirstUseSingleStockRevenuePage"

        /**
         * 下一次應用程式評分對話框顯示時間
         */
        private const val KEY_NEXT_APP_RATING_TIME_IN_MILLIS = "nextAppRatingTimeInMillis"

        /**
         * 記錄造訪個股時的時間戳
         */
        private const val KEY_INTO_SINGLE_STOCK_PAGE_FOR_RATING = "intoSingleStockPageForRating"
        private const val KEY_IS_FILTER_NON_BIND_PHONE_AUTHOR = "isFilterNonBindPhoneAuthor"
        private const val KEY_IS_FIRST_ENTER_ASK_QUESTION = "isFirstEnterAskQuestion"
        private const val KEY_IS_RECORD_CUSTOM_GROUP_NUMBER = "isRecordCustomGroupNumber"
        private const val KEY_READ_OCEAN_ARTICLE = "readOceanArticle"

        @Volatile
        private var cached: NewsFlashPrefs? = null

        val instance: NewsFlashPrefs
            /**
             * Without this name the getter would get the JVM name getInstance, the same signature
             * as the function below.
             */
            @JvmName("instanceValue")
            get() = cached ?: synchronized(this) {
                cached ?: NewsFlashPrefs().also { cached = it }
            }

        /**
         * The same [instance], in the call form that other callers use.
         */
        fun getInstance(): NewsFlashPrefs = instance
    }

    /**
     * getString returns defaultValue when the key is absent; setStringData only writes non-null
     * strings, so a stored value is never null.
     */
    private fun getStringData(key: String, defaultValue: String = ""): String {
        return sharedPreferences.getString(key, defaultValue)!!
    }

    /**
     * apply() updates memory immediately and writes to disk asynchronously, without reporting
     * failure. Every setter here follows the same pattern.
     */
    private fun setStringData(key: String, data: String) {
        val editor = sharedPreferences.edit()
        editor.putString(key, data)
        editor.apply()
    }

    private fun getIntData(key: String, defaultValue: Int = 0): Int {
        return sharedPreferences.getInt(key, defaultValue)
    }

    private fun setIntData(key: String, data: Int) {
        val editor = sharedPreferences.edit()
        editor.putInt(key, data)
        editor.apply()
    }

    private fun getLongData(key: String, defaultValue: Long = 0): Long {
        return sharedPreferences.getLong(key, defaultValue)
    }

    private fun setLongData(key: String, data: Long) {
        val editor = sharedPreferences.edit()
        editor.putLong(key, data)
        editor.apply()
    }

    /**
     * The default is true, so every Boolean property without an explicit default, such as
     * isLoginAsGuest or hasBindCellphone, reads true until first written.
     */
    private fun getBooleanData(key: String, defaultValue: Boolean = true): Boolean {
        return sharedPreferences.getBoolean(key, defaultValue)
    }

    private fun setBooleanData(key: String, data: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(key, data)
        editor.apply()
    }

    /**
     * Because T is reified, the TypeToken captures the full generic type, e.g. Map<String,
     * Map<String, Pair<Int, Boolean>>>, so nested values come back typed. A missing key gives "",
     * which Gson parses to null, so defaultValue is returned. Malformed JSON makes Gson throw, and
     * nothing here catches it.
     */
    private inline fun <reified T> getJsonData(key: String, defaultValue: T): T {
        val type = object : TypeToken<T>() {}.type
        return gson.fromJson(
            sharedPreferences.getString(key, "")!!,
            type
        ) ?: defaultValue
    }

    /**
     * Gson serializes the object by reflection. Map keys are written as their string form, so a
     * Long key 1700 becomes "1700" and getJsonData converts it back to a Long.
     */
    private fun setJsonData(key: String, data: Any) {
        val editor = sharedPreferences.edit()
        editor.putString(key, gson.toJson(data))
        editor.apply()
    }

    var serverTemplate: String
        get() = getStringData(KEY_SERVER_TEMPLATE)
        set(value) = setStringData(KEY_SERVER_TEMPLATE, value)

    var vipServerUrl: String
        get() = getStringData(KEY_VIP_SERVER_URL)
        set(value) = setStringData(KEY_VIP_SERVER_URL, value)

    var pushToken: String
        get() = getStringData(KEY_PUSH_TOKEN)
        set(value) = setStringData(KEY_PUSH_TOKEN, value)

    /**
     * The value is stored as given; isFirstLogin treats an empty value as having no account.
     */
    var userAccount: String
        get() = getStringData(KEY_USER_ACCOUNT)
        set(value) = setStringData(KEY_USER_ACCOUNT, value)

    /**
     * An empty stored value returns "" without touching passwordAead. Otherwise the Base64 text is
     * decoded, decrypted with no associated data, and read as UTF-8. The setter always encrypts,
     * so setting "" stores a non-empty ciphertext, and reading it back decrypts to "". Decryption
     * throws if the current keyset did not produce the ciphertext.
     */
    var userPassword: String
        get() = getStringData(KEY_USER_PASSWORD).takeIf { it.isNotEmpty() }
            ?.let { String(passwordAead.decrypt(Base64.decode(it, Base64.NO_WRAP), null)) }.orEmpty()
        set(value) = setStringData(
            KEY_USER_PASSWORD,
            Base64.encodeToString(passwordAead.encrypt(value.toByteArray(), null), Base64.NO_WRAP)
        )

    var memberGuid: String
        get() = getStringData(KEY_MEMBER_GUID)
        set(value) = setStringData(KEY_MEMBER_GUID, value)

    /**
     * This reads 0 until written.
     */
    var profileModifyTime: Long
        get() = getLongData(KEY_PROFILE_MODIFY_TIME)
        set(value) = setLongData(KEY_PROFILE_MODIFY_TIME, value)

    var memberName: String
        get() = getStringData(KEY_MEMBER_NAME)
        set(value) = setStringData(KEY_MEMBER_NAME, value)

    var avatarImagePath: String
        get() = getStringData(KEY_AVATAR_IMAGE_PATH)
        set(value) = setStringData(KEY_AVATAR_IMAGE_PATH, value)

    var authToken: String
        get() = getStringData(KEY_AUTH_TOKEN)
        set(value) = setStringData(KEY_AUTH_TOKEN, value)

    /**
     * This reads 0 when unset, and isFirstLogin counts 0 as not logged in.
     */
    var memberPk: Int
        get() = getIntData(KEY_MEMBER_PK)
        set(value) = setIntData(KEY_MEMBER_PK, value)

    var memberRegisterTime: String
        get() = getStringData(KEY_MEMBER_REGISTER_TIME)
        set(value) = setStringData(KEY_MEMBER_REGISTER_TIME, value)

    var isLoginAsGuest: Boolean
        get() = getBooleanData(KEY_IS_LOGIN_AS_GUEST)
        set(value) = setBooleanData(KEY_IS_LOGIN_AS_GUEST, value)

    /**
     * Like the other Long values, this reads 0 when never saved.
     */
    var memberChannelId: Long
        get() = getLongData(KEY_MEMBER_CHANNEL_ID)
        set(value) = setLongData(KEY_MEMBER_CHANNEL_ID, value)

    var hasBindCellphone: Boolean
        get() = getBooleanData(KEY_HAS_BIND_CELLPHONE)
        set(value) = setBooleanData(KEY_HAS_BIND_CELLPHONE, value)

    var userEmail: String
        get() = getStringData(KEY_USER_EMAIL)
        set(value) = setStringData(KEY_USER_EMAIL, value)

    var latestSeenNotifyTime: Long
        get() = getLongData(KEY_LATEST_SEEN_NOTIFY_TIME)
        set(value) = setLongData(KEY_LATEST_SEEN_NOTIFY_TIME, value)

    /**
     * -1 in either key means "no saved position". For example, end 24 and bottom 80 read as (24,
     * 80), but end 24 with bottom -1 reads null. A real margin of -1 therefore also reads back as
     * null.
     */
    var lastChangeStockDraggableMargin: Pair<Int, Int>?
        get() {
            val endMargin = getIntData(KEY_LAST_CHANGE_STOCK_DRAGGABLE_END_MARGIN, -1)
            val bottomMargin = getIntData(KEY_LAST_CHANGE_STOCK_DRAGGABLE_BOTTOM_MARGIN, -1)
            return if (endMargin != -1 && bottomMargin != -1) {
                endMargin to bottomMargin
            } else {
                null
            }
        }
        set(value) {
            // Clearing writes -1 to both keys so the getter returns null. The two writes are
            // separate apply() calls, not one edit.
            if (value == null) {
                setIntData(KEY_LAST_CHANGE_STOCK_DRAGGABLE_END_MARGIN, -1)
                setIntData(KEY_LAST_CHANGE_STOCK_DRAGGABLE_BOTTOM_MARGIN, -1)
            } else {
                setIntData(KEY_LAST_CHANGE_STOCK_DRAGGABLE_END_MARGIN, value.first)
                setIntData(KEY_LAST_CHANGE_STOCK_DRAGGABLE_BOTTOM_MARGIN, value.second)
            }
        }

    /**
     * This is true if either value is unset. For example, memberPk 57 with userAccount "" is still
     * a first login.
     */
    val isFirstLogin: Boolean
        get() = memberPk == 0 || userAccount.isEmpty()

    /**
     * This reads 0 until a bookmark index is saved.
     */
    var realtimeBookmark: Int
        get() = getIntData(KEY_REALTIME_BOOKMARK, 0)
        set(value) = setIntData(KEY_REALTIME_BOOKMARK, value)

    var realtimeChartIsRelativeMode: Boolean
        get() = getBooleanData(KEY_REALTIME_CHART_IS_RELATIVE_MODE)
        set(value) = setBooleanData(KEY_REALTIME_CHART_IS_RELATIVE_MODE, value)

    /**
     * The default comes from Group.GROUP0, so an untouched install starts on that group.
     */
    var groupTag: String
        get() = getStringData(KEY_GROUP_TAG, Group.GROUP0.tag)
        set(value) = setStringData(KEY_GROUP_TAG, value)

    /**
     * An empty map is returned until a map has been saved.
     */
    var minuteKIntervalMap: Map<String, Int>
        get() = getJsonData(KEY_MINUTE_K_INTERVAL_MAP, emptyMap())
        set(value) = setJsonData(KEY_MINUTE_K_INTERVAL_MAP, value)

    /**
     * Map<K 線種類, Map<期間, Pair<期間, 是否顯示>>
     */
    var maSettingMap: Map<String, Map<String, Pair<Int, Boolean>>>
        get() = getJsonData(KEY_MA_SETTING_MAP, emptyMap())
        set(value) = setJsonData(KEY_MA_SETTING_MAP, value)

    /**
     * This is stored as JSON; an empty map is returned when nothing has been saved.
     */
    var costSettingMap: Map<String, Map<String, Boolean>>
        get() = getJsonData(KEY_COST_SETTING_MAP, emptyMap())
        set(value) = setJsonData(KEY_COST_SETTING_MAP, value)

    /**
     * This and subChartMap1 are independent keys with the same shape. Each reads an empty map
     * until written.
     */
    var subChartMap0: Map<String, String>
        get() = getJsonData(KEY_SUB_CHART_MAP0, emptyMap())
        set(value) = setJsonData(KEY_SUB_CHART_MAP0, value)

    var subChartMap1: Map<String, String>
        get() = getJsonData(KEY_SUB_CHART_MAP1, emptyMap())
        set(value) = setJsonData(KEY_SUB_CHART_MAP1, value)

    var isKeepScreenAwake: Boolean
        get() = getBooleanData(KEY_IS_KEEP_SCREEN_AWAKE)
        set(value) = setBooleanData(KEY_IS_KEEP_SCREEN_AWAKE, value)

    /**
     * The chart tags below fall back to a fixed default from their chart type when unset. Any
     * string written is kept without checking that it names a real tag.
     */
    var minuteKChartTag: String
        get() = getStringData(KEY_MINUTE_K_CHART_TAG, MainChartType.MinuteK.First.tag)
        set(value) = setStringData(KEY_MINUTE_K_CHART_TAG, value)

    var originKChartTag: String
        get() = getStringData(KEY_ORIGIN_K_CHART_TAG, MainChartType.Normal.Day.Original.tag)
        set(value) = setStringData(KEY_ORIGIN_K_CHART_TAG, value)

    var rootKChartTypeTag: String
        get() = getStringData(KEY_ROOT_K_CHART_TYPE_TAG, RootKChartType.NoBranch.Day.tag)
        set(value) = setStringData(KEY_ROOT_K_CHART_TYPE_TAG, value)

    /**
     * The built-in default is returned until another value is saved; this class does no check on
     * the saved value.
     */
    var dataServiceUrl: String
        get() = getStringData(KEY_DATA_SERVICE_URL, "https://data-service.example:5001/")
        set(value) = setStringData(KEY_DATA_SERVICE_URL, value)

    var splitChartPeriodTag: String
        get() = getStringData(KEY_SPLIT_CHART_PERIOD_TAG, SplitChartPeriodEnum.PERIOD_0.tag)
        set(value) = setStringData(KEY_SPLIT_CHART_PERIOD_TAG, value)

    /**
     * A newly created mutable map is the default when nothing is stored; a stored map comes back
     * from Gson.
     */
    var customGroupsMap: Map<String, List<RepositoryCustomGroup>>
        get() = getJsonData(KEY_CUSTOM_GROUPS_MAP, mutableMapOf())
        set(value) = setJsonData(KEY_CUSTOM_GROUPS_MAP, value)

    /**
     * The empty string serves as the unset value.
     */
    var newStockPopUp: String
        get() = getStringData(KEY_NEW_STOCK_POP_UP, "")
        set(value) = setStringData(KEY_NEW_STOCK_POP_UP, value)

    var hasShowMarquee: Boolean
        get() = getBooleanData(KEY_HAS_SHOW_MARQUEE)
        set(value) = setBooleanData(KEY_HAS_SHOW_MARQUEE, value)

    /**
     * This reads 0 when no ad day was saved.
     */
    var adDay: Long
        get() = getLongData(KEY_AD_DAY, 0L)
        set(value) = setLongData(KEY_AD_DAY, value)

    var adContent: String
        get() = getStringData(KEY_AD_CONTENT, "")
        set(value) = setStringData(KEY_AD_CONTENT, value)

    /**
     * The JSON is re-read and parsed on every access, giving a new list each time. A missing key
     * gives "", which parses to null, so the result is an empty list.
     */
    internal val searchingStocks: List<SearchResultItem>
        get() = gson.fromJson(
            sharedPreferences.getString(KEY_SEARCHING_RESULT, ""),
            object : TypeToken<List<SearchResultItem>>() {}.type
        ) ?: emptyList()

    /**
     * Moves the stock to the front, or adds it there if new. For example, [A, B, C] with C gives
     * [C, A, B], and [A, B, C] with D gives [D, A, B, C]. Items are matched only by stockId.
     */
    internal fun setSearchingStock(searchResultItem: SearchResultItem) {
        val oldData = searchingStocks.toMutableList()
        val stockIds = oldData.map { it.stockId }.toMutableList()
        if (stockIds.contains(searchResultItem.stockId)) {
            // indexOf finds the first entry with this stockId. Later duplicates, if any, keep
            // their place.
            val index = stockIds.indexOf(searchResultItem.stockId)
            // Each entry in front of the match moves back one slot, overwriting the old copy of
            // the match; slot 0 is then refilled with the new item.
            for (i in index downTo 1) {
                oldData[i] = oldData[i - 1]
            }
            oldData[0] = searchResultItem
        } else {
            oldData.add(0, searchResultItem)
        }
        // The whole list is written back each time. Nothing here limits its length, so each new
        // stockId adds one entry.
        sharedPreferences.edit().putString(KEY_SEARCHING_RESULT, gson.toJson(oldData)).apply()
    }

    /**
     * This stores an empty JSON array instead of removing the key; searchingStocks reads either
     * one as an empty list.
     */
    fun resetSearchingStocks() {
        sharedPreferences.edit()
            .putString(KEY_SEARCHING_RESULT, gson.toJson(emptyList<SearchResultItem>()))
            .apply()
    }

    /**
     * Each first-use flag reads true until it is set false, so its first-time behaviour runs on a
     * fresh install.
     */
    var isFirstUseRevenueFlashTab: Boolean
        get() = getBooleanData(KEY_IS_FIRST_USE_REVENUE_FLASH_TAB, true)
        set(value) = setBooleanData(KEY_IS_FIRST_USE_REVENUE_FLASH_TAB, value)

    var isFirstUseNewHighTab: Boolean
        get() = getBooleanData(KEY_IS_FIRST_USE_NEW_HIGH_TAB, true)
        set(value) = setBooleanData(KEY_IS_FIRST_USE_NEW_HIGH_TAB, value)

    var isFirstUseNewReleaseTab: Boolean
        get() = getBooleanData(KEY_IS_FIRST_USE_NEW_RELEASE_TAB, true)
        set(value) = setBooleanData(KEY_IS_FIRST_USE_NEW_RELEASE_TAB, value)

    var isFirstUseRevenueFlashList: Boolean
        get() = getBooleanData(KEY_IS_FIRST_USE_REVENUE_FLASH_LIST, true)
        set(value) = setBooleanData(KEY_IS_FIRST_USE_REVENUE_FLASH_LIST, value)

    var isFirstUseSingleStockPsrPage: Boolean
        get() = getBooleanData(KEY_IS_FIRST_USE_SINGLE_STOCK_PSR_PAGE, true)
        set(value) = setBooleanData(KEY_IS_FIRST_USE_SINGLE_STOCK_PSR_PAGE, value)

    var isFirstUseSingleStockRevenuePage: Boolean
        get() = getBooleanData(KEY_IS_FIRST_USE_SINGLE_STOCK_REVENUE_PAGE, true)
        set(value) = setBooleanData(KEY_IS_FIRST_USE_SINGLE_STOCK_REVENUE_PAGE, value)

    /**
     * This reads 0 when unset.
     */
    var nextAppRatingTimeInMillis: Long
        get() = getLongData(KEY_NEXT_APP_RATING_TIME_IN_MILLIS)
        set(value) = setLongData(KEY_NEXT_APP_RATING_TIME_IN_MILLIS, value)

    /**
     * Gson writes the Long keys as JSON object key strings and converts them back to Long when
     * reading.
     */
    var intoSingleStockPageForRating: Map<Long, Int>
        get() = getJsonData(KEY_INTO_SINGLE_STOCK_PAGE_FOR_RATING, emptyMap())
        set(value) = setJsonData(KEY_INTO_SINGLE_STOCK_PAGE_FOR_RATING, value)

    var isFilterNonBindPhoneAuthor: Boolean
        get() = getBooleanData(KEY_IS_FILTER_NON_BIND_PHONE_AUTHOR, true)
        set(value) = setBooleanData(KEY_IS_FILTER_NON_BIND_PHONE_AUTHOR, value)

    var isFirstEnterAskQuestion: Boolean
        get() = getBooleanData(KEY_IS_FIRST_ENTER_ASK_QUESTION, true)
        set(value) = setBooleanData(KEY_IS_FIRST_ENTER_ASK_QUESTION, value)

    /**
     * This is the one flag that defaults to false: it reads false until set true.
     */
    var isRecordCustomGroupNumber: Boolean
        get() = getBooleanData(KEY_IS_RECORD_CUSTOM_GROUP_NUMBER, false)
        set(value) = setBooleanData(KEY_IS_RECORD_CUSTOM_GROUP_NUMBER, value)

    /**
     * 點過的文章
     */
    var readOceanArticle: String
        get() = getStringData(KEY_READ_OCEAN_ARTICLE, "")
        set(value) = setStringData(KEY_READ_OCEAN_ARTICLE, value)
}
