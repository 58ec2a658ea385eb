/*
 * Defines every Flurry analytics event as a sealed hierarchy of classes and objects, each fixing
 * an event name and optional string parameters at construction. Grouping sealed classes such as
 * Notification, SingleStock or AppRating only add shared constructors, while leaf classes supply
 * the concrete name and pairs. Vararg pairs reach the params map through toFlurryEventMap, while
 * Login and the parameterless events pass a map or null directly. logEvent sends the name and
 * params to AnalysisPlatform.Flurry only when LogEventType reports Flurry logging on.
 */
package com.privovio.newsflash.flurry

import com.privovio.chipk.analysis.AnalysisEvent
import com.privovio.chipk.analysis.AnalysisPlatform
import com.privovio.loginlibrary.module.log.LoginEvent
import com.privovio.newsflash.module.newsflash.LogEventType
import com.privovio.newsflash.module.repository.apprating.RatingTriggerFrom

/**
 * Flurry 所有 event 都在這裡
 */
sealed class FlurryEvent private constructor(
    override val event: String,
    override val params: Map<String, String>? = null,
) : IFlurryEvent() {

    /**
     * Public vararg entry point used by most subclasses; it lets a leaf pass pairs positionally
     * after the name, e.g. RemoveChosenStockList("2330") yields params built from the single pair
     * stock_id to 2330.
     */
    constructor(event: String, vararg parameters: Pair<String, String>)
            : this(event, params = toFlurryEventMap(*parameters))

    companion object {
        private val TAG: String by lazy {
            "FlurryEvent"
        }
    }

    /**
     * 送出 event log
     */
    fun logEvent() {
        // The flag is read on each call, so an event object created while logging was off still
        // sends if logging is on later.
        if (!LogEventType.isFlurryLogOn()) {
            return
        }

        // params may be null for events such as MainTab or MarqueeClick and is forwarded
        // unchanged.
        AnalysisPlatform.Flurry.log(
            AnalysisEvent(
                name = event,
                param = params
            )
        )
    }

    /**
     * 登入頁面
     */
    internal class Login(event: LoginEvent) : FlurryEvent(
        event = event.name,
        params = event.parameters.map { it.key to it.value }.toMap()
    )


    /**
     * 推播
     */
    sealed class Notification(event: String, vararg parameters: Pair<String, String>) :
        FlurryEvent(
            event = event,
            parameters = parameters
        ) {
        /**
         * 接收任一條推播訊息時
         */
        class Receive(title: String, isSystem: String) :
            Notification(
                event = "push",
                "push_title" to title,
                "is_system" to isSystem
            )

        /**
         * 可供隨時記錄目前狀態
         */
        class Status(isOpen: Boolean) :
            Notification(
                event = "receive_push",
                "status" to (if (isOpen) "on" else "off")
            )

        // Records the chosen-stock-list push toggle; the Boolean becomes status on or off, and
        // from is passed through unchanged.
        class StockListPushStatus(isOpen: Boolean, from: String) :
            Notification(
                event = "chosen_stock_list_push",
                "status" to (if (isOpen) "on" else "off"),
                "from" to from
            )

        // Same on/off mapping as Status, e.g. NewHighPush(false) sends new_high_push with status
        // set to off.
        class NewHighPush(isOpen: Boolean) : Notification(
            event = "new_high_push",
            "status" to (if (isOpen) "on" else "off")
        )
    }

    /**
     * 底部 tab bar 上點擊
     */
    class MainTab(eventName: String) : FlurryEvent(event = eventName, params = null)

    /**
     * 營收快訊主頁相關 event
     */
    sealed class RevenueFlash
    /**
     * The private constructor limits subclasses to those nested in this body, such as SubPage.
     */
    private constructor(event: String, vararg parameters: Pair<String, String>) :
        FlurryEvent(event = event, parameters = parameters) {

        /**
         * 從營收快訊子 tab 點入
         * @param subPageEventName 從哪個子 tab 點入
         */
        class SubPage(subPageEventName: String) : RevenueFlash(
            event = "news_flash",
            "from" to subPageEventName
        )
    }

    /**
     * 產業快訊主頁相關 event
     */
    sealed class IndustryFlash
    /**
     * Mirrors RevenueFlash but uses the event name industry; the sub-tab name goes in from.
     */
    private constructor(event: String, vararg parameters: Pair<String, String>) :
        FlurryEvent(event = event, parameters = parameters) {

        /**
         * 從產業快訊子 tab 點入
         * @param subPageEventName 從哪個子 tab 點入
         */
        class SubPage(subPageEventName: String) : IndustryFlash(
            event = "industry",
            "from" to subPageEventName
        )
    }

    /**
     * 個股主頁相關 event
     */
    sealed class SingleStock
    /**
     * SubTab reuses event single_stock with key tab_name, the same pair that
     * FirebaseEvent.SingleStockTab sends to Firebase.
     */
    protected constructor(event: String, vararg parameters: Pair<String, String>) :
        FlurryEvent(event = event, parameters = parameters) {

        /**
         * 個股入口相關 event
         */
        class EnterFrom(from: String) : SingleStock(
            event = "single_stock_entrance",
            "from" to from
        )

        /**
         * 單前點在個股上哪個子 tab
         */
        class SubTab(tabName: String) : SingleStock(
            event = "single_stock",
            "tab_name" to tabName
        )


    }

    /**
     * 個股 k 線頁相關 event
     */
    class KChartRevenueSwitch(status: String) : FlurryEvent(
        event = "single_stock_candlestick",
        "status" to status
    )

    /**
     * 產業主頁相關 event
     */
    sealed class Industry protected constructor(
        event: String,
        vararg parameters: Pair<String, String>
    ) :
        FlurryEvent(event = event, parameters = parameters) {

        /**
         * 單前點在產業上哪個子 tab
         */
        class SubTab(tabName: String) : Industry(
            event = "single_industry",
            "tab_name" to tabName
        )
    }

    /**
     * 當在任何一地加入自選股後呼叫
     * @param stockId 加入的股票，沒有則為空字串
     */
    class AddToCustomGroup(stockId: String = "") : FlurryEvent(
        event = "add_to_chosen_stock_list",
        "stock_id" to stockId
    )

    /**
     * 在任意地點刪除自選股後呼叫
     * @param stockId 被刪除的股票，沒有則為空字串
     */
    class RemoveChosenStockList(stockId: String = "") :
        FlurryEvent("remove_chosen_stock_list", ("stock_id" to stockId))

    /**
     * The count is passed as a string, since every params value must be a String.
     */
    class ChosenStockListNumber(stockNumber: String) :
        FlurryEvent("chosen_stock_list_number", ("stock_number" to stockNumber))

    /**
     * @param tabName 選股 tab 名稱
     */
    class PickStock(tabName: String) : FlurryEvent("stocklist", ("tab_name" to tabName))

    /**
     * Shares the key tab_name with PickStock but reports under the event name
     * stocklist_performance.
     */
    class StockListPerformance(tabName: String) :
        FlurryEvent(event = "stocklist_performance", ("tab_name" to tabName))

    /**
     * 社群按鈕被點擊了
     */
    class CommunityButtonClick : FlurryEvent(event = "community_icon", params = null)

    /**
     * 追蹤新聞成功
     * 在快訊內容頁、其他看到新聞的地方也可以追蹤，這邊都要記
     */
    class NewsflashFollow(from: String) : FlurryEvent(event = "newsflash_follow", "from" to from)

    /**
     * 營收清單切換排序
     */
    class RevenueListSort(from: String) : FlurryEvent("revenue_list_sort", "from" to from)

    /**
     * 營收清單每次滑到表頭就傳一次
     * 滾回頂部算一個事件，滑到最下面再回表頭又算一次
     */
    class RevenueListSlide : FlurryEvent(event = "revenue_list_slide", params = null)

    /**
     * 彈窗內點按鈕
     *
     * @param button 按鈕點擊時寫是否關閉就好{ex. 關閉按鈕、立即領取...}
     * @param popName 填入表格中的名字{OAD:的 Restructure Stock ID}{ex:國巨}{國巨}
     */
    class MarketDialogClick(button: String, popName: String) :
        FlurryEvent(
            event = "OAD_click",
            "button" to button,
            "pop_up_name" to popName
        )

    /**
     * Takes no parameters: params stays null, so Flurry receives only the event name.
     */
    class MarqueeClick : FlurryEvent(event = "marquee_click", params = null)

    /**
     * 在個股頁或是個股浮窗中點開「查看全部最多 8 家次要往來客戶營收明細」按鈕則呼叫
     */
    class SingleStockRevenueComparison : FlurryEvent(
        event = "singlestock_revenue_comparison",
        params = null,
    )

    /**
     * 評分邀請相關 event，參數 condition 為觸發來源
     */
    sealed class AppRating(event: String, triggerFrom: RatingTriggerFrom) :
        FlurryEvent(event = event, "condition" to triggerFrom.logParam) {
        // The three AppRating leaves differ only in event name; each sends condition taken from
        // triggerFrom.logParam.
        class Good(triggerFrom: RatingTriggerFrom) : AppRating(
            event = "invite_review",
            triggerFrom = triggerFrom
        )

        class Comment(triggerFrom: RatingTriggerFrom) : AppRating(
            event = "invite_comment",
            triggerFrom = triggerFrom
        )

        class Bad(triggerFrom: RatingTriggerFrom) : AppRating(
            event = "invite_cancel",
            triggerFrom = triggerFrom
        )
    }

    /**
     * 內購相關 event，from 為從哪個頁面點擊進入購買 ex.個股 k 線或是 app
     */
    sealed class IAB private constructor(event: String, vararg parameter: Pair<String, String>) :
        FlurryEvent(event = event, parameters = parameter) {
        /**
         * Purchase and PurchaseDone share the key from but use distinct event names.
         */
        class Purchase(from: String) : IAB("store_upgrade_button", ("from" to from))
        class PurchaseDone(from: String) :
            IAB("store_upgrage_complete_button", ("from" to from))
    }

    /**
     * Upgrade leaves are singleton objects with no pairs, so their params come from an empty
     * vararg.
     */
    sealed class Upgrade private constructor(event: String, vararg parameters: Pair<String, String>) :
        FlurryEvent(event, parameters = parameters) {
        object PlzRegister : Upgrade("register_pop_up")
        object ShowVipDialog : Upgrade("vip_pop_up")
        object EnterBillingPage : Upgrade("upgrade_page")
        object PurchaseFinished : Upgrade("upgrade_completed")
    }
}
