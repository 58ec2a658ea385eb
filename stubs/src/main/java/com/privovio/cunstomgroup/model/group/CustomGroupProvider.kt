// Stand-in for the maker's custom-group library: the member's custom groups. Every change is made on the server
// (backend2's custom-group service, through CustomGroupApi) and answered with the server's groups, which are cached.
package com.privovio.cunstomgroup.model.group

import com.privovio.cunstomgroup.model.group.analytics.CustomGroupProviderAnalyticsListener
import com.privovio.cunstomgroup.model.setting.CustomGroupSetting
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** backend2's service keeps only Taiwan-stock groups named in Traditional Chinese, so [setting] picks nothing else. */
class CustomGroupProvider(
    private val api: CustomGroupApi,
    setting: CustomGroupSetting
) : ICustomGroupProvider {

    override var analyticsListener: CustomGroupProviderAnalyticsListener =
        object : CustomGroupProviderAnalyticsListener {}

    private val mutex = Mutex()

    @Volatile
    private var cache: List<CustomGroupData> = emptyList()

    /** True while [cache] holds what the server last answered. */
    @Volatile
    private var cacheLoaded = false

    /** The server's version of the cached groups; 0 before the first load. */
    @Volatile
    private var versionCode = 0

    /** [versionCode] when the cached groups were last read. */
    @Volatile
    private var readVersionCode = 0

    override suspend fun addCustomGroup(docName: String) = change {
        api.createGroup(docName)
    }

    override suspend fun addStockInGroup(docNo: String, commKey: String) =
        addStockListInGroup(docNo, listOf(commKey))

    override suspend fun addStockListInGroup(docNo: String, commKeyList: List<String>) = change { groups ->
        val stocks = groups.stocksOf(docNo)
        api.updateStocks(docNo, stocks + commKeyList.distinct().filterNot { it in stocks })
    }

    override suspend fun clearData() {
        mutex.withLock {
            cache = emptyList()
            cacheLoaded = false
            versionCode = 0
            readVersionCode = 0
        }
    }

    override suspend fun deleteCustomGroup(docNo: String) = change { groups ->
        groups.stocksOf(docNo)
        api.deleteGroup(docNo)
    }

    override suspend fun deleteStockInGroup(docNo: String, commKey: String) =
        deleteStockListInGroup(docNo, listOf(commKey))

    override suspend fun deleteStockListInGroup(docNo: String, commKeyList: List<String>) = change { groups ->
        api.updateStocks(docNo, groups.stocksOf(docNo) - commKeyList.toSet())
    }

    override suspend fun fetchCustomGroupFromServer() = mutex.withLock { load() }

    override fun getCacheData(): List<CustomGroupData> {
        readVersionCode = versionCode
        return cache
    }

    override suspend fun getCustomGroupDataList(): Result<List<CustomGroupData>> = mutex.withLock {
        (if (cacheLoaded) Result.success(cache) else load()).onSuccess { readVersionCode = versionCode }
    }

    override fun getVersionCode(): Int = versionCode

    /** Whether the cached groups changed since they were last read. */
    override fun hasDataChange(): Boolean = versionCode != readVersionCode

    override fun isCacheValid(): Boolean = cacheLoaded

    override suspend fun refreshCacheFromServer() = mutex.withLock { load() }

    override suspend fun renameCustomGroup(docNo: String, newDocName: String) = change { groups ->
        groups.stocksOf(docNo)
        api.renameGroup(docNo, newDocName)
    }

    override suspend fun sortCustomGroup(docNoList: List<String>) = change { groups ->
        val existing = groups.map { it.docNo }
        val named = docNoList.distinct().filter { it in existing }
        api.sortGroups(named + (existing - named.toSet()))
    }

    override suspend fun sortStockInGroup(docNo: String, stockList: List<String>) = change { groups ->
        groups.stocksOf(docNo)
        api.updateStocks(docNo, stockList.distinct())
    }

    override suspend fun transferStockToAnotherGroup(fromNo: String, toNo: String, commKey: String) =
        change { groups ->
            val fromStocks = groups.stocksOf(fromNo)
            val toStocks = groups.stocksOf(toNo)
            api.updateStocks(fromNo, fromStocks - commKey).mapCatching {
                if (commKey !in toStocks) api.updateStocks(toNo, toStocks + commKey).getOrThrow()
            }
        }

    /** The server's groups, now cached. */
    private suspend fun load(): Result<List<CustomGroupData>> =
        api.getGroups().map { answer ->
            versionCode = answer.version
            cache = answer.groups
            cacheLoaded = true
            answer.groups
        }

    /**
     * Makes [write] on the server from the current groups, then answers the server's groups. After a failed write
     * the cache is reloaded on the next read, since the server may hold part of the change.
     */
    private suspend fun change(
        write: suspend (List<CustomGroupData>) -> Result<Unit>
    ): Result<List<CustomGroupData>> = mutex.withLock {
        val groups = if (cacheLoaded) cache else load().getOrElse { return@withLock Result.failure(it) }
        runCatching { write(groups).getOrThrow() }
            .fold(
                onSuccess = { load() },
                onFailure = {
                    cacheLoaded = false
                    Result.failure(it)
                }
            )
    }

    /** The stocks of group [docNo]; throws when there is no such group. */
    private fun List<CustomGroupData>.stocksOf(docNo: String): List<String> =
        firstOrNull { it.docNo == docNo }?.stockList ?: throw NoSuchElementException("no custom group $docNo")
}
