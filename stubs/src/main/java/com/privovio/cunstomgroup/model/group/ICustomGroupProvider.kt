// Stand-in for the maker's custom-group library: the member's custom groups, kept on the server and cached here.
// Each change answers the groups as they stand after it.
package com.privovio.cunstomgroup.model.group

import com.privovio.cunstomgroup.model.group.analytics.CustomGroupProviderAnalyticsListener

interface ICustomGroupProvider {
    var analyticsListener: CustomGroupProviderAnalyticsListener

    suspend fun addCustomGroup(docName: String): Result<List<CustomGroupData>>

    suspend fun addStockInGroup(docNo: String, commKey: String): Result<List<CustomGroupData>>

    suspend fun addStockListInGroup(docNo: String, commKeyList: List<String>): Result<List<CustomGroupData>>

    /** Forgets the cached groups (on sign-out); the server keeps them. */
    suspend fun clearData()

    suspend fun deleteCustomGroup(docNo: String): Result<List<CustomGroupData>>

    suspend fun deleteStockInGroup(docNo: String, commKey: String): Result<List<CustomGroupData>>

    suspend fun deleteStockListInGroup(docNo: String, commKeyList: List<String>): Result<List<CustomGroupData>>

    suspend fun fetchCustomGroupFromServer(): Result<List<CustomGroupData>>

    fun getCacheData(): List<CustomGroupData>

    /** The cached groups when the cache is valid, else the server's. */
    suspend fun getCustomGroupDataList(): Result<List<CustomGroupData>>

    fun getVersionCode(): Int

    fun hasDataChange(): Boolean

    fun isCacheValid(): Boolean

    suspend fun refreshCacheFromServer(): Result<List<CustomGroupData>>

    suspend fun renameCustomGroup(docNo: String, newDocName: String): Result<List<CustomGroupData>>

    /** Puts the groups in the order of [docNoList]; groups not named keep their order after them. */
    suspend fun sortCustomGroup(docNoList: List<String>): Result<List<CustomGroupData>>

    /** Makes [stockList] the group's stocks, in that order. */
    suspend fun sortStockInGroup(docNo: String, stockList: List<String>): Result<List<CustomGroupData>>

    suspend fun transferStockToAnotherGroup(fromNo: String, toNo: String, commKey: String): Result<List<CustomGroupData>>
}
