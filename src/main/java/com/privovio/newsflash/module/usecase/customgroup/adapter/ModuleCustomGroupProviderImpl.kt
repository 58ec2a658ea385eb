/*
 * Wraps an ICustomGroupProvider so callers can run its group operations and also observe the
 * resulting group list as a Flow of CustomGroup. Operations that return a Result forward to the
 * wrapped provider. On success, the returned CustomGroupData list is converted with toCustomGroup
 * and written into one shared MutableStateFlow, replacing the whole previous snapshot. Failures
 * come back unchanged and leave the state alone. Until a successful result, getCacheData or
 * clearData, collectors of customGroups receive nothing.
 */
package com.privovio.newsflash.module.usecase.customgroup.adapter

import com.privovio.cunstomgroup.model.group.CustomGroupData
import com.privovio.newsflash.module.usecase.customgroup.CustomGroup
import com.privovio.cunstomgroup.model.group.ICustomGroupProvider
import com.privovio.cunstomgroup.model.group.analytics.CustomGroupProviderAnalyticsListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 * Maps the library record field by field: docNo becomes id, docName becomes name, and stockList is
 * passed through as commodityIds.
 */
fun CustomGroupData.toCustomGroup(): CustomGroup {
    return CustomGroup(
        id = docNo,
        name = docName,
        commodityIds = stockList
    )
}

/**
 * [ModuleCustomGroupProvider] 的實作類別。
 */
