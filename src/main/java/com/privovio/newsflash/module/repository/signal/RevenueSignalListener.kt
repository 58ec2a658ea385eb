package com.privovio.newsflash.module.repository.signal

/**
 * Callback that receives the latest revenue data and the rate in use.
 */
interface RevenueSignalListener {

    /**
     * 最新的營收資料通報
     *
     * @param showInformation 要顯示的資料們
     * @param rate 現在使用的Rate
     */
    fun onLatest(showInformation: Map<String, List<ShowDataSignal>>, rate: Double)
}
