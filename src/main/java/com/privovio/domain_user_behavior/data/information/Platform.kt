package com.privovio.domain_user_behavior.data.information

/**
 * The platform on which the analytics agent runs.
 */
enum class Platform {
    Android
}
