/*
 * Lets the user edit K-line chart settings: the period and its sub-period, the minute-K interval,
 * moving-average lines and cost lines. The chart type passed in the intent seeds the Koin view
 * model. Row taps and seek bar moves are forwarded to the view model, and its state LiveData is
 * split into one list per RecyclerView. Nothing is committed until confirm calls applyNewSettings
 * before closing; cancel closes without that call.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.widget.SeekBar
import androidx.core.view.isVisible
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.ActivityEditKLineBinding
import com.privovio.newsflash.extension.addLinearDividerItemDecoration
import com.privovio.newsflash.screen.BaseActivity
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.edit.cost.CostAdapter
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.edit.ma.MaAdapter
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.edit.ma.MaEvent
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.edit.period.PeriodAdapter
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.maincharttype.MainChartType
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class EditKLineActivity : BaseActivity() {

    /**
     * Read once, on first use. It is null if the extra is missing, and then the `?: false` checks
     * below hide the minute-K section.
     */
    private val period: MainChartType? by lazy {
        intent.getParcelableExtra(ARG_PERIOD)
    }

    /**
     * Koin passes the possibly null period to the view model's constructor parameters.
     */
    private val viewModel: EditKLineViewModel by viewModel {
        parametersOf(period)
    }

    private lateinit var binding: ActivityEditKLineBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditKLineBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.minuteKSettingTitleTextView.apply {
            isVisible = period?.isMinuteK ?: false
        }

        binding.minuteKSettingConstraintLayout.apply {
            isVisible = period?.isMinuteK ?: false
        }

        (period as? MainChartType.MinuteK)?.let {
            binding.minuteKValueTextView.text = viewModel.getMainChartTypeName(it)
            binding.minuteKSettingSeekBar.progress = viewModel.getMinuteKInterval(it)
        }

        binding.minuteKSettingTitleTextView.text = SpannableStringBuilder("分K設定 ").apply {
            append("(範圍1-60)", RelativeSizeSpan(0.7777778f), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // SeekBar progress is zero-based, the minute interval is progress + 1
        binding.minuteKValueMinusImageButton.setOnClickListener {
            // The SeekBar clamps progress to its range, so at zero a further tap leaves progress
            // unchanged. The interval is read back from the bar afterwards, so a clamped tap
            // re-sends the same value.
            binding.minuteKSettingSeekBar.apply {
                progress--
                progress
            }
            viewModel.setMinuteKInterval(binding.minuteKSettingSeekBar.progress + 1)
        }

        binding.minuteKSettingSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // This fires for button taps and programmatic sets as well as drags. It only updates
            // the label, for example progress 4 shows 5分K.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.minuteKValueTextView.text = "${progress + 1}分K"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // A drag commits the interval only when the finger lifts, not on every step.
                viewModel.setMinuteKInterval(seekBar.progress + 1)
            }
        })

        binding.minuteKValueAddImageButton.setOnClickListener {
            binding.minuteKSettingSeekBar.apply {
                progress++
                progress
            }
            viewModel.setMinuteKInterval(binding.minuteKSettingSeekBar.progress + 1)
        }

        binding.maSettingTitleTextView.text = SpannableStringBuilder("均線設定 ").apply {
            append("(範圍2-240)", RelativeSizeSpan(0.7777778f), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        binding.maRecyclerView.apply {
            itemAnimator = null
            addLinearDividerItemDecoration(R.drawable.k_line_setting_divider)
            adapter = MaAdapter { event, item ->
                when (event) {
                    is MaEvent.UpdateMaValue -> {
                        viewModel.setMaValue(newMaValue = event.newMaValue, maItem = item)
                    }
                    MaEvent.Toggle -> {
                        viewModel.setIsMaSelect(maItem = item)
                    }
                }
            }
        }

        binding.periodRecyclerView.apply {
            itemAnimator = null
            // Choosing a top-level period shows the sub-period list only for minute-K or original
            // types, and the interval controls only for minute-K.
            adapter = PeriodAdapter { item ->
                MainChartType.getByTag(item.tag).let {
                    binding.periodBranchRecyclerView.isVisible = it.isMinuteK || it.isOriginal
                    viewModel.setSelectedPeriod(item.tag)
                    binding.minuteKSettingTitleTextView.isVisible = it.isMinuteK
                    binding.minuteKSettingConstraintLayout.isVisible = it.isMinuteK
                }
            }
        }

        binding.periodBranchRecyclerView.apply {
            adapter = PeriodAdapter { item ->
                viewModel.setSelectedPeriod(item.tag)
            }
        }

        binding.costRecyclerView.apply {
            itemAnimator = null
            addLinearDividerItemDecoration(R.drawable.k_line_setting_divider)
            adapter = CostAdapter { item ->
                viewModel.setIsCostSelect(item)
            }
        }

        binding.cancelTextView.setOnClickListener {
            finish()
        }

        binding.confirmTextView.setOnClickListener {
            viewModel.applyNewSettings()
            finish()
        }

        // distinctUntilChanged skips resubmitting a list equal to the last one when other parts of
        // the state change.
        viewModel.state
            .map { it.periodItems }
            .distinctUntilChanged()
            .observe(this) {
                (binding.periodRecyclerView.adapter as PeriodAdapter).submitList(it)
            }

        viewModel.state
            .map { it.branchPeriodItems }
            .distinctUntilChanged()
            .observe(this) {
                // When the selected sub-period is a minute-K type, the seek bar is synced to its
                // interval. Because the listener is attached by now, the label updates, but
                // setMinuteKInterval is not called from here.
                it.find { it.isSelected }?.let {
                    it.tag?.let {
                        MainChartType.getByTag(tag = it).let {
                            (it as? MainChartType.MinuteK)?.let {
                                binding.minuteKSettingSeekBar.progress = viewModel.getMinuteKInterval(mainChartType = it)
                            }
                        }
                    }
                }

                (binding.periodBranchRecyclerView.adapter as PeriodAdapter).submitList(it)
            }

        viewModel.state
            .map { it.maItems }.observe(this) {
                (binding.maRecyclerView.adapter as MaAdapter).submitList(it)
            }

        viewModel.state
            .map { it.costItems }.observe(this) {
                (binding.costRecyclerView.adapter as CostAdapter).submitList(it)
                // The cost section title is hidden when there are no cost items.
                binding.costTitleTextView.isVisible = it.isNotEmpty()
            }
    }

    companion object {
        private const val ARG_PERIOD = "argPeriod"

        /**
         * This is the only entry point shown here that supplies the period extra. MainChartType
         * must be Parcelable for putExtra to accept it.
         */
        fun createIntent(context: Context, period: MainChartType): Intent =
            Intent(context, EditKLineActivity::class.java).apply {
                putExtra(ARG_PERIOD, period)
            }
    }
}
