package com.privovio.newsflash.module.charts

/**
 * Represents different types of time ranges for aggregation or display purposes.
 * Each TimeRange corresponds to a specific period of time or minute interval,
 * and is associated with a string tag used for identification.
 */
enum class TimeRange(val tag: String) {
    /**
     * Each tag equals its constant name; renaming a constant leaves its tag unchanged.
     */
    UNDEFINED("UNDEFINED"),
    DAY("DAY"),
    WEEK("WEEK"),
    MONTH("MONTH"),
    QUARTER("QUARTER"),
    YEAR("YEAR"),
    ONE_MINUTE("ONE_MINUTE"),
    FIVE_MINUTES("FIVE_MINUTES"),
    FIFTEEN_MINUTES("FIFTEEN_MINUTES"),
    THIRTY_MINUTES("THIRTY_MINUTES"),
    SIXTY_MINUTES("SIXTY_MINUTES");
}
