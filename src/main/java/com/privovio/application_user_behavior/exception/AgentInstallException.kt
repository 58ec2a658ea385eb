package com.privovio.application_user_behavior.exception

/**
 * Thrown when the analytics agent is used before [com.privovio.application_user_behavior.AnalyticsAgent.initialization].
 */
class AgentInstallException : IllegalStateException(
    "AnalyticsAgent is not initialized; call AnalyticsAgent.initialization first."
)
