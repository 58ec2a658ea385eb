/*
 * Shows MainChartTypeItem rows in a RecyclerView and diffs new lists with
 * MainChartTypeDiffCallback. View holders report only a clicked position, and the adapter maps it
 * back to the current item before calling the caller's listener.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.root

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.privovio.newsflash.R
import com.privovio.tools_android.extension.inflate

class MainChartTypeAdapter(
  private val onItemClickedListener: (MainChartTypeItem) -> Unit
) : ListAdapter<MainChartTypeItem, MainChartTypeViewHolder>(
  MainChartTypeDiffCallback()
) {

  /**
   * One lambda is shared by all holders. The range check drops stale positions, such as
   * NO_POSITION (-1) after a row was removed, so getItem is never asked for an index outside the
   * list.
   */
  private val onPositionClickedListener: (Int) -> Unit = { position ->
    if (position in 0 until itemCount) {
      val item = getItem(position)
      onItemClickedListener.invoke(item)
    }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): MainChartTypeViewHolder {
    return MainChartTypeViewHolder(
      parent.inflate(R.layout.item_k_main_chart_type)
    )
  }

  override fun onBindViewHolder(
    holder: MainChartTypeViewHolder,
    position: Int
  ) {
    val item = getItem(position)
    holder.onBind(item, onPositionClickedListener)
  }

  /**
   * Clears the holder's callback so a recycled view cannot report clicks until it is bound again.
   */
  override fun onViewRecycled(holder: MainChartTypeViewHolder) {
    holder.recycle()
  }
}
