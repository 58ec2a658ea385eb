// Stand-in for the maker's purchase library: why a purchase failed (the store's answers, then the maker's).
package com.privovio.purchase.model.exception

sealed class PurchaseException(message: String) : Exception(message) {

    sealed class Google(message: String) : PurchaseException(message) {
        object ServiceUnavailable : Google("store service unavailable")
        object BillingUnavailable : Google("billing unavailable")
        object ItemUnavailable : Google("item unavailable")
        object DeveloperError : Google("developer error")
        object ItemAlreadyOwned : Google("item already owned")
        object ItemAlreadyNotOwned : Google("item not owned")
        object ServiceDisconnected : Google("store service disconnected")
        object ServiceTimeout : Google("store service timeout")
        object FeatureNotSupported : Google("feature not supported")
        object UserCancel : Google("user cancelled")
        class Error(val responseCode: Int) : Google("store error $responseCode")
    }

    object CompanyNotApply : PurchaseException("company has not applied for purchases")
    object CompanyProductNotExist : PurchaseException("product not in the company's product list")
    object GoogleProductNotExist : PurchaseException("product not found in the store")
}
