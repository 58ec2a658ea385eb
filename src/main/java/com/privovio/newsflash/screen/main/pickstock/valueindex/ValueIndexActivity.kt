/*
 * Shows one pick-stock tab's value index. The tab passed in the launch intent drives the title,
 * the summary text, the Koin-created view model and the performance fragment placed in the detail
 * frame. The view model's state LiveData feeds three return-rate text views. The long-term and
 * yearly rates are rounded to one decimal and colored by sign, and the this-period rate gets a
 * plus prefix for gains. Tapping the this-period title opens an explanatory dialog.
 */
package com.privovio.newsflash.screen.main.pickstock.valueindex

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import androidx.appcompat.app.AppCompatActivity
import com.privovio.newsflash.databinding.ActivityValueIndexV2Binding
import com.privovio.newsflash.extension.getSignColor
import com.privovio.newsflash.extension.toColorSpan
import com.privovio.newsflash.extension.toNumberFormat
import com.privovio.newsflash.screen.dialog.ThisPeriodReturnDialog
import com.privovio.newsflash.screen.main.pickstock.PickStockTab
import io.reactivex.disposables.CompositeDisposable
import java.math.BigDecimal
import java.math.RoundingMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ValueIndexActivity : AppCompatActivity() {

    companion object {
        private const val ARG_PICK_STOCK_TAB = "argPickStockTab"

        /**
         * Stores the tab as a serializable extra under ARG_PICK_STOCK_TAB, which pickStockTab
         * reads back.
         */
        fun createIntent(context: Context, tab: PickStockTab): Intent {
            return Intent(context, ValueIndexActivity::class.java)
                .putExtra(ARG_PICK_STOCK_TAB, tab)
        }
    }

    private lateinit var binding: ActivityValueIndexV2Binding

    /**
     * Lazy because the intent is only readable once the activity is running; a missing or
     * non-PickStockTab extra falls back to NEW_HIGH.
     */
    private val pickStockTab by lazy {
        intent.getSerializableExtra(ARG_PICK_STOCK_TAB) as? PickStockTab ?: PickStockTab.NEW_HIGH
    }

    /**
     * Koin hands pickStockTab to the view model's constructor when the view model is first used in
     * onCreate.
     */
    private val viewModel: ValueIndexViewModel by viewModel { parametersOf(pickStockTab) }

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityValueIndexV2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleInclude.backImageView.setOnClickListener { finish() }
        binding.titleInclude.titleTextView.text = "${pickStockTab.title}選股"
        binding.summaryTextView.text =
            "此根據營收${pickStockTab.title}公司的股價編製而成，投資人可追\n蹤此選股，藉此了解營收${pickStockTab.title}公司的長期績效表現。"

        binding.thisPeriodReturnRateTitleConstraintLayout.setOnClickListener {
            ThisPeriodReturnDialog.show(this)
        }

        // This runs only on the first onCreate; after recreation the restored fragment is kept.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                replace(
                    binding.detailFrameLayout.id,
                    ValueIndexPerformanceFragment.newInstance(pickStockTab)
                )
            }.commit()
        }

        viewModel.state.observe(this) { status ->
            binding.longReturnRateTextView.text = toFormatReturnRate(status.longTermReturn)

            // Unlike the other two rates, this one is a plain string, and its sign color is set on
            // the whole view.
            binding.thisPeriodReturnRateTextView.apply {
                text = status.thisPeriodReturn
                    .toNumberFormat(decimalCount = 1, positivePrefix = "+")
                    .plus("%")
                setTextColor(status.thisPeriodReturn.getSignColor(this@ValueIndexActivity))
            }
            binding.yearReturnRateTextView.text = toFormatReturnRate(status.yearlyReturn)
        }
    }

    private fun toFormatReturnRate(rate: Double): SpannableStringBuilder {
        // NaN skips rounding because BigDecimal(Double.NaN) throws; other rates round half up to
        // one decimal, so 12.36 becomes "12.4%".
        val formatValue = if (rate.isNaN()) Double.NaN
        else BigDecimal(rate).setScale(1, RoundingMode.HALF_UP).toDouble()
        return "$formatValue%".toColorSpan(formatValue.getSignColor(this))
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }
}
