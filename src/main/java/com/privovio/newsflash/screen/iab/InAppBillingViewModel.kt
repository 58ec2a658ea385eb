/*
 * A screen model that runs in-app purchases: it loads the product list from remote config, starts
 * the billing connection and publishes one merged InAppBillingViewState through LiveData.
 * Connection events arriving on a coroutine Flow move the screen into loading or error, and the
 * Connected event triggers a check of whether subscriptions and purchases are possible. Purchase
 * and restore calls run on an IO thread and switch back to the main thread before writing state.
 * Every state change copies currentState, so each step replaces only its own fields. The Rx
 * subscriptions share one CompositeDisposable, which is disposed together with the billing
 * connection in onCleared.
 */
package com.privovio.newsflash.screen.iab

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.privovio.backend2.base.model.exception.UnauthorizedException
import com.privovio.backend2.billing.service.common.Authorization
import com.privovio.newsflash.fcm.RemoteConfigKey
import com.privovio.newsflash.fcm.getRemoteConfig
import com.privovio.newsflash.fcm.getString
import com.privovio.newsflash.module.WorkState
import com.privovio.newsflash.module.repository.apprating.AppRatingRepository
import com.privovio.newsflash.module.repository.apprating.RejectRatingType
import com.privovio.newsflash.module.repository.auth.AuthStatusRepository
import com.privovio.purchase.model.authorization.ProductAuthorization.State
import com.privovio.purchase.model.data.ConnectionEvent
import com.privovio.purchase.model.exception.PurchaseException
import com.privovio.purchase.model.product.Product
import com.privovio.purchase.usecase.BillingUseCase
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.Date
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx2.rxSingle

/**
 * appId is passed to every purchase and restore call on billingUseCase.
 */
