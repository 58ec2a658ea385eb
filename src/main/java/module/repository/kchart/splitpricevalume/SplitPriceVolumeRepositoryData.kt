/*
 * Holds one date's split price and split volume, all kept as strings.
 */
package module.repository.kchart.splitpricevalume

data class SplitPriceVolumeRepositoryData(
  val date: String,
  val splitPrice: String,
  val splitVolume: String
)
