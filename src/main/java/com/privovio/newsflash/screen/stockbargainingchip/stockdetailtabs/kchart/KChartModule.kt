/*
 * Declares the Koin wiring for the K-line chart screen: one named scope holds a single instance of
 * each chart and data source, and root-level factories forward plain lookups into that scope. The
 * scope is found by a fixed id through getKChartScope, so all callers share one scope instance
 * until it is closed. Charts of the same type are told apart by the named qualifiers declared
 * here. domainScoped registers each definition twice, once as the scoped builder and once as the
 * root redirect. Koin must be started with kChartModule loaded before any lookup.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import org.koin.core.context.GlobalContext
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Serves both as the scope's id and, through named, as its qualifier; because the id is fixed,
 * getOrCreateScope yields at most one live kChart scope.
 */
const val K_CHART_SCOPE_ID = "kChartScope"

//透過名子來注入模組
internal val K_CHART_SCOPE_QUALIFIER = named(K_CHART_SCOPE_ID)

/**
 * Returns the live scope with this id or creates it; GlobalContext.get() throws if Koin has not
 * been started.
 */
fun getKChartScope(): Scope = GlobalContext.get().getOrCreateScope(
    K_CHART_SCOPE_ID,
    K_CHART_SCOPE_QUALIFIER
)

/** The shared kChart scope as the registration classes read it. */
internal val kChartScope: Scope
    /**
     * The getter calls getKChartScope on every read and caches nothing, so after the scope is
     * closed the next read yields a new scope.
     */
    @JvmName("kChartScopeValue")
    get() = getKChartScope()

//daykchart
val dayKChart = named("dayKChart")

//weekkchart
val weekKChart = named("weekKChart")

//monthkchart
val monthKChart = named("monthKChart")

//minutekchart
val minuteKChart = named("minuteKChart")

//volume
val dayVolumeChart = named("dayVolumeChart")
/**
 * Distinct from dayVolumeChart, so the two volume bindings get separate scoped instances even if
 * their builders return the same type.
 */
val volumeChart = named("volumeChart")
/**
 * Qualifier under which RevenueChartCreator's chart is held in the scope.
 */
val revenueChart = named("revenueChart")

//major
val majorVolumeChart = named("majorVolumeChart")

//retail
val retailVolumeChart = named("retailVolumeChart")

//差異量
val volumeDiffChart = named("volumeDiffChart")

//豪客買賣
val richManVolumeChart = named("richManVolumeChart")

//外資
val foreignInvestorsVolumeChart = named("foreignInvestorsVolumeChart")

//投信
val investmentTrustVolumeChart = named("investmentTrustVolumeChart")

//券商
val brokerVolumeChart = named("brokerVolumeChart")

//券商避險
val brokerHedgingVolumeChart = named("brokerHedgingVolumeChart")

//券商自營
val brokerSelfOwnVolumeChart = named("brokerSelfOwnVolumeChart")

//三大法人買賣超
val institutionalInvestorsVolumeChart = named("institutionalInvestorsVolumeChart")

//融資差額
val financingDifferenceChart = named("financingDifferenceChart")

//融券差額
val shortSaleDifferenceChart = named("shortSaleDifferenceChart")

//當沖
val dayTradeVolumeChart = named("dayTradeVolumeChart")

//借券賣出
val securityLendingSoldBalanceChart = named("securityLendingSoldBalanceChart")

//員工持股比率
val employeeHoldingRateChart = named("employeeHoldingRateChart")

//大股東持股比率
val majorHoldingRateChart = named("majorHoldingRateChart")

//散戶持股比率
val retailHoldingRateChart = named("retailHoldingRateChart")

//kd
val kdChart = named("kdChart")

//macd
val macdChart = named("macdChart")

//rsi
val rsiChart = named("rsiChart")

//dayBiasChart
val dayBiasChart = named("dayBiasChart")

//biasChart
val biasChart = named("biasChart")

//神秘券商
val mysteriousBrokerChart = named("mysteriousBrokerChart")

//分k-量
val minuteKVolumeChart = named("minuteKVolumeChart")

//分k-KD
val minuteKKdChart = named("minuteKKdChart")

//分k-MACD
val minuteKMacdChart = named("minuteKMacdChart")

//分k-RSI
val minuteKRsiChart = named("minuteKRsiChart")

/**
 * Every line goes through domainScoped, so each binding is reachable both inside the kChart scope
 * and from the root. Registration order does not matter, because definitions resolve their
 * dependencies only when first requested.
 */
