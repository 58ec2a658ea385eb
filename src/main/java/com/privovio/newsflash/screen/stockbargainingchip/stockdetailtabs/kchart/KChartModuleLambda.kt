package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.DateSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.group.GroupSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.subcharttype.SubChartType0Source
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.subcharttype.SubChartType1Source
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.kmainchart.IMainKChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.AuthTypeSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.MinuteKDataSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.StockSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.costsetting.CostSettingSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.emerging.GetStockIsEmergingUseCase
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.instantK.InstantKSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.maincharttype.MainChartTypeSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.masetting.MaSettingSource
import org.koin.core.module.Module

@Suppress("ClassName", "FunctionName")
internal class KChartModuleLambda : Function1<Module, Unit> {
    // Each type is registered as a root-level factory and provided as scoped inside the K chart scope.
    override fun invoke(m: Module) {
        // The factory reads the scope id from the first parameter, so callers must resolve with
        // parametersOf(scopeId). getScope throws when no scope with that id exists, so the K chart
        // scope has to be created before any of these lookups.
        m.factory<AuthTypeSource> { (scopeId: String) ->
            getKoin().getScope(scopeId).get<AuthTypeSource>()
        }
        // Every m.scope call with this qualifier adds its definitions to the same scope. Splitting
        // them into one block per type changes nothing at resolution time.
        m.scope(K_CHART_SCOPE_QUALIFIER) {
            // The instance is built lazily on the first lookup inside a given scope. Its get()
            // dependencies are resolved then, not when the module loads.
            scoped<AuthTypeSource> {
                AuthTypeSourceDefinition(this, it)
            }
        }
        
        // Same pattern as above. Definitions are only looked up when requested, so the factory may
        // be declared before its scoped counterpart.
        m.factory<StockSource> { (scopeId: String) ->
            getKoin().getScope(scopeId).get<StockSource>()
        }
        m.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<StockSource> {
                StockSourceFactory(this, it)
            }
        }
        
