/*
 * Holds a single module-internal integer constant, a size limit of 100.
 */
package com.privovio.domain_user_behavior

object Constant {
    internal const val API_LOG_MAX_SIZE: Int = 100
}
