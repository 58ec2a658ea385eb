/*
 * Builds a KLineViewModel for Koin by pulling 41 dependencies from the requesting scope. These are
 * the user, the stock source and three chart-type sources, five main charts and 31 sub charts. The
 * charts share two bound types, and named qualifiers imported from the kchart package tell them
 * apart. The view model receives every chart at once, ready to use. The type sources reach it
 * alongside the charts. The same StockSource type is also requested by
 * SplitPriceVolumeViewModelDefinition. Whether the two view models hold one instance depends on
 * how StockSource is bound.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.internal.User
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.biasChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.brokerHedgingVolumeChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.brokerSelfOwnVolumeChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.brokerVolumeChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.dayBiasChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.dayKChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.dayTradeVolumeChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.dayVolumeChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.employeeHoldingRateChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.financingDifferenceChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.foreignInvestorsVolumeChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.institutionalInvestorsVolumeChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.investmentTrustVolumeChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kdChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.macdChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.majorHoldingRateChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.majorVolumeChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.minuteKChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.minuteKKdChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.minuteKMacdChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.minuteKRsiChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.minuteKVolumeChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.monthKChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.mysteriousBrokerChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.retailHoldingRateChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.retailVolumeChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.revenueChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.richManVolumeChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.rsiChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.securityLendingSoldBalanceChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shortSaleDifferenceChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.volumeChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.volumeDiffChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.weekKChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.KLineViewModel
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.subcharttype.SubChartType0Source
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.subcharttype.SubChartType1Source
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.kmainchart.IMainKChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.SubChartType
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.StockSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.maincharttype.MainChartType
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.maincharttype.MainChartTypeSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * As a stateless object implementing Function2<Scope, ParametersHolder, T>, this has the shape of
 * a Koin definition lambda, Scope.(ParametersHolder) -> T, and can be registered as one. Each
 * invoke constructs a fresh KLineViewModel. Whether the charts and sources inside it are new or
 * reused is decided by their own bindings, not here.
 */
internal object KLineViewModelDefinition : Function2<Scope, ParametersHolder, KLineViewModel> {
    /**
     * Kotlin evaluates the named arguments in the order written, so the lookups run top to bottom.
     * The first one that fails throws before the constructor runs, and no view model is produced.
     * Koin keys a lookup by the class from the reified type, so the MainChartType and SubChartType
     * arguments take no part in matching and nothing checks them at runtime. Passing one qualifier
     * to two parameters would give both whatever that single binding yields.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): KLineViewModel {
        // All main charts resolve the one type IMainKChart and all sub charts the one type
        // ISubChart. Only the qualifier picks the instance; the parameter name does not.
        // undefinedMainChart and undefinedChart use the unqualified binding, which is a separate
        // definition from every named one. Renaming or removing a qualifier without a matching
        // definition makes get throw when this view model is first created, not when the module
        // loads. Because arguments are passed by name, their order here does not have to follow
        // the constructor.
        return KLineViewModel(
            user = scope.get<User>(),
            stockSource = scope.get<StockSource>(),
            mainChartTypeSource = scope.get<MainChartTypeSource>(),
            subChartType0Source = scope.get<SubChartType0Source>(),
            subChartType1Source = scope.get<SubChartType1Source>(),
            undefinedMainChart = scope.get<IMainKChart<MainChartType>>(),
            dayKChart = scope.get<IMainKChart<MainChartType>>(dayKChart),
            weekKChart = scope.get<IMainKChart<MainChartType>>(weekKChart),
            monthKChart = scope.get<IMainKChart<MainChartType>>(monthKChart),
            minuteKChart = scope.get<IMainKChart<MainChartType>>(minuteKChart),
            undefinedChart = scope.get<ISubChart<SubChartType>>(),
            dayVolumeChart = scope.get<ISubChart<SubChartType>>(dayVolumeChart),
            volumeChart = scope.get<ISubChart<SubChartType>>(volumeChart),
            minuteKVolumeChart = scope.get<ISubChart<SubChartType>>(minuteKVolumeChart),
            majorVolumeChart = scope.get<ISubChart<SubChartType>>(majorVolumeChart),
            retailVolumeChart = scope.get<ISubChart<SubChartType>>(retailVolumeChart),
            volumeDiffChart = scope.get<ISubChart<SubChartType>>(volumeDiffChart),
            richManVolumeChart = scope.get<ISubChart<SubChartType>>(richManVolumeChart),
            foreignInvestorsVolumeChart = scope.get<ISubChart<SubChartType>>(foreignInvestorsVolumeChart),
            investmentTrustVolumeChart = scope.get<ISubChart<SubChartType>>(investmentTrustVolumeChart),
            brokerVolumeChart = scope.get<ISubChart<SubChartType>>(brokerVolumeChart),
            brokerHedgingVolumeChart = scope.get<ISubChart<SubChartType>>(brokerHedgingVolumeChart),
            brokerSelfOwnVolumeChart = scope.get<ISubChart<SubChartType>>(brokerSelfOwnVolumeChart),
            institutionalInvestorsVolumeChart = scope.get<ISubChart<SubChartType>>(institutionalInvestorsVolumeChart),
            financingDifferenceChart = scope.get<ISubChart<SubChartType>>(financingDifferenceChart),
            shortSaleDifferenceChart = scope.get<ISubChart<SubChartType>>(shortSaleDifferenceChart),
            dayTradeVolumeChart = scope.get<ISubChart<SubChartType>>(dayTradeVolumeChart),
            securityLendingSoldBalanceChart = scope.get<ISubChart<SubChartType>>(securityLendingSoldBalanceChart),
            employeeHoldingRateChart = scope.get<ISubChart<SubChartType>>(employeeHoldingRateChart),
            majorHoldingRateChart = scope.get<ISubChart<SubChartType>>(majorHoldingRateChart),
            retailHoldingRateChart = scope.get<ISubChart<SubChartType>>(retailHoldingRateChart),
            kdChart = scope.get<ISubChart<SubChartType>>(kdChart),
            macdChart = scope.get<ISubChart<SubChartType>>(macdChart),
            minuteKMacdChart = scope.get<ISubChart<SubChartType>>(minuteKMacdChart),
            rsiChart = scope.get<ISubChart<SubChartType>>(rsiChart),
            dayBiasChart = scope.get<ISubChart<SubChartType>>(dayBiasChart),
            biasChart = scope.get<ISubChart<SubChartType>>(biasChart),
            mysteriousBrokerChart = scope.get<ISubChart<SubChartType>>(mysteriousBrokerChart),
            minuteKKdChart = scope.get<ISubChart<SubChartType>>(minuteKKdChart),
            minuteKRsiChart = scope.get<ISubChart<SubChartType>>(minuteKRsiChart),
            revenueChart = scope.get<ISubChart<SubChartType>>(revenueChart)
        )
    }
}
