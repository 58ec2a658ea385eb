/*
 * Backs a K-line settings editor, keeping edited copies of the minute-K interval, MA and cost
 * settings per period tag and showing them as period, MA and cost item lists in one LiveData
 * state. The init block calls setSelectedPeriod. That method saves the minute-K or original tag to
 * prefs at once, then builds the lists on a computation thread, merges defaults with stored
 * overrides and publishes the result on the main thread. The other setters edit only the temporary
 * maps, keyed by the selected period tag. Nothing reaches prefs or the setting sources until
 * applyNewSettings runs.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.edit

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.module.Quadruple
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.edit.cost.CostItem
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.edit.ma.MaItem
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.edit.period.PeriodItem
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.root.RootKChartType
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.costsetting.CostSettingSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.costsetting.getDefaultCostSetting
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.maincharttype.MainChartType
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.maincharttype.MainChartTypeSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.masetting.MaSetting
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.masetting.MaSettingSource

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class EditKLineViewModel(
    period: MainChartType,
    private val newsFlashPrefs: NewsFlashPrefs,
    private val mainChartTypeSource: MainChartTypeSource,
    private val maSettingSource: MaSettingSource,
    private val costSettingSource: CostSettingSource
) : ViewModel() {

    /**
     * Created with a default EditKLineViewState, so the value is non-null from the first read;
     * currentState's !! depends on that.
     */
    private val _state by lazy { MutableLiveData(EditKLineViewState()) }
    val currentState
        get() = _state.value!!

    val state: LiveData<EditKLineViewState>
        get() = _state

    /**
     * Working copies of the prefs maps; edits stay here and are discarded unless applyNewSettings
     * writes them out.
     */
    private var tempValueMap = newsFlashPrefs.minuteKIntervalMap.toMutableMap()
    private var tempMaSettingMap: MutableMap<String, Map<String, Pair<Int, Boolean>>> =
        newsFlashPrefs.maSettingMap.toMutableMap()
    private var tempCostSettingMap: MutableMap<String, Map<String, Boolean>> =
        newsFlashPrefs.costSettingMap.toMutableMap()

    private val disposables = CompositeDisposable()

    init {
        // Runs after the property initializers above, so the temporary maps already exist when the
        // first item lists are built.
        setSelectedPeriod(period.tag)
    }

    fun setMinuteKInterval(value: Int) {
        // The interval is stored under the selected branch tag, so it is ignored when no branch
        // list is shown, as for Split, Day, Week or Month.
        val selectedTag = currentState.branchPeriodItems.firstOrNull {
            it.isSelected
        }?.tag ?: return

        tempValueMap[selectedTag] = value
    }

    @SuppressLint("CheckResult")
    fun setSelectedPeriod(periodTag: String) {

        val selectedType = MainChartType.getByTag(periodTag)
        // Persisted before the lists are built, so the minute-K and original root entries read
        // back the tag that was just chosen.
        saveType(selectedType)
        // The work runs on the computation scheduler and the state is set on the main thread; the
        // subscription joins disposables so onCleared can cancel it.
        Single
            .fromCallable {
                val minuteKSubTag = newsFlashPrefs.minuteKChartTag
                val originKSubTag = newsFlashPrefs.originKChartTag

                val minuteKType = MainChartType.getByTag(minuteKSubTag)
                val originKType = MainChartType.getByTag(originKSubTag)

                val mainPeriodTypes = arrayOf(
                    MainChartType.Split,
                    MainChartType.Normal.Day.UnOriginal,
                    MainChartType.Normal.Week.UnOriginal,
                    MainChartType.Normal.Month.UnOriginal,
                    minuteKType,
                    originKType
                )

                // Minute-K and original entries get fixed labels and are selected by category, so
                // choosing any minute-K tag highlights the single minute-K root entry. Every other
                // entry is selected only by an exact tag match, for example the Week entry when
                // the Week tag is chosen.
                val mainPeriodRootItems = mainPeriodTypes.map {
                    PeriodItem(
                        tag = it.tag,
                        name = when {
                            it.isMinuteK -> "分K"
                            it.isOriginal -> "還原K"
                            else -> it.getChartName(newsFlashPrefs)
                        },
                        isSelected = when {
                            selectedType.isMinuteK -> it.isMinuteK
                            selectedType.isOriginal -> it.isOriginal
                            else -> it.tag == periodTag
                        }
                    )
                }

                // A branch list exists only for minute-K or original periods, filled from the
                // matching RootKChartType's chart types.
                val mainPeriodBranchItems = when {
                    selectedType.isMinuteK -> {
                        val type = RootKChartType.WithBranch.MinuteK
                        type.mainChartTypes.map {
                            PeriodItem(
                                tag = it.tag,
                                name = it.getChartName(newsFlashPrefs),
                                isSelected = it.tag == periodTag
                            )
                        }
                    }
                    selectedType.isOriginal -> {
                        val type = RootKChartType.WithBranch.Original
                        type.mainChartTypes.map {
                            PeriodItem(
                                tag = it.tag,
                                name = it.getChartName(newsFlashPrefs),
                                isSelected = it.tag == periodTag
                            )
                        }
                    }
                    else -> emptyList()
                }

                val maSetting = tempMaSettingMap[periodTag]

                // Starts from the default MA list and overwrites value and selection for each tag
                // that has a stored override. Defaults without an override keep their own values.
                val maItems = MaSetting
                    .getDefaultMaSetting()
                    .toMutableList()
                    .apply {
                        forEachIndexed { index, maSetting1 ->
                            val newMaSetting = maSetting?.get(maSetting1.tag)
                            if (newMaSetting != null) {
                                val (newMaValue, newIsMaSelect) = newMaSetting
                                set(
                                    index, maSetting1.copy(
                                        value = newMaValue,
                                        isSelected = newIsMaSelect
                                    )
                                )
                            }
                        }
                    }
                    .map { maSetting1 ->
                        MaItem(
                            tag = maSetting1.tag,
                            dataColor = maSetting1.dataColor,
                            value = maSetting1.value,
                            isSelected = maSetting1.isSelected
                        )
                    }

                // The merged list is written back, so the map for this tag now holds exactly the
                // default tags; stored tags missing from the defaults are dropped.
                tempMaSettingMap[periodTag] = maItems.associate {
                    it.tag to (it.value to it.isSelected)
                }

                val costSetting = tempCostSettingMap[periodTag]

                // Cost defaults come from the chosen period type, and only the isSelected flag of
                // each default can be overridden.
                val costItems = MainChartType.getByTag(periodTag).getDefaultCostSetting(
                )
                    .toMutableList()
                    .apply {
                        forEachIndexed { index, costSetting1 ->
                            val newCostSetting = costSetting?.get(costSetting1.tag)
                            if (newCostSetting != null) {
                                val newIsCostSelect = newCostSetting
                                set(
                                    index, costSetting1.copy(
                                        isSelected = newIsCostSelect
                                    )
                                )
                            }
                        }
                    }
                    .map { costSetting ->
                        CostItem(
                            tag = costSetting.tag,
                            dataColor = costSetting.lineColor,
                            name = costSetting.settingName,
                            isSelected = costSetting.isSelected
                        )
                    }

                // As with MA, this saves the merged selection flags for the period, one entry per
                // default cost tag.
                tempCostSettingMap[periodTag] = costItems.associate {
                    it.tag to it.isSelected
                }

                // Groups the four lists so a single success callback can replace all of them in
                // one state copy.
                Quadruple(
                    mainPeriodRootItems,
                    mainPeriodBranchItems,
                    maItems,
                    costItems
                )
            }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { (mainPeriodRootItems, mainPeriodBranchItems, maItems, costItems) ->
                    _state.value = currentState.copy(
                        periodItems = mainPeriodRootItems,
                        branchPeriodItems = mainPeriodBranchItems,
                        maItems = maItems,
                        costItems = costItems
                    )
                }
            )
            .addTo(disposables)
    }

    /**
     * Writes the last-used minute-K or original tag straight to prefs, without waiting for
     * applyNewSettings.
     */
    private fun saveType(periodType: MainChartType) {
        if (periodType.isMinuteK) {
            newsFlashPrefs.minuteKChartTag = periodType.tag
        }
        if (periodType.isOriginal) {
            newsFlashPrefs.originKChartTag = periodType.tag
        }
    }

    /**
     * Replaces the value for the item's tag under the selected root period tag and keeps the
     * item's current selection flag.
     */
    fun setMaValue(newMaValue: Int, maItem: MaItem) {
        val tag = currentState.periodItems.firstOrNull {
            it.isSelected
        }?.tag ?: return

        tempMaSettingMap[tag] = tempMaSettingMap[tag]!!.toMutableMap().apply {
            put(maItem.tag, newMaValue to maItem.isSelected)
        }
    }

    /**
     * Stores the opposite of the item's current flag, so an item passed in selected is saved as
     * unselected; its value is kept.
     */
    fun setIsMaSelect(maItem: MaItem) {
        val tag = currentState.periodItems.firstOrNull {
            it.isSelected
        }?.tag ?: return

        tempMaSettingMap[tag] = (tempMaSettingMap[tag] ?: emptyMap())
            .toMutableMap()
            .apply {
                put(maItem.tag, maItem.value to (!maItem.isSelected))
            }
    }

    /**
     * Toggles the cost item's flag under the selected root period tag, starting from an empty map
     * if that tag has no entry yet.
     */
    fun setIsCostSelect(costItem: CostItem) {
        val tag = currentState.periodItems.firstOrNull {
            it.isSelected
        }?.tag ?: return

        tempCostSettingMap[tag] = (tempCostSettingMap[tag] ?: emptyMap())
            .toMutableMap()
            .apply {
                put(costItem.tag, !costItem.isSelected)
            }
    }

    /**
     * Writes the interval map to prefs, passes the MA and cost maps to their sources, then sets
     * the main chart type from the selected root entry.
     */
    fun applyNewSettings() {
        newsFlashPrefs.minuteKIntervalMap = tempValueMap

        //apply ma setting
        maSettingSource.refreshMaSetting(tempMaSettingMap)

        //apply cost setting
        costSettingSource.refreshCostSetting(tempCostSettingMap)

        //update main chart type
        val selectedTag = currentState.periodItems.firstOrNull {
            it.isSelected
        }?.tag

        // An empty tag is passed to getByTag when no root entry is selected.
        val getByTag = MainChartType.getByTag(selectedTag ?: "")
        mainChartTypeSource.setMainChartType(getByTag)
    }

    /**
     * An edited interval gives a label like "5分K" for 5; otherwise the label is the chart name
     * with "K" appended.
     */
    fun getMainChartTypeName(mainChartType: MainChartType.MinuteK): String {
        val findByChartType = tempValueMap[mainChartType.tag]
        return when {
            findByChartType != null -> {
                "${findByChartType}分K"
            }
            else -> {
                mainChartType.getChartName(newsFlashPrefs) + "K"
            }
        }
    }

    fun getMinuteKInterval(mainChartType: MainChartType.MinuteK): Int {
        // An edited interval is used first; otherwise the interval comes from getInterval over the
        // saved prefs map.
        val findByChartType = tempValueMap[mainChartType.tag] ?: mainChartType.getInterval(
            newsFlashPrefs.minuteKIntervalMap
        )
        // Returns the interval minus one, so an interval of 5 yields 4.
        return findByChartType - 1
    }

    override fun onCleared() {
        // Cancels any list build still running when the view model is cleared.
        disposables.dispose()
        super.onCleared()
    }
}
