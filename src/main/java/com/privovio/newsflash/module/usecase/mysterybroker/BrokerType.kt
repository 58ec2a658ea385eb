/*
 * Filter for broker lists; the use case maps each value onto the repository's own enum.
 */
package com.privovio.newsflash.module.usecase.mysterybroker

enum class BrokerType {
    All, NetBuy, NetSell
}
