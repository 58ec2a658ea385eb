/*
 * Holds buy and sell volumes for one calendar date; either may be null.
 */
package module.repository.kchart.subchart.mysterybrokervolume

import java.util.Calendar

data class RepositoryMysteryBroker(
    val date: Calendar,
    val buyVolume: Long?,
    val sellVolume: Long?,
)
