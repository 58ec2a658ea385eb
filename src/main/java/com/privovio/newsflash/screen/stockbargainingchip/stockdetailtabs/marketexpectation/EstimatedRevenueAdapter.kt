/*
 * Shows one list row per estimated-revenue record and hands each row to
 * EstimatedRevenueViewHolder.onBind. The DiffUtil callback matches rows by date and compares their
 * contents with equals. When it reports a change, it returns the PRICE_CHANGED payload only if
 * estimatedRevenue differs.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.marketexpectation

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.newsflash.databinding.ItemMarketExceptionBinding
import com.privovio.newsflash.extension.layoutInflater
import com.privovio.newsflash.module.usecase.estimatedrevenue.UseCaseEstimatedRevenue

class EstimatedRevenueAdapter :
	ListAdapter<UseCaseEstimatedRevenue, EstimatedRevenueViewHolder>(
		DIFF_CALLBACK
	)
{
	override fun onCreateViewHolder(
		parent: ViewGroup,
		viewType: Int
	): EstimatedRevenueViewHolder
	{
		val binding = ItemMarketExceptionBinding.inflate(
			parent.layoutInflater,
			parent,
			false
		)
		return EstimatedRevenueViewHolder(binding)
	}

	override fun onBindViewHolder(
		holder: EstimatedRevenueViewHolder,
		position: Int
	)
	{
		val data = getItem(position)
		holder.onBind(data)
	}

	companion object
	{
		private val DIFF_CALLBACK: DiffUtil.ItemCallback<UseCaseEstimatedRevenue> =
			object : DiffUtil.ItemCallback<UseCaseEstimatedRevenue>()
			{
				override fun areItemsTheSame(
					oldItem: UseCaseEstimatedRevenue,
					newItem: UseCaseEstimatedRevenue
				): Boolean
				{
					// Records with equal dates count as the same row, so two records with the same
					// date would be tracked as one item.
					return oldItem.date == newItem.date
				}

				override fun areContentsTheSame(
					oldItem: UseCaseEstimatedRevenue,
					newItem: UseCaseEstimatedRevenue
				): Boolean
				{
					return oldItem == newItem
				}

				override fun getChangePayload(
					oldItem: UseCaseEstimatedRevenue,
					newItem: UseCaseEstimatedRevenue
				): Any?
				{
					// DiffUtil asks for a payload only when the items match but their contents
					// differ. A change to any field other than estimatedRevenue yields null, which
					// means a full rebind.
					return if (oldItem.estimatedRevenue == newItem.estimatedRevenue)
					{
						null
					}
					else
					{
						PRICE_CHANGED
					}
				}
			}
		// This is a single marker object, compared by identity.
		val PRICE_CHANGED = Any()
	}
}
