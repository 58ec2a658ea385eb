/*
 * Kotlin factory that fills a new LocalCacheTarget's public fields from named arguments, so an
 * entity can be built in one expression.
 */
package com.privovio.data_additionalinformation.model.storage.room

import com.privovio.domain_additionalinformation.data.ProcessingStep

/**
 * 建立 [LocalCacheTarget]
 *
 * @param origin 原始欄位值，依 [columnNames] 的順序
 */
fun LocalCacheTarget(
    type: String,
    version: Int,
    columnNames: List<String>,
    keyName: List<String>,
    target: String,
    processingSteps: List<ProcessingStep>,
    origin: List<String>
): LocalCacheTarget = LocalCacheTarget().also { localCacheTarget ->
    localCacheTarget.type = type
    localCacheTarget.version = version
    localCacheTarget.columnNames = columnNames
    localCacheTarget.keyName = keyName
    localCacheTarget.target = target
    localCacheTarget.processingSteps = processingSteps
    // origin is stored as rawValue in columnNames order, and the lists are assigned as given.
    // expiredTime is not set here, so it keeps its default of Long.MAX_VALUE.
    localCacheTarget.rawValue = origin
}
