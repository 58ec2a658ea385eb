package com.privovio.domain_additionalinformation.data

/**
 * 伺服器端處理 [AdditionalInformation] 的一個步驟(排序、篩選、取筆數...)
 *
 * @property type 步驟類型，例如 "DescOrder"、"TakeCount"
 * @property paramsJson 步驟參數(JSON 物件字串)，例如 {"Count":10}
 */
data class ProcessingStep(
    val type: String,
    val paramsJson: String
)