class ModuleCustomGroupProviderImpl(
    private val provider: ICustomGroupProvider
): ModuleCustomGroupProvider {
    /**
     * Null means no provider list has been seen yet. Every write stores a non-null list, so once
     * set, the state never returns to null. Concurrent calls do not merge: whichever assignment
     * lands last decides the snapshot.
     */
    private val _stateFlow = MutableStateFlow<List<CustomGroup>?>(null)
    /**
     * A read-only view keeps outside code from writing the state; customGroups is built from it.
     */
    private val readOnlyFlow = _stateFlow.asStateFlow()

    override suspend fun addCustomGroup(docName: String): Result<List<CustomGroupData>> {
        // apply returns the provider's own Result, so callers see success or failure as produced.
        // getOrThrow runs only after isSuccess, so it cannot throw here. For example, a successful
        // add that returns three groups replaces the state with three CustomGroup items, while a
        // failure keeps the earlier list.
        return provider.addCustomGroup(docName).apply {
            if (isSuccess) {
                _stateFlow.value = getOrThrow().map { it.toCustomGroup() }
            }
        }
    }

    override suspend fun addStockInGroup(
        docNo: String,
        commKey: String
    ): Result<List<CustomGroupData>> {
        return provider.addStockInGroup(docNo, commKey).apply {
            if (isSuccess) {
                _stateFlow.value = getOrThrow().map { it.toCustomGroup() }
            }
        }
    }

    override suspend fun addStockListInGroup(
        docNo: String,
        commKeyList: List<String>
    ): Result<List<CustomGroupData>> {
        return provider.addStockListInGroup(docNo, commKeyList).apply {
            if (isSuccess) {
                _stateFlow.value = getOrThrow().map { it.toCustomGroup() }
            }
        }
    }

    override suspend fun clearData() {
        // The library call runs first; if it throws, the state is not cleared. Afterwards the
        // state is an empty list rather than null, so collectors get an empty emission instead of
        // waiting.
        provider.clearData()
        _stateFlow.value = emptyList()
    }

    override suspend fun deleteCustomGroup(docNo: String): Result<List<CustomGroupData>> {
        return provider.deleteCustomGroup(docNo).apply {
            if (isSuccess) {
                _stateFlow.value = getOrThrow().map { it.toCustomGroup() }
            }
        }
    }

    override suspend fun deleteStockInGroup(
        docNo: String,
        commKey: String
    ): Result<List<CustomGroupData>> {
        return provider.deleteStockInGroup(docNo, commKey).apply {
            if (isSuccess) {
                _stateFlow.value = getOrThrow().map { it.toCustomGroup() }
            }
        }
    }

    override suspend fun deleteStockListInGroup(
        docNo: String,
        commKeyList: List<String>
    ): Result<List<CustomGroupData>> {
        return provider.deleteStockListInGroup(docNo, commKeyList).apply {
            if (isSuccess) {
                _stateFlow.value = getOrThrow().map { it.toCustomGroup() }
            }
        }
    }

    override suspend fun fetchCustomGroupFromServer(): Result<List<CustomGroupData>> {
        return provider.fetchCustomGroupFromServer().apply {
            if (isSuccess) {
                _stateFlow.value = getOrThrow().map { it.toCustomGroup() }
            }
        }
    }

    override fun getCacheData(): List<CustomGroupData> {
        // This is neither suspending nor wrapped in Result, so the cache content is written into
        // the state unconditionally, even when it is empty.
        return provider.getCacheData().also {
            _stateFlow.value = it.map { customGroupData -> customGroupData.toCustomGroup() }
        }
    }

    override suspend fun getCustomGroupDataList(): Result<List<CustomGroupData>> {
        return provider.getCustomGroupDataList().apply {
            if (isSuccess) {
                // Reads with getOrNull and orEmpty instead of getOrThrow; on success the outcome
                // matches the other operations.
                _stateFlow.value = getOrNull()?.map { it.toCustomGroup() }.orEmpty()
            }
        }
    }

    /**
     * These queries only read the wrapped provider and never touch the state.
     */
    override fun getVersionCode(): Int {
        return provider.getVersionCode()
    }

    override fun hasDataChange(): Boolean {
        return provider.hasDataChange()
    }

    override fun isCacheValid(): Boolean {
        return provider.isCacheValid()
    }

    override suspend fun refreshCacheFromServer(): Result<List<CustomGroupData>> {
        return provider.refreshCacheFromServer().apply {
            if (isSuccess) {
                _stateFlow.value = getOrThrow().map { it.toCustomGroup() }
            }
        }
    }

    override suspend fun renameCustomGroup(
        docNo: String,
        newDocName: String
    ): Result<List<CustomGroupData>> {
        return provider.renameCustomGroup(docNo, newDocName).apply {
            if (isSuccess) {
                _stateFlow.value = getOrThrow().map { it.toCustomGroup() }
            }
        }
    }

    override suspend fun sortCustomGroup(docNoList: List<String>): Result<List<CustomGroupData>> {
        return provider.sortCustomGroup(docNoList).apply {
            if (isSuccess) {
                _stateFlow.value = getOrThrow().map { it.toCustomGroup() }
            }
        }
    }

    override suspend fun sortStockInGroup(
        docNo: String,
        stockList: List<String>
    ): Result<List<CustomGroupData>> {
        return provider.sortStockInGroup(docNo, stockList).apply {
            if (isSuccess) {
                _stateFlow.value = getOrThrow().map { it.toCustomGroup() }
            }
        }
    }

    override suspend fun transferStockToAnotherGroup(
        fromNo: String,
        toNo: String,
        commKey: String
    ): Result<List<CustomGroupData>> {
        // As with every mutation here, the state takes the full list the provider returns rather
        // than patching the affected groups.
        return provider.transferStockToAnotherGroup(fromNo, toNo, commKey).apply {
            if (isSuccess) {
                _stateFlow.value = getOrThrow().map { it.toCustomGroup() }
            }
        }
    }

    /**
     * New collectors first get the current value once a provider result has been seen.
     * StateFlow skips a value equal to the one it already holds.
     */
    override val customGroups: Flow<List<CustomGroup>> = readOnlyFlow.filterNotNull()

    /**
     * The listener is stored only in the wrapped provider; reads and writes go straight through to
     * it.
     */
    override var analyticsListener: CustomGroupProviderAnalyticsListener
        get() = provider.analyticsListener
        set(value) {
            provider.analyticsListener = value
        }
}