        m.factory<InstantKSource> { (scopeId: String) ->
            getKoin().getScope(scopeId).get<InstantKSource>()
        }
        m.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<InstantKSource> {
                InstantKSourceFactory(this, it)
            }
        }
        
        m.factory<MainChartTypeSource> { (scopeId: String) ->
            getKoin().getScope(scopeId).get<MainChartTypeSource>()
        }
        m.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<MainChartTypeSource> {
                MainChartTypeSourceFactory(this, it)
            }
        }
        
        m.factory<MinuteKDataSource> { (scopeId: String) ->
            getKoin().getScope(scopeId).get<MinuteKDataSource>()
        }
        m.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<MinuteKDataSource> {
                MinuteKDataSourceCreator(this, it)
            }
        }
        
        m.factory<DateSource> { (scopeId: String) ->
            getKoin().getScope(scopeId).get<DateSource>()
        }
        m.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<DateSource> {
                DateSourceCreator(this, it)
            }
        }
        
        m.factory<MaSettingSource> { (scopeId: String) ->
            getKoin().getScope(scopeId).get<MaSettingSource>()
        }
        m.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<MaSettingSource> {
                MaSettingSourceCreator(this, it)
            }
        }
        
        m.factory<CostSettingSource> { (scopeId: String) ->
            getKoin().getScope(scopeId).get<CostSettingSource>()
        }
        m.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<CostSettingSource> {
                CostSettingSourceDefinition(this, it)
            }
        }
        
        m.factory<SubChartType0Source> { (scopeId: String) ->
            getKoin().getScope(scopeId).get<SubChartType0Source>()
        }
        m.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<SubChartType0Source> {
                SubChartType0SourceDefinition(this, it)
            }
        }
        
        m.factory<SubChartType1Source> { (scopeId: String) ->
            getKoin().getScope(scopeId).get<SubChartType1Source>()
        }
        m.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<SubChartType1Source> {
                SubChartType1SourceDefinition(this, it)
            }
        }
        
        m.factory<GroupSource> { (scopeId: String) ->
            getKoin().getScope(scopeId).get<GroupSource>()
        }
        m.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<GroupSource> {
                GroupSourceDefinition(this, it)
            }
        }
        
        m.factory<GetStockIsEmergingUseCase> { (scopeId: String) ->
            getKoin().getScope(scopeId).get<GetStockIsEmergingUseCase>()
        }
        m.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<GetStockIsEmergingUseCase> {
                GetStockIsEmergingUseCaseDefinition(this, it)
            }
        }
        
        // The unqualified IMainKChart and the qualified ones below are separate definitions. A
        // lookup without a qualifier always gets the undefined main chart, never one of the period-specific
        // charts.
        m.factory<IMainKChart<*>> { (scopeId: String) ->
            getKoin().getScope(scopeId).get<IMainKChart<*>>()
        }
        m.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<IMainKChart<*>> {
                UndefinedKMainChartDefinition(this, it)
            }
        }
        
        // The qualifier passed to the factory's lookup must match the one on the scoped definition
        // below. If they differ, the factory resolves a different definition or fails with no
        // definition found.
        m.factory<IMainKChart<*>>(dayKChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<IMainKChart<*>>(dayKChart)
        }
        m.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<IMainKChart<*>>(dayKChart) {
                // The builder resolves the chart's use cases and sources from the scope when the
                // chart is first created.
                DayKChartFactory(this, it)
            }
        }
        
        m.factory<IMainKChart<*>>(weekKChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<IMainKChart<*>>(weekKChart)
        }
        m.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<IMainKChart<*>>(weekKChart) {
                WeekKChartFactory(this, it)
            }
        }
        
        m.factory<IMainKChart<*>>(monthKChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<IMainKChart<*>>(monthKChart)
        }
        m.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<IMainKChart<*>>(monthKChart) {
                MonthKChartFactory(this, it)
            }
        }
        
        m.factory<IMainKChart<*>>(minuteKChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<IMainKChart<*>>(minuteKChart)
        }
        m.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<IMainKChart<*>>(minuteKChart) {
                MinuteKChartFactory(this, it)
            }
        }
        
        // The unqualified ISubChart is the undefined sub chart. Every other sub chart is reachable only
        // through its own qualifier.
        m.factory<ISubChart<*>> { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>()
        }
        m.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>> {
                UndefinedKSubChartFactory(this, it)
            }
        }
        
        // Each qualified ISubChart is a separate scoped singleton. Asking for two different
        // qualifiers in one scope yields two distinct instances, and asking for the same qualifier
        // twice yields the same one.
        m.factory<ISubChart<*>>(dayVolumeChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(dayVolumeChart)
        }
        m.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(dayVolumeChart) {
                DayVolumeChartFactory(this, it)
            }
        }
        
        m.factory<ISubChart<*>>(volumeChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(volumeChart)
        }
        m.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(volumeChart) {
                // volumeChart and dayVolumeChart are distinct qualifiers with different
                // implementations. Swapping them changes which chart a caller receives.
                VolumeChartFactory(this, it)
            }
        }
        
        m.factory<ISubChart<*>>(majorVolumeChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(majorVolumeChart)
        }
        m.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(majorVolumeChart) {
                MajorVolumeChartFactory(this, it)
            }
        }
        
        m.factory<ISubChart<*>>(retailVolumeChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(retailVolumeChart)
        }
        m.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(retailVolumeChart) {
                RetailVolumeSubChartFactory(this, it)
            }
        }
        
        m.factory<ISubChart<*>>(volumeDiffChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(volumeDiffChart)
        }
        m.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(volumeDiffChart) {
                VolumeDiffSubChartFactory(this, it)
            }
        }
        
        m.factory<ISubChart<*>>(richManVolumeChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(richManVolumeChart)
        }
        m.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(richManVolumeChart) {
                RichManVolumeSubChartFactory(this, it)
            }
        }
        
        m.factory<ISubChart<*>>(foreignInvestorsVolumeChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(foreignInvestorsVolumeChart)
        }
        m.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(foreignInvestorsVolumeChart) {
                ForeignInvestorsVolumeSubChartFactory(this, it)
            }
        }
        
        m.factory<ISubChart<*>>(investmentTrustVolumeChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(investmentTrustVolumeChart)
        }
        m.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(investmentTrustVolumeChart) {
                InvestmentTrustVolumeSubChartFactory(this, it)
            }
        }
        
        m.factory<ISubChart<*>>(brokerVolumeChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(brokerVolumeChart)
        }
        m.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(brokerVolumeChart) {
                BrokerVolumeSubChartFactory(this, it)
            }
        }
        
        m.factory<ISubChart<*>>(brokerHedgingVolumeChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(brokerHedgingVolumeChart)
        }
        m.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(brokerHedgingVolumeChart) {
                BrokerHedgingVolumeSubChartFactory(this, it)
            }
        }
        
        m.factory<ISubChart<*>>(brokerSelfOwnVolumeChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(brokerSelfOwnVolumeChart)
        }
        m.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(brokerSelfOwnVolumeChart) {
                BrokerSelfOwnVolumeSubChartFactory(this, it)
            }
        }
        
        m.factory<ISubChart<*>>(institutionalInvestorsVolumeChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(institutionalInvestorsVolumeChart)
        }
        m.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(institutionalInvestorsVolumeChart) {
                InstitutionalInvestorsVolumeSubChartFactory(this, it)
            }
        }
        
        m.factory<ISubChart<*>>(financingDifferenceChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(financingDifferenceChart)
        }
        m.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(financingDifferenceChart) {
                FinancingChartFactory(this, it)
            }
        }
        
        m.factory<ISubChart<*>>(shortSaleDifferenceChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(shortSaleDifferenceChart)
        }
        m.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(shortSaleDifferenceChart) {
                ShortSaleChartFactory(this, it)
            }
        }
        
        m.factory<ISubChart<*>>(dayTradeVolumeChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(dayTradeVolumeChart)
        }
        m.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(dayTradeVolumeChart) {
                DayTradeVolumeChartFactory(this, it)
            }
        }
        
        m.factory<ISubChart<*>>(securityLendingSoldBalanceChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(securityLendingSoldBalanceChart)
        }
        m.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(securityLendingSoldBalanceChart) {
                SecurityLendingSoldBalanceChartFactory(this, it)
            }
        }
        
        m.factory<ISubChart<*>>(employeeHoldingRateChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(employeeHoldingRateChart)
        }
        m.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(employeeHoldingRateChart) {
                EmployeeHoldingRateChartFactory(this, it)
            }
        }
        
        m.factory<ISubChart<*>>(majorHoldingRateChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(majorHoldingRateChart)
        }
        m.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(majorHoldingRateChart) {
                MajorHoldingRateChartFactory(this, it)
            }
        }
        
        m.factory<ISubChart<*>>(retailHoldingRateChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(retailHoldingRateChart)
        }
        m.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(retailHoldingRateChart) {
                RetailHoldingRateChartFactory(this, it)
            }
        }
        
        m.factory<ISubChart<*>>(kdChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(kdChart)
        }
        m.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(kdChart) {
                KdChartFactory(this, it)
            }
        }
        
        m.factory<ISubChart<*>>(macdChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(macdChart)
        }
        m.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(macdChart) {
                MacdChartFactory(this, it)
            }
        }
        
        m.factory<ISubChart<*>>(rsiChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(rsiChart)
        }
        m.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(rsiChart) {
                RsiNormalChartCreator(this, it)
            }
        }
        
        m.factory<ISubChart<*>>(dayBiasChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(dayBiasChart)
        }
        m.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(dayBiasChart) {
                DayBiasChartCreator(this, it)
            }
        }
        
        m.factory<ISubChart<*>>(biasChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(biasChart)
        }
        m.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(biasChart) {
                BiasOtherChartCreator(this, it)
            }
        }
        
        m.factory<ISubChart<*>>(mysteriousBrokerChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(mysteriousBrokerChart)
        }
        m.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(mysteriousBrokerChart) {
                MysteryBrokerChartCreator(this, it)
            }
        }
        
        // The minute variants use their own qualifiers, separate from the day-based kdChart,
        // macdChart, rsiChart and volumeChart. A minute screen has to ask for these qualifiers
        // explicitly.
        m.factory<ISubChart<*>>(minuteKVolumeChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(minuteKVolumeChart)
        }
        m.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(minuteKVolumeChart) {
                MinuteKVolumeChartCreator(this, it)
            }
        }
        
        m.factory<ISubChart<*>>(minuteKKdChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(minuteKKdChart)
        }
        m.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(minuteKKdChart) {
                MinuteKKdChartCreator(this, it)
            }
        }
        
        m.factory<ISubChart<*>>(minuteKMacdChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(minuteKMacdChart)
        }
        m.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(minuteKMacdChart) {
                MinuteKMacdChartCreator(this, it)
            }
        }
        
        m.factory<ISubChart<*>>(minuteKRsiChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(minuteKRsiChart)
        }
        m.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(minuteKRsiChart) {
                MinuteKRsiChartCreator(this, it)
            }
        }
        
        // A new sub chart needs both halves: the root factory with its qualifier and the scoped
        // definition with the same qualifier. With only the scoped half, the scope-id lookup has
        // nothing at the root to resolve. With only the factory half, the scope has nothing to
        // return.
        m.factory<ISubChart<*>>(revenueChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(revenueChart)
        }
        m.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(revenueChart) {
                RevenueChartCreator(this, it)
            }
        }
    }
}
