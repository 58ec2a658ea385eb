/*
 * Single-method callback, usable as a lambda, that receives subscription events.
 */
package com.privovio.publicfeature.additionalinformation.common.comsumer

/**
 * 接收訂閱事件
 */
fun interface Consumer {
    fun consume(event: ConsumerEvent)
}
