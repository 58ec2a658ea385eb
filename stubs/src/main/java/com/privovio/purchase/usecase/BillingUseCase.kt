// Stand-in for the maker's purchase library: the app's entry to the store's billing.
package com.privovio.purchase.usecase

import android.app.Activity
import android.content.Context
import com.privovio.purchase.model.authorization.ProductAuthorization
import com.privovio.purchase.model.data.ConnectionEvent
import com.privovio.purchase.model.product.Product
import kotlinx.coroutines.flow.Flow

interface BillingUseCase {
    val connectionEventFlow: Flow<ConnectionEvent>

    fun startConnection(context: Context)

    suspend fun isSubscriptionSupported(): Result<Boolean>

    suspend fun isReadyToPurchase(): Result<Boolean>

    suspend fun purchaseV2(activity: Activity, product: Product, appId: Long): Result<ProductAuthorization>

    suspend fun recoverPurchaseV2(products: List<Product>, appId: Long): Result<ProductAuthorization>

    fun endConnection()
}
