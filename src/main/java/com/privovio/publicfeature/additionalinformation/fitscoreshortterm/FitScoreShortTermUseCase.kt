package com.privovio.publicfeature.additionalinformation.fitscoreshortterm

import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.GetTargetUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import java.util.concurrent.TimeUnit

/**
 * 短期分數
 * */
class FitScoreShortTermUseCase(
    /**
     * [AdditionalInformation]資料庫
     * */
    private val repository: AdditionalInformationRepository,

    /**
     * 執行查詢的dispatcher
     * */
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    /**
     * 取得指定股票的短期分數
     * */
    suspend operator fun invoke(
        /**
         * 股票代碼list
         * */
        commodityIds: List<String>,
    ): Result<List<FitScoreShortTerm>> = withContext(dispatcher) {
        // The ids are sent as one JSON array string matched on the CommKey key, e.g.
        // ["2330","2317"], with a 10-minute CacheStrategy.Plus. Entries that are not
        // FitScoreShortTerm are dropped, and an exception thrown inside mapCatching becomes a
        // failed Result.
        GetTargetUseCase(repository)
            .invoke(
                FitScoreShortTerm::class,
                listOf("CommKey"),
                JSONArray(commodityIds).toString(),
                emptyList<ProcessingStep>(),
                CacheStrategy.Plus(10L, TimeUnit.MINUTES)
            )
            .mapCatching { list ->
                list.filterIsInstance<FitScoreShortTerm>()
            }
    }
}