val kChartModule: Module = module {
    // Without a qualifier each type gets one unqualified binding. A second unqualified binding of
    // the same type here would clash.
    domainScoped(definition = AuthTypeSourceDefinition)
    // Its builder asks for the main chart type source and the group source, both registered
    // further down; they are resolved lazily at first request.
    domainScoped(definition = SubChartType1SourceDefinition)
    domainScoped(definition = GroupSourceDefinition)
    domainScoped(definition = GetStockIsEmergingUseCaseDefinition)
    domainScoped(definition = UndefinedKMainChartDefinition)
    // The remaining sources and charts, each through its builder; charts of one type are told
    // apart by their qualifiers.
    domainScoped(definition = StockSourceFactory)
    // Passed as a reference to the builder's invoke function instead of the builder value itself.
    domainScoped(definition = InstantKSourceFactory::invoke)
    domainScoped(definition = MainChartTypeSourceFactory)
    domainScoped(definition = MinuteKDataSourceCreator)
    domainScoped(definition = DateSourceCreator)
    domainScoped(definition = MaSettingSourceCreator)
    domainScoped(definition = CostSettingSourceDefinition)
    domainScoped(definition = SubChartType0SourceDefinition)
    // Each period's main chart has its own qualifier and therefore its own scoped instance.
    domainScoped(dayKChart, DayKChartFactory)
    domainScoped(weekKChart, WeekKChartFactory)
    domainScoped(monthKChart, MonthKChartFactory)
    domainScoped(minuteKChart, MinuteKChartFactory)
    // No qualifier here, so this is the unqualified binding of its type; a lookup without a
    // qualifier gets this one.
    domainScoped(definition = UndefinedKSubChartFactory)
    domainScoped(dayVolumeChart, DayVolumeChartFactory)
    domainScoped(volumeChart, VolumeChartFactory)
    domainScoped(revenueChart, RevenueChartCreator)
    domainScoped(majorVolumeChart, MajorVolumeChartFactory)
    // From here the sub chart builders are passed by their invoke references.
    domainScoped(retailVolumeChart, RetailVolumeSubChartFactory::invoke)
    domainScoped(volumeDiffChart, VolumeDiffSubChartFactory::invoke)
    domainScoped(richManVolumeChart, RichManVolumeSubChartFactory::invoke)
    domainScoped(foreignInvestorsVolumeChart, ForeignInvestorsVolumeSubChartFactory::invoke)
    domainScoped(investmentTrustVolumeChart, InvestmentTrustVolumeSubChartFactory::invoke)
    domainScoped(brokerVolumeChart, BrokerVolumeSubChartFactory::invoke)
    domainScoped(brokerHedgingVolumeChart, BrokerHedgingVolumeSubChartFactory::invoke)
    domainScoped(brokerSelfOwnVolumeChart, BrokerSelfOwnVolumeSubChartFactory::invoke)
    domainScoped(institutionalInvestorsVolumeChart, InstitutionalInvestorsVolumeSubChartFactory::invoke)
    domainScoped(financingDifferenceChart, FinancingChartFactory)
    domainScoped(shortSaleDifferenceChart, ShortSaleChartFactory)
    domainScoped(dayTradeVolumeChart, DayTradeVolumeChartFactory)
    domainScoped(securityLendingSoldBalanceChart, SecurityLendingSoldBalanceChartFactory)
    domainScoped(employeeHoldingRateChart, EmployeeHoldingRateChartFactory)
    domainScoped(majorHoldingRateChart, MajorHoldingRateChartFactory)
    domainScoped(retailHoldingRateChart, RetailHoldingRateChartFactory)
    // Indicator charts; the minute K line has separate bindings further down, so changing one
    // leaves the other alone.
    domainScoped(kdChart, KdChartFactory)
    domainScoped(macdChart, MacdChartFactory)
    domainScoped(rsiChart, RsiNormalChartCreator)
    domainScoped(dayBiasChart, DayBiasChartCreator)
    domainScoped(biasChart, BiasOtherChartCreator)
    domainScoped(mysteriousBrokerChart, MysteryBrokerChartCreator)
    // Minute K sub charts, kept under their own qualifiers apart from the indicator charts above.
    domainScoped(minuteKVolumeChart, MinuteKVolumeChartCreator)
    domainScoped(minuteKKdChart, MinuteKKdChartCreator)
    domainScoped(minuteKMacdChart, MinuteKMacdChartCreator)
    domainScoped(minuteKRsiChart, MinuteKRsiChartCreator)
}

/**
 * 功能：在 kChart scope 中建立 scoped 實例，
 * 並在根 scope 以 factory 從 kChart scope 取得該實例
 */
private inline fun <reified T : Any> Module.domainScoped(
    qualifier: Qualifier? = null,
    noinline definition: Definition<T>
) {
    // Root-side redirect: fetching by T::class and the same qualifier reaches the matching scoped
    // binding, so a root lookup never builds its own object. Because getKChartScope runs on each
    // lookup, a closed scope is replaced by a new one with fresh instances.
    factory(qualifier = qualifier, definition = {
        getKChartScope().get<T>(T::class, qualifier)
    })
    scope(K_CHART_SCOPE_QUALIFIER) {
        // scoped builds the instance on its first request within a scope and reuses it until that
        // scope closes; the definition runs with the kChart scope as receiver, so its own get
        // calls resolve there.
        scoped(qualifier = qualifier, definition = definition)
    }
}