class InAppBillingViewModel constructor(
    application: Application,
    private val appId: Long,
    private val billingUseCase: BillingUseCase,
    private val appRatingRepository: AppRatingRepository,
    private val authStatusRepository: AuthStatusRepository
) : AndroidViewModel(application) {
    companion object {
        const val BILLING_SUCCESS = "購買成功"
        /**
         * Appended to every purchase error message, including the user-cancel case, to build the
         * final hint.
         */
        private const val TRY_LATER = "，請稍後嘗試"
    }

    /**
     * Starts with a default InAppBillingViewState. It is written only from the main thread,
     * because each chain below calls observeOn(mainThread) before touching it.
     */
    private val _state: MutableLiveData<InAppBillingViewState> by lazy {
        MutableLiveData(InAppBillingViewState())
    }
    val state: LiveData<InAppBillingViewState>
        get() = _state
    /**
     * The !! relies on _state always holding a value: it is created with one and only ever
     * replaced by a copy.
     */
    private val currentState: InAppBillingViewState
        get() = _state.value!!

    /**
     * Stays empty until startBilling succeeds. Until then, billing reports a missing product and
     * recoverBilling sends an empty list.
     */
    private var iabProducts = emptyMap<InAppBillingProduct, Product>()

    private val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * The Flow collector is registered before startBilling opens the connection, so the Connecting
     * and Connected events are not missed. It is cancelled together with viewModelScope.
     */
    init {
        // to handle connection update
        billingUseCase.connectionEventFlow.onEach { event ->
            when (event) {
                ConnectionEvent.Connecting -> setWorkStateLoading(hint = "連線中")
                ConnectionEvent.Connected -> checkBillingAbility()
                is ConnectionEvent.Error -> setWorkStateError(hint = "與後台連線錯誤，請稍後嘗試")
            }
        }.launchIn(viewModelScope)

        // The authorization refresh and the product loading run in parallel. Whichever finishes
        // last sets the final workState.
        refreshAuthorization()
        startBilling()
    }


    /**
     * 更新目前使用者會員權限
     */
    private fun refreshAuthorization() {
        // Reads through AuthStatusRepository.getInstance(), not the authStatusRepository passed to
        // the constructor.
        Single.fromCallable {
            AuthStatusRepository.getInstance().getDataFromServer()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    if (it is UnauthorizedException) {
                        // An expired login gets its own hint. Any other failure falls through to
                        // the generic hint below.
                        setWorkStateError(hint = "登入階段過期，請重新登入")
                    } else {
                        setWorkStateError(hint = "取得權限錯誤，請稍後嘗試")
                    }
                },
                onSuccess = {
                    val authorization = Authorization(
                        authType = it.authType,
                        authExp = it.authExpTime
                    )
                    _state.value = currentState.copy(authorization = authorization)
                }
            ).addTo(disposables)
    }

    /**
     * 取得指定的商品清單
     */
    private fun startBilling() {
        getRemoteConfig()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                // doOnSubscribe runs on the subscribing thread before the IO work starts, so the
                // loading hint appears at once.
                setWorkStateLoading(hint = "取得商品資訊")
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                // On the main thread, doOnSuccess runs before the subscriber's onSuccess. The
                // connection is therefore started just before iabProducts is filled, and the
                // Connected event later leads to checkBillingAbility.
                billingUseCase.startConnection(getApplication())
            }
            .subscribeBy(
                onError = {
                    setWorkStateError(hint = "取得商品資訊錯誤，請稍後嘗試")
                },
                onSuccess = { remoteConfig ->
                    iabProducts = InAppBillingProduct
                        .values()
                        .associateWith {
                            // Each InAppBillingProduct value is mapped to its own Product using
                            // the same remote config, so the map holds one entry per value.
                            it.toProduct(remoteConfig = remoteConfig)
                        }
                    val imageId =
                        remoteConfig.getString(RemoteConfigKey.PRODUCT_IMAGE_RES_ID)
                    _state.value = currentState.copy(productImageResId = imageId)
                }
            )
            .addTo(disposables)
    }

    /**
     * 檢查是否可以進行訂閱服務及購買商品
     */
    private fun checkBillingAbility() {
        // Both checks must return true. For example, subscriptions supported but not ready to
        // purchase gives false, which shows the cannot-purchase error.
        Single.zip(
            rxSingle {
                // getOrDefault turns a failed Result into false, so a failed check becomes a
                // negative answer instead of reaching onError.
                billingUseCase.isSubscriptionSupported().getOrDefault(false)
            },
            rxSingle {
                billingUseCase.isReadyToPurchase().getOrDefault(false)
            },
            { supportSubscription, readyToPurchase ->
                supportSubscription && readyToPurchase
            }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    setWorkStateError(hint = "商品包錯誤，請稍後嘗試")
                },
                onSuccess = {
                    if (it) {
                        // Only this path sets a Finished workState after the connection comes up.
                        _state.value = currentState.copy(workState = WorkState.Finished.Normal())
                    } else {
                        setWorkStateError(hint = "商品無法購買，請稍後嘗試")
                    }
                }
            )
            .addTo(disposables)
    }

    /**
     * 開始進行購買服務
     */
    fun billing(
        activity: Activity,
        iabProduct: InAppBillingProduct
    ) {
        // The attempt is logged before the lookup, so it is logged even when the product is then
        // reported missing.
        iabProduct.logPurchase()
        val product = iabProducts[iabProduct]
        if (product == null) {
            setWorkStateError(hint = "找不到商品")
            return
        }
        // getOrThrow turns a failed Result into an Rx error, which lands in the onError mapping
        // below.
        rxSingle {
            // real place to call purchase function
            billingUseCase.purchaseV2(activity, product, appId = appId).getOrThrow()
        }
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                setWorkStateLoading(hint = "處理中")
            }
            .doOnSuccess {
                // This runs before observeOn, so refreshData is called on the IO thread and only
                // for a Paid result.
                if (it.state == State.Paid) {
                    authStatusRepository.refreshData()
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    val message = when (it) {
                        is PurchaseException -> when (it) {
                            // Google exception
                            PurchaseException.Google.ServiceUnavailable,
                            PurchaseException.Google.BillingUnavailable -> "商店無法購買"
                            // Each PurchaseException case maps to a fixed message. Any other
                            // Throwable falls to the else branch below.
                            PurchaseException.Google.ItemUnavailable -> "商品無法購買"
                            PurchaseException.Google.DeveloperError -> "未知錯誤"
                            is PurchaseException.Google.Error -> "未知錯誤"
                            PurchaseException.Google.ItemAlreadyOwned -> "已經擁有此商品"
                            PurchaseException.Google.ItemAlreadyNotOwned -> "已經未擁有此商品"
                            PurchaseException.Google.ServiceDisconnected -> "商店已斷開連結"
                            PurchaseException.Google.ServiceTimeout -> "商店沒有回應"
                            PurchaseException.Google.FeatureNotSupported -> "商店不支援購買"
                            PurchaseException.Google.UserCancel -> "取消購買"

                            // Company exception
                            PurchaseException.CompanyNotApply -> "尚未申請購買服務權限"
                            // The message is joined with TRY_LATER, so a user cancel also ends
                            // with that suffix.
                            PurchaseException.CompanyProductNotExist -> "商品列表不存在此商品"

                            // Product exception
                            PurchaseException.GoogleProductNotExist -> "找不到此商品"
                        }
                        else -> "未知錯誤"
                    }
                    setWorkStateError(hint = "$message${TRY_LATER}")
                },
                onSuccess = {
                    if (it.state == State.Paid) {
                        iabProduct.logPurchaseDone()
                        // The local authorization is set right away with parseToState(1). When the
                        // purchase carries no expireTime, the current time is used as the expiry.
                        _state.value = currentState.copy(
                            workState = WorkState.Finished.Normal(hint = BILLING_SUCCESS),
                            authorization = Authorization(
                                authType = Authorization.parseToState(1),
                                authExp = it.expireTime ?: Date()
                            )
                        )
                    } else {
                        // A purchase that finished without reaching Paid is shown as an error, not
                        // as success.
                        setWorkStateError(hint = "權限更新失敗")
                    }
                }
            ).addTo(disposables)
    }

    /**
     * recover purchase
     */
    fun recoverBilling() {
        // Tries to restore every known product at once. If the config has not loaded, the list is
        // empty.
        rxSingle {
            billingUseCase.recoverPurchaseV2(
                products = iabProducts.values.toList(),
                appId = appId
            ).getOrThrow()
        }.subscribeOn(Schedulers.io())
            .doOnSubscribe {
                setWorkStateLoading(hint = "重新確認訂單")
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    setWorkStateError(hint = "重新確認訂單錯誤")
                },
                onSuccess = {
                    if (it.state == State.Paid) {
                        // Unlike billing, this sets no success hint and does not call
                        // authStatusRepository.refreshData.
                        _state.value = currentState.copy(
                            workState = WorkState.Finished.Normal(),
                            authorization = Authorization(
                                authType = Authorization.parseToState(1),
                                authExp = it.expireTime ?: Date()
                            )
                        )
                    } else {
                        setWorkStateError(hint = "重新確認訂單失敗")
                    }
                }
            ).addTo(disposables)
    }

    /**
     * Delegates directly to the rating repository. No view state is changed.
     */
    fun setNoNeedAppRatingAnymore() {
        appRatingRepository.setNoNeedAppRatingAnymore()
    }

    /**
     * Delegates directly to the rating repository, passing the reason for postponing.
     */
    fun doAppRatingNextTime(rejectRatingType: RejectRatingType) {
        appRatingRepository.doAppRatingNextTime(rejectRatingType)
    }

    /**
     * Replaces only workState and keeps the authorization and image fields.
     */
    private fun setWorkStateLoading(hint: String) {
        _state.value = currentState.copy(workState = WorkState.Loading(hint))
    }

    /**
     * Replaces only workState, so an earlier authorization stays visible while the error is shown.
     */
    private fun setWorkStateError(hint: String) {
        _state.value = currentState.copy(workState = WorkState.Error(hint))
    }

    /**
     * Ends the billing connection before disposing the pending Rx chains. The connection-event
     * Flow is cancelled separately through viewModelScope.
     */
    override fun onCleared() {
        billingUseCase.endConnection()
        disposables.dispose()
        super.onCleared()
    }
}
