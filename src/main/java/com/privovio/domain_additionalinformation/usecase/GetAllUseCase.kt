package com.privovio.domain_additionalinformation.usecase

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.extension.onSuccessGet
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import kotlin.reflect.KClass

/**
 *
 * 取得所有資料 (全市場)
 *
 * @property repository AdditionalInformationRepository
 */
class GetAllUseCase(private val repository: AdditionalInformationRepository) {

    /**
     *
     * @param typeKClass KClass<*> 該商品資訊的 type
     * @param processingSteps List<ProcessingStep>
     * 處理 AdditionalInformation 的流程集合，請遵守以下流程順序：
     * 預設將 [ProcessingStep.Parse] 加到第一項，不論你是否有加入
     *
     * 1. parse ([ProcessingStep.Parse]) 透過解析函式轉換資料
     *    詳細使用方法請參考 [ProcessingStep.Parse] 文件
     *
     * 2. merge ([ProcessingStep.Merge]) 合併範圍內的資料，該步驟什麼時候執行都沒差，可以依照開發者所需選擇執行點
     *    詳細使用方法請參考 [ProcessingStep.Merge] 文件
     *
     * 3. sort ([ProcessingStep.Sort]) 對所有的資料做排序，建議放在步驟最後做
     *    詳細使用方法請參考 [ProcessingStep.Sort] 文件
     * @param strategy CacheStrategy 取得商品資訊的方式
     * @return Result<List<AdditionalInformation>>
     */
    suspend operator fun invoke(
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        // Steps and strategy go to the repository exactly as given. This use case neither inserts
        // a Parse step nor reorders the list.
        val result =
            repository.getAll(
                typeKClass,
                processingSteps,
                strategy
            )

        // onSuccessGet receives the same repository and typeKClass that getAll used. Keep them
        // matched if the fetch changes.
        return result.onSuccessGet(repository, typeKClass)
    }
}
