package com.privovio.newsflash.module.repository.mysterybroker

/**
 * Zero and NaN overTrade rows appear only under All.
 */
enum class BrokerType {
    All, // 全部
    NetBuy, // 買超
    NetSell // 賣超
}
