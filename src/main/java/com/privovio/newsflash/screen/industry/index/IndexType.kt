/*
 * Says what the screen lists: an index by commKey or a raw material by stockId; Parcelable so it
 * can travel in a Bundle.
 */
package com.privovio.newsflash.screen.industry.index

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class IndexType : Parcelable {

  @Parcelize
  data class Index(val commKey: String) : IndexType()

  @Parcelize
  data class RawMaterial(val stockId: String) : IndexType()
}
