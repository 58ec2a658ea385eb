/*
 * Compound horizontal view that shows one stock tag as a name label beside a chart image. The
 * constructor inflates its own layout into itself, and setTag then fills both parts from a stock
 * id and a name.
 */
package com.privovio.newsflash.screen.forum.tag

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.LayoutStockTagBinding
import com.privovio.newsflash.module.glide.displayStockTag

class StockTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private lateinit var viewBinding: LayoutStockTagBinding

    init {
        init()
    }

    private fun init() {
        // View.inflate with this as root attaches the layout and returns this view, so bind finds
        // the children. setTag relies on this having run, which the constructor guarantees.
        viewBinding = LayoutStockTagBinding.bind(View.inflate(context, R.layout.layout_stock_tag, this))

        orientation = HORIZONTAL
        setBackgroundResource(R.drawable.stock_tag_ripple_background)
        dividerDrawable = ContextCompat.getDrawable(context, R.drawable.empty_divider_6dp)
        // The divider drawable is drawn only between children, not before the first or after the
        // last.
        showDividers = SHOW_DIVIDER_MIDDLE
        setVerticalGravity(Gravity.CENTER_VERTICAL)
    }

    fun setTag(stockId: String, stockName: String) {
        viewBinding.stockTagNameTextView.text = stockName
        viewBinding.stockTagChartImageView.displayStockTag(stockId)
    }
}
