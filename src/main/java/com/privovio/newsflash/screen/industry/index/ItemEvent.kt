/*
 * Events a stock row can raise; the only one asks to view its detail.
 */
package com.privovio.newsflash.screen.industry.index

enum class ItemEvent {
  ViewDetail
}
