// Stand-in for the maker's purchase library: billing is not rebuilt and there is no store here. It connects,
// offers nothing for sale, fails every purchase and restores nothing, so the member stays unpaid.
package com.privovio.purchase.usecase

import android.app.Activity
import android.content.Context
import com.privovio.purchase.model.authorization.ProductAuthorization
import com.privovio.purchase.model.data.ConnectionEvent
import com.privovio.purchase.model.exception.PurchaseException
import com.privovio.purchase.model.product.Product
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class UnpaidBillingUseCase : BillingUseCase {

    private val events = MutableSharedFlow<ConnectionEvent>(replay = 1, extraBufferCapacity = 1)

    override val connectionEventFlow: Flow<ConnectionEvent> = events.asSharedFlow()

    override fun startConnection(context: Context) {
        events.tryEmit(ConnectionEvent.Connecting)
        events.tryEmit(ConnectionEvent.Connected)
    }

    override suspend fun isSubscriptionSupported(): Result<Boolean> = Result.success(false)

    override suspend fun isReadyToPurchase(): Result<Boolean> = Result.success(false)

    override suspend fun purchaseV2(activity: Activity, product: Product, appId: Long): Result<ProductAuthorization> =
        Result.failure(PurchaseException.Google.BillingUnavailable)

    override suspend fun recoverPurchaseV2(products: List<Product>, appId: Long): Result<ProductAuthorization> =
        Result.success(ProductAuthorization(ProductAuthorization.State.Free, null))

    override fun endConnection() {
        events.resetReplayCache()
    }
}
