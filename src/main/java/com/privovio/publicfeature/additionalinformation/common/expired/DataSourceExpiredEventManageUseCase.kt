package com.privovio.publicfeature.additionalinformation.common.expired

import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * 管理資料來源的過期事件
 */
interface DataSourceExpiredEventManageUseCase {

    /**
     * 所有型別的過期事件
     */
    operator fun invoke(): Flow<DataSourceExpiredEvent>

    /**
     * [typeKClass] 的過期事件
     */
    operator fun invoke(typeKClass: KClass<*>): Flow<DataSourceExpiredEvent.Invoke>
}
