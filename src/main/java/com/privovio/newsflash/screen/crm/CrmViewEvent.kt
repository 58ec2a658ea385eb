package com.privovio.newsflash.screen.crm

/**
 * The result of the single live chat URL request made by CrmViewModel.
 */
sealed class CrmViewEvent {
    /**
     * crm 要求成功 url 回傳
     */
    class RequestSuccess(val url: String): CrmViewEvent()

    /**
     * crm 要求失敗 錯誤
     */
    class RequestFailed(val throwable: Throwable): CrmViewEvent()
}
