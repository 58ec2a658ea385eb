/*
 * Lists the three events that can prompt a rating request, each with a string for logging.
 */
package com.privovio.newsflash.module.repository.apprating

enum class RatingTriggerFrom(val logParam: String) {
  IMPORT_INVENTORY(
    logParam = "import_holding_stock"
  ),
  IAB_SUCCESS(
    logParam = "upgrade_completed"
  ),
  INTO_SINGLE_STOCK_PAGE(
    logParam = "single_stock_ten_times"
  )
}
