package com.privovio.data_additionalinformation.datasource

/**
 * 商品資訊的資料來源；記憶體、持久層與網路各一層，每一層把自己沒有的資料交給下一層
 */
interface AdditionalInformationDataSource :
    AdditionalInformationAllGetter,
    AdditionalInformationTargetGetter,
    AdditionalInformationMultipleGetter,
    AdditionalInformationOtherQueryGetter,
    AdditionalInformationPreviousAllGetter,
    AdditionalInformationPreviousTargetGetter,
    AdditionalInformationPreviousMultipleGetter,
    AdditionalInformationPreviousOtherQueryGetter,
    AdditionalInformationSignalGetter,
    AdditionalInformationTargetFinder
