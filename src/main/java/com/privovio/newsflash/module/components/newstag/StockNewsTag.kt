/*
 * Builds a NewsTag from a Stock, passing the stock's name to its constructor.
 */
package com.privovio.newsflash.module.components.newstag

import com.privovio.newsflash.internal.Stock

class StockNewsTag(val stock: Stock) : NewsTag(stock.name)
