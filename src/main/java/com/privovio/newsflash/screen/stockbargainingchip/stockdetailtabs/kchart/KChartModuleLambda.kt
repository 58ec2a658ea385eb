/*
 * Registers the stock detail K chart objects with Koin: data sources, settings sources, a use
 * case, the main charts and the sub charts. Each type gets two definitions. One is a root-level
 * factory that takes a scope id and forwards the lookup into that scope. The other is a scoped
 * definition inside the K chart scope that builds the object once per scope instance. Callers
 * outside the scope must pass the scope id as a parameter. Main and sub charts share one type key
 * each and are told apart only by their qualifiers.
 */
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

/**
 * The class implements Function1<Module, Unit>, which is the shape of Koin's Module.() -> Unit
 * declaration type, so an instance can be passed wherever a module body is expected. The work is
 * done entirely inside invoke.
 */
@Suppress("ClassName", "FunctionName")
internal class KChartModuleLambda : Function1<Module, Unit> {
    // Each type is registered as a root-level factory and provided as scoped inside the K chart scope.
    override fun invoke(module: Module) {
        // The destructured scopeId is the first value of the caller's parametersOf. A caller must
        // supply it as a String, and getScope fails if no scope with that id is open. The factory
        // keeps no instance of its own. Each call hands back whatever the named scope holds.
        module.factory<AuthTypeSource> { (scopeId: String) ->
            getKoin().getScope(scopeId).get<AuthTypeSource>()
        }
        // Every module.scope call with this qualifier adds its definitions to the same scope. Splitting
        // them into one block per type changes nothing at resolution time.
        module.scope(K_CHART_SCOPE_QUALIFIER) {
            // A scoped definition is created lazily on the first lookup in a given scope and
            // cached there until that scope closes. Later lookups in the same scope get the same
            // object.
            scoped<AuthTypeSource> {
                // The receiver is the resolving Scope and it is the ParametersHolder of that
                // lookup. Both are handed to the builder unchanged.
                AuthTypeSourceDefinition(this, it)
            }
        }
        
        // Worked case: with K chart scopes "a" and "b" open, a root lookup with parametersOf("a")
        // runs this factory. The factory switches into scope "a" and returns its StockSource,
        // building it on first use. A second call with "a" returns that same object, while a call
        // with "b" builds and returns a separate one.
        module.factory<StockSource> { (scopeId: String) ->
            getKoin().getScope(scopeId).get<StockSource>()
        }
        // Inside the K chart scope, the inner get finds this scoped entry before the root factory,
        // because a scope checks its own definitions first. That is why the factory above does not
        // resolve back into itself.
        module.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<StockSource> {
                StockSourceFactory(this, it)
            }
        }
        
