package com.privovio.newsflash.module.repository.websocket

import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper

/**
 * 設定WebSocket連線相關資料
 */
abstract class WebSocketConfigHelper : AdditionalInformationConfigHelper()
