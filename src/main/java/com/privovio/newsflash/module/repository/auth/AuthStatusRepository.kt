/*
 * Tracks the current user's membership tier by fetching it from the billing service and keeping it
 * in an expirable cache keyed by the user's guid. Reads go through getData, which blocks on the
 * base repository's Single for that guid. setData stores a tier derived from a login AuthType.
 * refreshData and getDataFromServer overwrite the entry with a zero-lifetime placeholder before
 * the next read.
 */
package com.privovio.newsflash.module.repository.auth

import com.privovio.backend2.billing.service.BillingWeb
import com.privovio.backend2.billing.service.common.Authorization
import com.privovio.loginlibrary.module.variable.loginlibraryenum.AuthType
import com.privovio.newsflash.internal.User
import com.privovio.newsflash.module.cache.CacheKey
import com.privovio.newsflash.variable.Const
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.publicfeature.repository.BaseRepository
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx2.rxSingle
import org.koin.core.context.GlobalContext

/**
 * 會員權限狀態
 */

class AuthStatusRepository(
    private val billingWeb: BillingWeb,
    private val user: User,
    private val cacheSource: CacheSource,
) : BaseRepository<String, MemberAuthStatus>() {

    /**
     * This value is set once, when the repository is constructed, and it blocks the constructing
     * thread while it reads the cache entry for the current guid. With no entry, it starts as FREE
     * with no expiry.
     */
    private val _authFlow = MutableStateFlow(
        runBlocking {
            getCachedData(cacheKey = getCacheKey(user.guid))
                ?: MemberAuthStatus(
                    authType = MemberAuthStatus.FREE,
                    authExpTime = null,
                )
        }
    )
    private val authFlowState: StateFlow<MemberAuthStatus> = _authFlow.asStateFlow()
    /** 會員當前 auth 狀態 */
    val authFlow: Flow<MemberAuthStatus> = authFlowState

    companion object {

        @JvmStatic
        fun getInstance(): AuthStatusRepository {
            // The instance is resolved from Koin's global container, so Koin must be started with
            // this class registered before any call.
            return GlobalContext.get().get()
        }

        fun getMemberAuthStatus(): Single<MemberAuthStatus> {
            // This moves the blocking getData onto the io scheduler, so subscribers do not block
            // their own thread.
            return Single.fromCallable { getInstance().getData() }.subscribeOn(Schedulers.io())
        }
    }

    fun getData(): MemberAuthStatus {
        // This blocks the calling thread until the Single for the current guid completes, and
        // blockingGet throws if that Single ends in an error.
        return getData(user.guid).blockingGet()
    }

    /**
     * 更新權限狀態
     */
    fun setData(authType: AuthType, expiredTime: String) {
        // UNKNOWN is treated as FREE. Because the when is exhaustive over AuthType, adding a new
        // AuthType value stops this from compiling.
        val type = when (authType) {
            AuthType.UNKNOWN -> MemberAuthStatus.FREE
            AuthType.FREE -> MemberAuthStatus.FREE
            AuthType.MOBILE -> MemberAuthStatus.APP_VERSION
            AuthType.COMPUTER -> MemberAuthStatus.RICH_POWER_VERSION
        }
        val data = MemberAuthStatus(
            authType = type,
            authExpTime = expiredTime,
        )
        setCacheData(getCacheKey(user.guid), data)
    }

    /**
     * reset auth status into cache
     */
    fun refreshData() {
        removeCacheData(getCacheKey(user.guid))
    }

    /**
     * This overwrites the cached entry with a zero-duration placeholder, then reads through
     * getData on the calling thread.
     */
    fun getDataFromServer(): MemberAuthStatus {
        //重新從server取得
        removeCacheData(getCacheKey(user.guid))
        return getData()
    }

    override fun getDataFromService(param: String): Single<MemberAuthStatus> {
        return rxSingle {
            // getOrThrow throws the failure inside rxSingle, so the returned Single ends with that
            // error instead of a status.
            val authorization = billingWeb.getAuthStatus().getOrThrow()
            val authStatus = when (authorization.state) {
                Authorization.State.Free -> {
                    MemberAuthStatus.FREE
                }
                Authorization.State.Pc -> {
                    MemberAuthStatus.RICH_POWER_VERSION
                }
                Authorization.State.Phone -> {
                    MemberAuthStatus.APP_VERSION
                }
            }
            // A new formatter is built on each call, and the expiry is kept as a yyyy/MM/dd
            // string, not a timestamp.
            val expiredTime = SimpleDateFormat("yyyy/MM/dd", Const.DEFAULT_LOCALE)
                .format(authorization.expireTime)
            MemberAuthStatus(
                authType = authStatus,
                authExpTime = expiredTime,
            )
        }
    }

    override fun getCacheKey(param: String): String {
        return CacheKey.AuthStatus.getCacheKey(param)
    }

    override fun getCachedData(cacheKey: String): MemberAuthStatus? {
        return cacheSource.getExpirable(key = cacheKey, type = MemberAuthStatus::class.java)
    }

    override fun setCacheData(cacheKey: String, data: MemberAuthStatus) {
        cacheSource.putExpirable(
            key = cacheKey,
            value = data,
            type = MemberAuthStatus::class.java,
            duration = 1,
            timeUnit = TimeUnit.HOURS
        )
    }

    /**
     * The entry is replaced rather than deleted: the placeholder is FREE and is written with a
     * zero-minute duration, so its lifetime is already over when it is stored.
     */
    private fun removeCacheData(cacheKey: String) {
        val data = MemberAuthStatus(
            authType = MemberAuthStatus.FREE,
            authExpTime = "2077/01/01",
        )
        //重新從server取得
        cacheSource.putExpirable(
            key = cacheKey,
            value = data,
            type = MemberAuthStatus::class.java,
            timeUnit = TimeUnit.MINUTES,
            duration = 0)
    }
}