        // Definitions are looked up by type and qualifier at get time, not in declaration order.
        // The sequence of these blocks does not decide what is built first.
        module.factory<InstantKSource> { (scopeId: String) ->
            getKoin().getScope(scopeId).get<InstantKSource>()
        }
        module.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<InstantKSource> {
                InstantKSourceFactory(this, it)
            }
        }
        
        // The inner get passes no parameters of its own. Only the scope and the plain lookup reach
        // the scoped builder, not the factory's scopeId argument.
        module.factory<MainChartTypeSource> { (scopeId: String) ->
            getKoin().getScope(scopeId).get<MainChartTypeSource>()
        }
        module.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<MainChartTypeSource> {
                MainChartTypeSourceFactory(this, it)
            }
        }
        
        // The root-level factory and its scoped partner must name the same type. If they drift
        // apart, the factory's inner get looks for a definition the scope does not have and the
        // lookup fails.
        module.factory<MinuteKDataSource> { (scopeId: String) ->
            getKoin().getScope(scopeId).get<MinuteKDataSource>()
        }
        module.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<MinuteKDataSource> {
                MinuteKDataSourceCreator(this, it)
            }
        }
        
        // Once the scope is closed, its cached DateSource is dropped and a root lookup with that
        // id can no longer reach it. A new scope starts again with a fresh instance.
        module.factory<DateSource> { (scopeId: String) ->
            getKoin().getScope(scopeId).get<DateSource>()
        }
        module.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<DateSource> {
                DateSourceCreator(this, it)
            }
        }
        
        module.factory<MaSettingSource> { (scopeId: String) ->
            getKoin().getScope(scopeId).get<MaSettingSource>()
        }
        module.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<MaSettingSource> {
                MaSettingSourceCreator(this, it)
            }
        }
        
        module.factory<CostSettingSource> { (scopeId: String) ->
            getKoin().getScope(scopeId).get<CostSettingSource>()
        }
        module.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<CostSettingSource> {
                CostSettingSourceDefinition(this, it)
            }
        }
        
        // SubChartType0Source and SubChartType1Source are separate types. Each K chart scope keeps
        // one instance of each, and neither is shared between scopes.
        module.factory<SubChartType0Source> { (scopeId: String) ->
            getKoin().getScope(scopeId).get<SubChartType0Source>()
        }
        module.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<SubChartType0Source> {
                SubChartType0SourceDefinition(this, it)
            }
        }
        
        module.factory<SubChartType1Source> { (scopeId: String) ->
            getKoin().getScope(scopeId).get<SubChartType1Source>()
        }
        module.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<SubChartType1Source> {
                SubChartType1SourceDefinition(this, it)
            }
        }
        
        module.factory<GroupSource> { (scopeId: String) ->
            getKoin().getScope(scopeId).get<GroupSource>()
        }
        module.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<GroupSource> {
                GroupSourceDefinition(this, it)
            }
        }
        
        // The use case is scoped like the sources. Within one scope, every lookup returns the one
        // instance created first.
        module.factory<GetStockIsEmergingUseCase> { (scopeId: String) ->
            getKoin().getScope(scopeId).get<GetStockIsEmergingUseCase>()
        }
        module.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<GetStockIsEmergingUseCase> {
                GetStockIsEmergingUseCaseDefinition(this, it)
            }
        }
        
        // The unqualified IMainKChart and the qualified ones below are separate definitions. A
        // lookup without a qualifier always gets the undefined main chart, never one of the period-specific
        // charts.
        module.factory<IMainKChart<*>> { (scopeId: String) ->
            getKoin().getScope(scopeId).get<IMainKChart<*>>()
        }
        module.scope(K_CHART_SCOPE_QUALIFIER) {
            // The type key is the erased IMainKChart class, so the star projection adds no
            // distinction. This unqualified entry and the qualified ones below differ only by
            // qualifier.
            scoped<IMainKChart<*>> {
                UndefinedKMainChartDefinition(this, it)
            }
        }
        
        // The qualifier has to be passed both to this factory and to its inner get. Dropping it
        // from the inner get would return the unqualified main chart instead of the day chart.
        module.factory<IMainKChart<*>>(dayKChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<IMainKChart<*>>(dayKChart)
        }
        module.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<IMainKChart<*>>(dayKChart) {
                // The builder resolves the chart's use cases and sources from the scope when the
                // chart is first created.
                DayKChartFactory(this, it)
            }
        }
        
        // Each qualified main chart is cached separately within a scope. Asking one scope for the
        // week chart and then the day chart builds two objects, and each is reused on later
        // lookups.
        module.factory<IMainKChart<*>>(weekKChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<IMainKChart<*>>(weekKChart)
        }
        module.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<IMainKChart<*>>(weekKChart) {
                WeekKChartFactory(this, it)
            }
        }
        
        module.factory<IMainKChart<*>>(monthKChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<IMainKChart<*>>(monthKChart)
        }
        module.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<IMainKChart<*>>(monthKChart) {
                MonthKChartFactory(this, it)
            }
        }
        
        // The minute chart is a distinct definition under its own qualifier. It shares no instance
        // with the day, week or month charts in the same scope.
        module.factory<IMainKChart<*>>(minuteKChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<IMainKChart<*>>(minuteKChart)
        }
        module.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<IMainKChart<*>>(minuteKChart) {
                MinuteKChartFactory(this, it)
            }
        }
        
        // The unqualified ISubChart is the undefined sub chart. Every other sub chart is reachable only
        // through its own qualifier.
        module.factory<ISubChart<*>> { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>()
        }
        module.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>> {
                UndefinedKSubChartFactory(this, it)
            }
        }
        
        // Sub chart lookups follow the same pattern as main charts. The qualifier picks the
        // definition, and a qualifier with no scoped entry here makes the inner get fail rather
        // than fall back to the unqualified sub chart.
        module.factory<ISubChart<*>>(dayVolumeChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(dayVolumeChart)
        }
        module.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(dayVolumeChart) {
                DayVolumeChartFactory(this, it)
            }
        }
        
        module.factory<ISubChart<*>>(volumeChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(volumeChart)
        }
        module.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(volumeChart) {
                VolumeChartFactory(this, it)
            }
        }
        
        // Each volume-style sub chart is its own scoped object. One K chart scope can hold several
        // of them at once, each built on its first lookup.
        module.factory<ISubChart<*>>(majorVolumeChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(majorVolumeChart)
        }
        module.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(majorVolumeChart) {
                MajorVolumeChartFactory(this, it)
            }
        }
        
        module.factory<ISubChart<*>>(retailVolumeChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(retailVolumeChart)
        }
        module.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(retailVolumeChart) {
                RetailVolumeSubChartFactory(this, it)
            }
        }
        
        module.factory<ISubChart<*>>(volumeDiffChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(volumeDiffChart)
        }
        module.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(volumeDiffChart) {
                VolumeDiffSubChartFactory(this, it)
            }
        }
        
        module.factory<ISubChart<*>>(richManVolumeChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(richManVolumeChart)
        }
        module.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(richManVolumeChart) {
                RichManVolumeSubChartFactory(this, it)
            }
        }
        
        module.factory<ISubChart<*>>(foreignInvestorsVolumeChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(foreignInvestorsVolumeChart)
        }
        module.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(foreignInvestorsVolumeChart) {
                ForeignInvestorsVolumeSubChartFactory(this, it)
            }
        }
        
        module.factory<ISubChart<*>>(investmentTrustVolumeChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(investmentTrustVolumeChart)
        }
        module.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(investmentTrustVolumeChart) {
                InvestmentTrustVolumeSubChartFactory(this, it)
            }
        }
        
        // The broker, broker hedging and broker self-own charts are three independent definitions.
        // Resolving one does not create the others.
        module.factory<ISubChart<*>>(brokerVolumeChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(brokerVolumeChart)
        }
        module.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(brokerVolumeChart) {
                BrokerVolumeSubChartFactory(this, it)
            }
        }
        
        module.factory<ISubChart<*>>(brokerHedgingVolumeChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(brokerHedgingVolumeChart)
        }
        module.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(brokerHedgingVolumeChart) {
                BrokerHedgingVolumeSubChartFactory(this, it)
            }
        }
        
        module.factory<ISubChart<*>>(brokerSelfOwnVolumeChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(brokerSelfOwnVolumeChart)
        }
        module.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(brokerSelfOwnVolumeChart) {
                BrokerSelfOwnVolumeSubChartFactory(this, it)
            }
        }
        
        module.factory<ISubChart<*>>(institutionalInvestorsVolumeChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(institutionalInvestorsVolumeChart)
        }
        module.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(institutionalInvestorsVolumeChart) {
                InstitutionalInvestorsVolumeSubChartFactory(this, it)
            }
        }
        
        // The financing and short sale difference charts follow the same pairing as the rest. Both
        // a root factory and a scoped builder use the identical qualifier.
        module.factory<ISubChart<*>>(financingDifferenceChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(financingDifferenceChart)
        }
        module.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(financingDifferenceChart) {
                FinancingChartFactory(this, it)
            }
        }
        
        module.factory<ISubChart<*>>(shortSaleDifferenceChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(shortSaleDifferenceChart)
        }
        module.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(shortSaleDifferenceChart) {
                ShortSaleChartFactory(this, it)
            }
        }
        
        module.factory<ISubChart<*>>(dayTradeVolumeChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(dayTradeVolumeChart)
        }
        module.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(dayTradeVolumeChart) {
                DayTradeVolumeChartFactory(this, it)
            }
        }
        
        module.factory<ISubChart<*>>(securityLendingSoldBalanceChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(securityLendingSoldBalanceChart)
        }
        module.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(securityLendingSoldBalanceChart) {
                SecurityLendingSoldBalanceChartFactory(this, it)
            }
        }
        
        module.factory<ISubChart<*>>(employeeHoldingRateChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(employeeHoldingRateChart)
        }
        module.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(employeeHoldingRateChart) {
                EmployeeHoldingRateChartFactory(this, it)
            }
        }
        
        module.factory<ISubChart<*>>(majorHoldingRateChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(majorHoldingRateChart)
        }
        module.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(majorHoldingRateChart) {
                MajorHoldingRateChartFactory(this, it)
            }
        }
        
        module.factory<ISubChart<*>>(retailHoldingRateChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(retailHoldingRateChart)
        }
        module.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(retailHoldingRateChart) {
                RetailHoldingRateChartFactory(this, it)
            }
        }
        
        // kdChart and minuteKKdChart are different qualifiers, so within one scope the two KD sub
        // charts are separate instances. The same holds for macdChart versus minuteKMacdChart and
        // rsiChart versus minuteKRsiChart.
        module.factory<ISubChart<*>>(kdChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(kdChart)
        }
        module.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(kdChart) {
                KdChartFactory(this, it)
            }
        }
        
        module.factory<ISubChart<*>>(macdChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(macdChart)
        }
        module.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(macdChart) {
                MacdChartFactory(this, it)
            }
        }
        
        module.factory<ISubChart<*>>(rsiChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(rsiChart)
        }
        module.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(rsiChart) {
                RsiNormalChartCreator(this, it)
            }
        }
        
        // dayBiasChart and biasChart are two qualifiers with two builders. A scope asked for both
        // keeps two objects.
        module.factory<ISubChart<*>>(dayBiasChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(dayBiasChart)
        }
        module.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(dayBiasChart) {
                DayBiasChartCreator(this, it)
            }
        }
        
        module.factory<ISubChart<*>>(biasChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(biasChart)
        }
        module.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(biasChart) {
                BiasOtherChartCreator(this, it)
            }
        }
        
        module.factory<ISubChart<*>>(mysteriousBrokerChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(mysteriousBrokerChart)
        }
        module.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(mysteriousBrokerChart) {
                MysteryBrokerChartCreator(this, it)
            }
        }
        
        // The minute-K sub charts are registered like the other sub charts. Which of them a screen
        // resolves depends on the qualifier the caller chooses, not on anything in this module.
        module.factory<ISubChart<*>>(minuteKVolumeChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(minuteKVolumeChart)
        }
        module.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(minuteKVolumeChart) {
                MinuteKVolumeChartCreator(this, it)
            }
        }
        
        module.factory<ISubChart<*>>(minuteKKdChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(minuteKKdChart)
        }
        module.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(minuteKKdChart) {
                MinuteKKdChartCreator(this, it)
            }
        }
        
        module.factory<ISubChart<*>>(minuteKMacdChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(minuteKMacdChart)
        }
        module.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(minuteKMacdChart) {
                MinuteKMacdChartCreator(this, it)
            }
        }
        
        module.factory<ISubChart<*>>(minuteKRsiChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(minuteKRsiChart)
        }
        module.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(minuteKRsiChart) {
                MinuteKRsiChartCreator(this, it)
            }
        }
        
        // The revenue chart closes the registration. Adding another chart means adding both a root
        // factory and a scoped builder under one new qualifier, following the same pattern.
        module.factory<ISubChart<*>>(revenueChart) { (scopeId: String) ->
            getKoin().getScope(scopeId).get<ISubChart<*>>(revenueChart)
        }
        module.scope(K_CHART_SCOPE_QUALIFIER) {
            scoped<ISubChart<*>>(revenueChart) {
                RevenueChartCreator(this, it)
            }
        }
    }
}
