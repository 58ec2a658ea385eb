/*
 * Three values for where the websocket connection stands.
 */
package com.privovio.domain_additionalinformation.data.websocket

/**
 * websocket 連線狀態
 */
enum class WebSocketState {
    Disconnected,
    Connecting,
    Connected
}
