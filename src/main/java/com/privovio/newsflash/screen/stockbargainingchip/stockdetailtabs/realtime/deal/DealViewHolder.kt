/*
 * Renders one Deal into a row of the deal list. bind turns the tick time, given in Unix seconds,
 * into an HH:mm:ss string and sends the buy and sell prices through setDealPrice. It formats the
 * trade price with the stock category's colored formatter against the reference price and the
 * limit-up and limit-down prices, and colors the volume by the deal state. The secondary
 * constructor inflates the row from a parent without attaching it, since RecyclerView attaches
 * holder views itself.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.deal

import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.ItemDealBinding
import com.privovio.newsflash.extension.layoutInflater
import com.privovio.newsflash.module.TimeUtils
import com.privovio.newsflash.module.usecase.stockproperty.getFormatPriceWithColor
import com.privovio.newsflash.screen.stockbargainingchip.variable.DealPrice
import com.privovio.newsflash.variable.Const
import com.privovio.publicfeature.stockproperty.usecase.StockCategory

import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

class DealViewHolder(private val binding: ItemDealBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Built once in the companion and reused by every holder, so binding a row creates no new
         * formatter; it uses the default locale from Const.
         */
        private val dealTimeFormat = SimpleDateFormat("HH:mm:ss", Const.DEFAULT_LOCALE)
    }

    constructor(viewGroup: ViewGroup) : this(
        ItemDealBinding
            .inflate(
                viewGroup.layoutInflater,
                viewGroup,
                false
            )
    )

    fun bind(deal: Deal) {
        val dealCalendar = TimeUtils.getCalendarFromUnixTime(deal.tickTime, TimeUnit.SECONDS)
        binding.dealTimeTextView.text = dealTimeFormat.format(dealCalendar.time)

        val referencePrice = deal.referencePrice
        val limitUp = deal.limitUp
        val limitDown = deal.limitDown

        val bid = deal.buyPrice
        binding.buyPriceTextView.run {
            setDealPrice(this, deal.stockCategory, bid, referencePrice, limitUp, limitDown)
        }
        val ask = deal.sellPrice
        binding.sellPriceTextView.run {
            setDealPrice(this, deal.stockCategory, ask, referencePrice, limitUp, limitDown)
        }

        binding.dealPriceTextView.text = deal.stockCategory.getFormatPriceWithColor(
            deal.tradePrice,
            referencePrice,
            limitUp,
            limitDown
        )
        binding.dealVolumeTextView.text = deal.tickVolume.toString()
        binding.dealVolumeTextView.setTextColor(deal.dealState.color)
    }

    private fun setDealPrice(
        textView: TextView,
        category: StockCategory,
        dealPrice: DealPrice,
        referencePrice: Double,
        limitUp: Double,
        limitDown: Double
    ) {
        // The three DealPrice cases map to text: a Normal price is formatted and colored the same
        // way as the trade price, Market shows the market-price string and None shows a dash.
        val price: CharSequence = when (dealPrice) {
            is DealPrice.Normal -> category.getFormatPriceWithColor(
                dealPrice.price,
                referencePrice,
                limitUp,
                limitDown
            )
            DealPrice.Market -> textView.context.getString(R.string.market_price)
            DealPrice.None -> textView.context.getString(R.string.dash)
        }
        textView.text = price
    }

}
