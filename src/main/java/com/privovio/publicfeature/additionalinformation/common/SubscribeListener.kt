/*
 * Adapts websocket listener callbacks into Consumer events. Subscription success and failure,
 * errors and information are each wrapped and passed to the consumer, but only while the owning
 * coroutine scope is still active. Information that is not of subscribeKeyType is dropped, so a
 * listener passes on only its own data type.
 */
package com.privovio.publicfeature.additionalinformation.common

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.model.AdditionalInformationWebSocketListener
import com.privovio.publicfeature.additionalinformation.common.comsumer.Consumer
import com.privovio.publicfeature.additionalinformation.common.comsumer.OnError
import com.privovio.publicfeature.additionalinformation.common.comsumer.OnInformation
import com.privovio.publicfeature.additionalinformation.common.comsumer.SubscribeFailed
import com.privovio.publicfeature.additionalinformation.common.comsumer.Subscribed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlin.reflect.KClass

/**
 * 把 websocket 訂閱的回呼轉成 [Consumer] 事件
 *
 * @param subscribeKey 訂閱的值，例如商品代號
 * @param subscribeKeyType 訂閱的資料型別，其他型別的資料不會交給 [consumer]
 * @param process 訂閱的欄位路徑
 * @param scope 訂閱所屬的範圍，範圍結束後不再傳出事件
 */
class SubscribeListener(
    val subscribeKey: String,
    val subscribeKeyType: KClass<*>,
    val process: List<String>,
    private val scope: CoroutineScope,
    private val consumer: Consumer
) : AdditionalInformationWebSocketListener {

    override fun onSubscribed() {
        consumeIfActive { consumer.consume(Subscribed) }
    }

    override fun onSubscribeFailed() {
        consumeIfActive { consumer.consume(SubscribeFailed) }
    }

    override fun onInformation(information: AdditionalInformation) {
        // isInstance also accepts subclasses of the subscribed type.
        if (subscribeKeyType.isInstance(information)) {
            consumeIfActive { consumer.consume(OnInformation(information)) }
        }
    }

    override fun onError(throwable: Throwable) {
        consumeIfActive { consumer.consume(OnError(throwable)) }
    }

    /**
     * Inlined so no lambda object is made per event. Once the scope ends, every callback becomes a
     * no-op.
     */
    private inline fun consumeIfActive(block: () -> Unit) {
        if (scope.isActive) block()
    }
}
