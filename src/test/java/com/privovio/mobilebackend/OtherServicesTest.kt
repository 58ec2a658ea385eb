package com.privovio.mobilebackend

import com.privovio.mobilebackend.StandInServer.APP_ID
import com.privovio.mobilebackend.StandInServer.GUID
import com.privovio.mobilebackend.StandInServer.TOKEN
import com.privovio.mobilebackend.dataservice.DataService
import com.privovio.mobilebackend.dataservice.getMajorVolumeAndDiff
import com.privovio.mobilebackend.relatedstockfetcher.RelatedStockFetcher
import com.privovio.mobilebackend.relatedstockfetcher.param.GetRelatedStockListParam
import com.privovio.mobilebackend.trialservice.TrialService
import com.privovio.stubdata.MarketData
import com.privovio.stubdata.StubData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** DataService, RelatedStockFetcher and TrialService against the stand-in server. */
class OtherServicesTest {

    @Test
    fun majorVolumeAndDiffAreTheStocksChipRowsNewestFirst() {
        val rows = StubData.file("market/chips/2330.csv").readLines().filter { it.isNotBlank() }
        val header = rows.first().split(",")
        val last = rows.last().split(",")

        val list = StandInServer.create<DataService>().getMajorVolumeAndDiff(APP_ID, GUID, TOKEN, "2330").blockingGet()

        assertEquals(last[0], list.first().date)
        assertEquals(last[header.indexOf("major")], list.first().majorVolume)
        assertEquals(last[header.indexOf("brokerDiff")], list.first().volumeDiff)
        assertEquals(list.sortedByDescending { it.date }, list)
    }

    @Test
    fun relatedStocksAreOtherStocksMostCorrelatedFirst() {
        val response = StandInServer.create<RelatedStockFetcher>()
            .getRelatedStockList(GetRelatedStockListParam(stockId = "2330", limit = 5), TOKEN).blockingGet()

        val related = response.relatedStocks
        assertEquals(5, related.size)
        assertFalse(related.any { it.stockId == "2330" })
        assertEquals(related.sortedByDescending { it.score }, related)
        related.forEach { assertEquals(MarketData.default.stock(it.stockId)!!.name, it.stockName) }
    }

    @Test
    fun trialServerRefusesEveryTrial() {
        val trialService = StandInServer.create<TrialService>()

        assertFalse(trialService.useTrial(GUID, TOKEN, APP_ID, "APP").blockingGet())
        assertEquals(0, trialService.getRemainingTimes(GUID, TOKEN, APP_ID, "APP").blockingGet())
    }
}
