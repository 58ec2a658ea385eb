package com.privovio.data_additionalinformation.model.storage.memory

/**
 * 所有種類的記憶體快取
 */
interface MemoryCacheTotalManager :
    MemoryCacheAllManager,
    MemoryCachePreviousAllManager,
    MemoryCacheTargetManager,
    MemoryCachePreviousTargetManager,
    MemoryCacheMultipleManager,
    MemoryCachePreviousMultipleManager,
    MemoryCacheOtherQueryManager,
    MemoryCachePreviousOtherQueryManager,
    MemoryCacheSignalManager
