/*
 * Ties each sortable column header to a family of sort strategies. getNextStrategy asks the header
 * whether the current strategy belongs to its family. If it does, the strategy's own next is
 * returned. If not, the header's Descend strategy is returned. For example, with Price.Descend
 * active, tapping Price gives Price.Descend.next, while tapping QuoteChange gives
 * QuoteChange.Descend.
 */
package com.privovio.newsflash.screen.industry.index

enum class SortHeader {
  SotckId {
    override fun isSameType(sortStrategy: SortStrategy): Boolean {
      return sortStrategy is SortStrategy.StockId
    }

    override val initialStrategy: SortStrategy
      get() = SortStrategy.StockId.Descend
  },
  Price {
    override fun isSameType(sortStrategy: SortStrategy): Boolean {
      return sortStrategy is SortStrategy.Price
    }

    override val initialStrategy: SortStrategy
      get() = SortStrategy.Price.Descend
  },
  QuoteChange {
    override fun isSameType(sortStrategy: SortStrategy): Boolean {
      return sortStrategy is SortStrategy.QuoteChange
    }

    override val initialStrategy: SortStrategy
      get() = SortStrategy.QuoteChange.Descend
  };

  fun getNextStrategy(sortStrategy: SortStrategy): SortStrategy {
    return if (isSameType(sortStrategy = sortStrategy)) {
      sortStrategy.next
    }
    else {
      initialStrategy
    }
  }

  abstract fun isSameType(sortStrategy: SortStrategy): Boolean

  abstract val initialStrategy: SortStrategy
}
