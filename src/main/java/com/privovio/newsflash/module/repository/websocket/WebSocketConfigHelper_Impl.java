/*
 * Builds and serves a lookup table that maps each of 37 Kotlin class references to an
 * AdditionalInformationConfig. Each config holds a name string, an integer, an optional companion
 * name, a parser, an optional finder, a list of field names and a list of class references. The
 * table is built lazily on the first call to getConfig or getAllConfigs, using double-checked
 * locking on a volatile field. The same map and the same config objects are then shared by every
 * later caller. getConfig answers one type by key lookup, and getAllConfigs copies every value
 * into a new list. Nothing in the class adds, removes or replaces an entry once the map has been
 * published.
 */
package com.privovio.newsflash.module.repository.websocket;

import com.privovio.data_additionalinformation.data.AdditionalInformationConfig;
import com.privovio.data_additionalinformation.model.MarketDataCacheValidTimeDataParserImpl;
import com.privovio.data_additionalinformation.model.MarketDataCacheValidTimeTargetFinderImpl;
import com.privovio.data_additionalinformation.model.SignalDataParserImpl;
import com.privovio.data_additionalinformation.model.SignalTargetFinderImpl;
import com.privovio.domain_additionalinformation.data.MarketDataCacheValidTime;
import com.privovio.domain_additionalinformation.data.Signal;
import com.privovio.newsflash.module.repository.additionalinformation.getAll.operatingincome.DataParser_OperatingIncomeThisMonth_Impl;
import com.privovio.newsflash.module.repository.additionalinformation.getAll.operatingincome.OperatingIncomeThisMonth;
import com.privovio.newsflash.module.repository.additionalinformation.getAll.operatingincomelastmonth.DataParser_OperatingIncomeLastMonth_Impl;
import com.privovio.newsflash.module.repository.additionalinformation.getAll.operatingincomelastmonth.OperatingIncomeLastMonth;
import com.privovio.newsflash.module.repository.additionalinformation.getmultiple.pricesalesratio.DataParser_OperatingIncomePriceSalesRatioEvaluation_Impl;
import com.privovio.newsflash.module.repository.additionalinformation.getmultiple.pricesalesratio.OperatingIncomePriceSalesRatioEvaluation;
import com.privovio.newsflash.module.repository.additionalinformation.getmultiple.stockpage.DataParser_OperatingIncomeStockPage_Impl;
import com.privovio.newsflash.module.repository.additionalinformation.getmultiple.stockpage.OperatingIncomeStockPage;
import com.privovio.newsflash.module.repository.additionalinformation.getotherquery.dailyremuneration.DataParser_OperatingIncomeDailyRemuneration_Impl;
import com.privovio.newsflash.module.repository.additionalinformation.getotherquery.dailyremuneration.OperatingIncomeDailyRemuneration;
import com.privovio.newsflash.module.repository.additionalinformation.getotherquery.dayinformation.DataParser_OperatingIncomeDayInformation_Impl;
import com.privovio.newsflash.module.repository.additionalinformation.getotherquery.dayinformation.OperatingIncomeDayInformation;
import com.privovio.newsflash.module.repository.additionalinformation.getotherquery.pickstocknewhighgrowth.DataParser_OperatingIncomePickStockNewHighGrowth_Impl;
import com.privovio.newsflash.module.repository.additionalinformation.getotherquery.pickstocknewhighgrowth.OperatingIncomePickStockNewHighGrowth;
import com.privovio.newsflash.module.repository.additionalinformation.getotherquery.pickstocknewnewhigh.DataParser_OperatingIncomePickStockNewNewHigh_Impl;
import com.privovio.newsflash.module.repository.additionalinformation.getotherquery.pickstocknewnewhigh.OperatingIncomePickStockNewNewHigh;
import com.privovio.newsflash.module.repository.additionalinformation.gettarget.conceptstockcalculation.ConceptStockCalculation;
import com.privovio.newsflash.module.repository.additionalinformation.gettarget.conceptstockcalculation.DataParser_ConceptStockCalculation_Impl;
import com.privovio.newsflash.module.repository.additionalinformation.gettarget.conceptstockcalculation.TargetFinder_ConceptStockCalculation_Impl;
import com.privovio.newsflash.module.repository.additionalinformation.gettarget.operatingappbasic.DataParser_OperatingAppBasicInformation_Impl;
import com.privovio.newsflash.module.repository.additionalinformation.gettarget.operatingappbasic.OperatingAppBasicInformation;
import com.privovio.newsflash.module.repository.additionalinformation.gettarget.operatingappbasicnextmonth.DataParser_OperatingAppBasicInformationNextMonth_Impl;
import com.privovio.newsflash.module.repository.additionalinformation.gettarget.operatingappbasicnextmonth.OperatingAppBasicInformationNextMonth;
import com.privovio.newsflash.module.usecase.revenuewebsocket.DataParser_ISignal_Impl;
import com.privovio.newsflash.module.usecase.revenuewebsocket.ISignal;
import com.privovio.newsflash.module.usecase.revenuewebsocket.TargetFinder_ISignal_Impl;
import com.privovio.publicfeature.additionalinformation.chipkcontributionpoint.ChipKContributionPoint;
import com.privovio.publicfeature.additionalinformation.chipkcontributionpoint.DataParser_ChipKContributionPoint_Impl;
import com.privovio.publicfeature.additionalinformation.chipkcontributionpoint.TargetFinder_ChipKContributionPoint_Impl;
import com.privovio.publicfeature.additionalinformation.chipskstockpicking.ChipsKStockPicking;
import com.privovio.publicfeature.additionalinformation.chipskstockpicking.DataParser_ChipsKStockPicking_Impl;
import com.privovio.publicfeature.additionalinformation.chipskstockpicking.TargetFinder_ChipsKStockPicking_Impl;
import com.privovio.publicfeature.additionalinformation.emergingstockaverageprice.DataParser_EmergingStockAveragePrice_Impl;
import com.privovio.publicfeature.additionalinformation.emergingstockaverageprice.EmergingStockAveragePrice;
import com.privovio.publicfeature.additionalinformation.emergingstockaverageprice.TargetFinder_EmergingStockAveragePrice_Impl;
import com.privovio.publicfeature.additionalinformation.emergingstockcalculation.DataParser_EmergingStockCalculation_Impl;
import com.privovio.publicfeature.additionalinformation.emergingstockcalculation.EmergingStockCalculation;
import com.privovio.publicfeature.additionalinformation.emergingstockcalculation.TargetFinder_EmergingStockCalculation_Impl;
import com.privovio.publicfeature.additionalinformation.emergingstockcandlestick.DataParser_EmergingStockCandlestick_Impl;
import com.privovio.publicfeature.additionalinformation.emergingstockcandlestick.EmergingStockCandlestick;
import com.privovio.publicfeature.additionalinformation.emergingstockcandlestick.TargetFinder_EmergingStockCandlestick_Impl;
import com.privovio.publicfeature.additionalinformation.emergingstockcommodity.DataParser_EmergingStockCommodity_Impl;
import com.privovio.publicfeature.additionalinformation.emergingstockcommodity.EmergingStockCommodity;
import com.privovio.publicfeature.additionalinformation.emergingstockcommodity.TargetFinder_EmergingStockCommodity_Impl;
import com.privovio.publicfeature.additionalinformation.emergingstockentrust.DataParser_EmergingStockEntrust_Impl;
import com.privovio.publicfeature.additionalinformation.emergingstockentrust.EmergingStockEntrust;
import com.privovio.publicfeature.additionalinformation.emergingstockentrust.TargetFinder_EmergingStockEntrust_Impl;
import com.privovio.publicfeature.additionalinformation.emergingstockpricestatistics.DataParser_EmergingStockPriceStatistics_Impl;
import com.privovio.publicfeature.additionalinformation.emergingstockpricestatistics.EmergingStockPriceStatistics;
import com.privovio.publicfeature.additionalinformation.emergingstockpricestatistics.TargetFinder_EmergingStockPriceStatistics_Impl;
import com.privovio.publicfeature.additionalinformation.sporadicstockaverageprice.DataParser_SporadicStockAveragePrice_Impl;
import com.privovio.publicfeature.additionalinformation.sporadicstockaverageprice.SporadicStockAveragePrice;
import com.privovio.publicfeature.additionalinformation.sporadicstockaverageprice.TargetFinder_SporadicStockAveragePrice_Impl;
import com.privovio.publicfeature.additionalinformation.sporadicstockcalculation.DataParser_SporadicStockCalculation_Impl;
import com.privovio.publicfeature.additionalinformation.sporadicstockcalculation.SporadicStockCalculation;
import com.privovio.publicfeature.additionalinformation.sporadicstockcalculation.TargetFinder_SporadicStockCalculation_Impl;
import com.privovio.publicfeature.additionalinformation.sporadicstockcandlestick.DataParser_SporadicStockCandlestick_Impl;
import com.privovio.publicfeature.additionalinformation.sporadicstockcandlestick.SporadicStockCandlestick;
import com.privovio.publicfeature.additionalinformation.sporadicstockcandlestick.TargetFinder_SporadicStockCandlestick_Impl;
import com.privovio.publicfeature.additionalinformation.sporadicstockcommodity.DataParser_SporadicStockCommodity_Impl;
import com.privovio.publicfeature.additionalinformation.sporadicstockcommodity.SporadicStockCommodity;
import com.privovio.publicfeature.additionalinformation.sporadicstockcommodity.TargetFinder_SporadicStockCommodity_Impl;
import com.privovio.publicfeature.additionalinformation.sporadicstockentrust.DataParser_SporadicStockEntrust_Impl;
import com.privovio.publicfeature.additionalinformation.sporadicstockentrust.SporadicStockEntrust;
import com.privovio.publicfeature.additionalinformation.sporadicstockentrust.TargetFinder_SporadicStockEntrust_Impl;
import com.privovio.publicfeature.additionalinformation.sporadicstockpricestatistics.DataParser_SporadicStockPriceStatistics_Impl;
import com.privovio.publicfeature.additionalinformation.sporadicstockpricestatistics.SporadicStockPriceStatistics;
import com.privovio.publicfeature.additionalinformation.sporadicstockpricestatistics.TargetFinder_SporadicStockPriceStatistics_Impl;
import com.privovio.publicfeature.additionalinformation.sporadicstocktick.DataParser_SporadicStockTick_Impl;
import com.privovio.publicfeature.additionalinformation.sporadicstocktick.SporadicStockTick;
import com.privovio.publicfeature.additionalinformation.sporadicstocktick.TargetFinder_SporadicStockTick_Impl;
import com.privovio.publicfeature.additionalinformation.stockaverageprice.DataParser_StockAveragePrice_Impl;
import com.privovio.publicfeature.additionalinformation.stockaverageprice.StockAveragePrice;
import com.privovio.publicfeature.additionalinformation.stockaverageprice.TargetFinder_StockAveragePrice_Impl;
import com.privovio.publicfeature.additionalinformation.stockcalculation.DataParser_StockCalculation_Impl;
import com.privovio.publicfeature.additionalinformation.stockcalculation.StockCalculation;
import com.privovio.publicfeature.additionalinformation.stockcalculation.TargetFinder_StockCalculation_Impl;
import com.privovio.publicfeature.additionalinformation.stockcandlestick.DataParser_StockCandlestick_Impl;
import com.privovio.publicfeature.additionalinformation.stockcandlestick.StockCandlestick;
import com.privovio.publicfeature.additionalinformation.stockcandlestick.TargetFinder_StockCandlestick_Impl;
import com.privovio.publicfeature.additionalinformation.stockcommodity.DataParser_StockCommodity_Impl;
import com.privovio.publicfeature.additionalinformation.stockcommodity.StockCommodity;
import com.privovio.publicfeature.additionalinformation.stockcommodity.TargetFinder_StockCommodity_Impl;
import com.privovio.publicfeature.additionalinformation.stockentrust.DataParser_StockEntrust_Impl;
import com.privovio.publicfeature.additionalinformation.stockentrust.StockEntrust;
import com.privovio.publicfeature.additionalinformation.stockentrust.TargetFinder_StockEntrust_Impl;
import com.privovio.publicfeature.additionalinformation.stockpricestatistics.DataParser_StockPriceStatistics_Impl;
import com.privovio.publicfeature.additionalinformation.stockpricestatistics.StockPriceStatistics;
import com.privovio.publicfeature.additionalinformation.stockpricestatistics.TargetFinder_StockPriceStatistics_Impl;
import com.privovio.publicfeature.additionalinformation.stocktick.DataParser_StockTick_Impl;
import com.privovio.publicfeature.additionalinformation.stocktick.StockTick;
import com.privovio.publicfeature.additionalinformation.stocktick.TargetFinder_StockTick_Impl;
import com.privovio.publicfeature.additionalinformation.stockwholesalerretail.DataParser_StockWholesalerRetail_Impl;
import com.privovio.publicfeature.additionalinformation.stockwholesalerretail.StockWholesalerRetail;
import com.privovio.publicfeature.additionalinformation.stockwholesalerretail.TargetFinder_StockWholesalerRetail_Impl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * Concrete WebSocketConfigHelper that answers both of its lookup methods from a table assembled in
 * code. The suppression list includes "all", so the compiler reports no warnings for anything in
 * this class, including the raw KClass<?> generics used throughout.
 */
@SuppressWarnings({"unchecked", "deprecation", "all"})
public final class WebSocketConfigHelper_Impl extends WebSocketConfigHelper {
  // Holds the finished table, or null before the first build. It is volatile so that a thread
  // reading a non-null reference also sees every put made into the map before the assignment. That
  // guarantee is what lets the unlocked fast path in getConfigMap skip the lock. The field is
  // assigned once, at the end of the synchronized build, and is never cleared.
  private volatile ConcurrentHashMap<KClass<?>, AdditionalInformationConfig> _configMap;

  // Does no work. The table is built on the first lookup, so constructing the helper is cheap, and
  // a helper that is never queried never creates any of its parsers or finders.
  public WebSocketConfigHelper_Impl() {
  }

  // Returns the shared table and builds it on first use. The outer check reads the volatile field
  // without locking, so after publication each call costs a single read. When the field is null,
  // the thread locks this instance and checks again, because another thread may have finished the
  // build while this one waited. Example: threads A and B both read null; A takes the lock, builds
  // and publishes. B then takes the lock, sees a non-null field and returns A's map instead of
  // building a second one.
  private ConcurrentHashMap<KClass<?>, AdditionalInformationConfig> getConfigMap() {
    if (_configMap != null) {
      return _configMap;
    } else {
      // Locks on the helper object itself. Any other code that synchronizes on this same instance
      // will wait for the whole build, and the build creates every parser and finder below.
      synchronized(this) {
        if(_configMap == null) {

          // Filled as a local variable and assigned to the field only after the last put. No
          // reader can reach a partly filled table through the lock-free check, because the
          // reference becomes visible only when it is complete.
          ConcurrentHashMap<KClass<?> , AdditionalInformationConfig> concurrentHashMap = new ConcurrentHashMap<>();

          // Every entry follows one pattern. It creates a parser and usually a finder, builds a
          // list of class references and a list of field names, and passes these with a name, an
          // integer and an optional companion name into AdditionalInformationConfig. The result is
          // stored under the type's KClass. These StockCommodity parser and finder objects are
          // created once per helper and kept in the config, so every later caller gets the same
          // instances.
          final DataParser_StockCommodity_Impl stockCommodityParser = new DataParser_StockCommodity_Impl();
          final TargetFinder_StockCommodity_Impl stockCommodityFinder = new TargetFinder_StockCommodity_Impl();

          // Stays empty, so the StockCommodity config lists no class references. Compare
          // StockCalculation just below, whose list holds an entry.
          final ArrayList<KClass<?>> stockCommodityDependencies = new ArrayList<>();

          // Ten field names, written in ascending code-point order. The SporadicStockCommodity
          // list further down repeats exactly these ten names.
          final ArrayList<String> stockCommodityFields = new ArrayList<>();
          stockCommodityFields.add("參考價");
          stockCommodityFields.add("商品名稱");
          stockCommodityFields.add("市場別");
          stockCommodityFields.add("收盤時間");
          stockCommodityFields.add("標的");
          stockCommodityFields.add("漲停價");
          stockCommodityFields.add("產業別");
          stockCommodityFields.add("跌停價");
          stockCommodityFields.add("進階股票分類");
          stockCommodityFields.add("開盤時間");

          // Arguments are positional: the KClass of the type, its name string, the integer 2, the
          // companion name (here the type's own name), the parser, the finder, a null seventh
          // argument, the field list and the class-reference list. Every entry in this map passes
          // null in the seventh position. Keep the same order when adding an entry, because
          // nothing but position tells these arguments apart.
          AdditionalInformationConfig stockCommodityConfig = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(StockCommodity.class),
            "StockCommodity",
            2,
            "StockCommodity",
            stockCommodityParser,
            stockCommodityFinder,
            null,
            stockCommodityFields,
            stockCommodityDependencies
          );

          // getKotlinClass is called again to make the key rather than reusing the value passed to
          // the config. Both calls wrap StockCommodity.class, so lookups still match: KClass
          // references to the same Java class compare equal.
          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(StockCommodity.class), stockCommodityConfig);

          // StockCalculation entry. Its companion name is StockCommodity rather than its own name,
          // which is the same pattern the tick, entrust and candlestick entries for plain stocks
          // follow below.
          final DataParser_StockCalculation_Impl stockCalculationParser = new DataParser_StockCalculation_Impl();
          final TargetFinder_StockCalculation_Impl stockCalculationFinder = new TargetFinder_StockCalculation_Impl();

          final ArrayList<KClass<?>> stockCalculationDependencies = new ArrayList<>();

          // The StockCalculation list holds StockCalculation's own class reference.
          // StockCandlestick, StockAveragePrice, StockPriceStatistics, StockWholesalerRetail and
          // StockTick further down each list StockCalculation in their own lists.
          stockCalculationDependencies.add(JvmClassMappingKt.getKotlinClass(StockCalculation.class));

          // 26 names, the longest list in the map. It contains every name used by the StockTick,
          // StockAveragePrice and StockWholesalerRetail lists below, plus 預估放量比 and 預估量, which no
          // other list here carries.
          final ArrayList<String> stockCalculationFields = new ArrayList<>();
          stockCalculationFields.add("交易時間");
          stockCalculationFields.add("今日大戶買賣超累計張數");
          stockCalculationFields.add("今日散戶買賣超累計張數");
          stockCalculationFields.add("傳輸序號");
          stockCalculationFields.add("內外盤旗標");
          stockCalculationFields.add("即時成交價");
          stockCalculationFields.add("即時成交量");
          stockCalculationFields.add("均價");
          stockCalculationFields.add("成交委買價");
          stockCalculationFields.add("成交委賣價");
          stockCalculationFields.add("最低價");
          stockCalculationFields.add("最高價");
          stockCalculationFields.add("標的");
          stockCalculationFields.add("漲跌");
          stockCalculationFields.add("漲跌幅");
          stockCalculationFields.add("索引");
          stockCalculationFields.add("累計成交量");
          stockCalculationFields.add("該分鐘大戶買張數");
          stockCalculationFields.add("該分鐘大戶買賣超張數");
          stockCalculationFields.add("該分鐘大戶賣張數");
          stockCalculationFields.add("該分鐘散戶買張數");
          stockCalculationFields.add("該分鐘散戶買賣超張數");
          stockCalculationFields.add("該分鐘散戶賣張數");
          stockCalculationFields.add("開盤價");
          stockCalculationFields.add("預估放量比");
          stockCalculationFields.add("預估量");

          // Passes 3 as the integer. Apart from this entry, only the two
          // OperatingAppBasicInformation entries pass 3; every other entry passes 1 or 2.
          AdditionalInformationConfig stockCalculationConfig = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(StockCalculation.class),
            "StockCalculation",
            3,
            "StockCommodity",
            stockCalculationParser,
            stockCalculationFinder,
            null,
            stockCalculationFields,
            stockCalculationDependencies
          );

          // Each key in this map is a distinct class, so no put in the build replaces an earlier
          // one. A new entry keyed by an existing class would silently overwrite it.
          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(StockCalculation.class), stockCalculationConfig);

          // SporadicStockCommodity mirrors StockCommodity: the same ten field names, the integer
          // 2, an empty class-reference list and a companion name equal to its own name. Only the
          // class, parser, finder and name string differ.
          final DataParser_SporadicStockCommodity_Impl sporadicStockCommodityParser = new DataParser_SporadicStockCommodity_Impl();
          final TargetFinder_SporadicStockCommodity_Impl sporadicStockCommodityFinder = new TargetFinder_SporadicStockCommodity_Impl();

          final ArrayList<KClass<?>> sporadicStockCommodityDependencies = new ArrayList<>();

          final ArrayList<String> sporadicStockCommodityFields = new ArrayList<>();
          sporadicStockCommodityFields.add("參考價");
          sporadicStockCommodityFields.add("商品名稱");
          sporadicStockCommodityFields.add("市場別");
          sporadicStockCommodityFields.add("收盤時間");
          sporadicStockCommodityFields.add("標的");
          sporadicStockCommodityFields.add("漲停價");
          sporadicStockCommodityFields.add("產業別");
          sporadicStockCommodityFields.add("跌停價");
          sporadicStockCommodityFields.add("進階股票分類");
          sporadicStockCommodityFields.add("開盤時間");

          AdditionalInformationConfig sporadicStockCommodityConfig = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(SporadicStockCommodity.class),
            "SporadicStockCommodity",
            2,
            "SporadicStockCommodity",
            sporadicStockCommodityParser,
            sporadicStockCommodityFinder,
            null,
            sporadicStockCommodityFields,
            sporadicStockCommodityDependencies
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(SporadicStockCommodity.class), sporadicStockCommodityConfig);

          // Like StockCalculation, the SporadicStockCalculation entry lists its own class. The
          // sporadic candlestick, average price, price statistics and tick entries below list
          // SporadicStockCalculation.
          final DataParser_SporadicStockCalculation_Impl sporadicStockCalculationParser = new DataParser_SporadicStockCalculation_Impl();
          final TargetFinder_SporadicStockCalculation_Impl sporadicStockCalculationFinder = new TargetFinder_SporadicStockCalculation_Impl();

          final ArrayList<KClass<?>> sporadicStockCalculationDependencies = new ArrayList<>();

          sporadicStockCalculationDependencies.add(JvmClassMappingKt.getKotlinClass(SporadicStockCalculation.class));

          // 18 names. Starting from the StockCalculation list, it drops 索引, 預估放量比, 預估量, the two 今日
          // counts and the six 該分鐘 counts, which is 26 − 11 = 15. It then adds 中立總量, 內盤總量 and
          // 外盤總量, giving 15 + 3 = 18.
          final ArrayList<String> sporadicStockCalculationFields = new ArrayList<>();
          sporadicStockCalculationFields.add("中立總量");
          sporadicStockCalculationFields.add("交易時間");
          sporadicStockCalculationFields.add("傳輸序號");
          sporadicStockCalculationFields.add("內外盤旗標");
          sporadicStockCalculationFields.add("內盤總量");
          sporadicStockCalculationFields.add("即時成交價");
          sporadicStockCalculationFields.add("即時成交量");
          sporadicStockCalculationFields.add("均價");
          sporadicStockCalculationFields.add("外盤總量");
          sporadicStockCalculationFields.add("成交委買價");
          sporadicStockCalculationFields.add("成交委賣價");
          sporadicStockCalculationFields.add("最低價");
          sporadicStockCalculationFields.add("最高價");
          sporadicStockCalculationFields.add("標的");
          sporadicStockCalculationFields.add("漲跌");
          sporadicStockCalculationFields.add("漲跌幅");
          sporadicStockCalculationFields.add("累計成交量");
          sporadicStockCalculationFields.add("開盤價");

          // Integer 1 here, against 3 for StockCalculation. The companion name is
          // SporadicStockCommodity, tying this entry to the sporadic commodity entry above.
          AdditionalInformationConfig sporadicStockCalculationConfig = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(SporadicStockCalculation.class),
            "SporadicStockCalculation",
            1,
            "SporadicStockCommodity",
            sporadicStockCalculationParser,
            sporadicStockCalculationFinder,
            null,
            sporadicStockCalculationFields,
            sporadicStockCalculationDependencies
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(SporadicStockCalculation.class), sporadicStockCalculationConfig);

          // StockEntrust creates a parser and a finder like the entries above, but its
          // class-reference list stays empty. Its companion name is StockCommodity.
          final DataParser_StockEntrust_Impl stockEntrustParser = new DataParser_StockEntrust_Impl();
          final TargetFinder_StockEntrust_Impl stockEntrustFinder = new TargetFinder_StockEntrust_Impl();

          final ArrayList<KClass<?>> stockEntrustDependencies = new ArrayList<>();

          // 23 names: 傳輸序號, 揭示時間 and 標的, plus twenty names made from five ordinal prefixes each
          // joined to four suffixes. That gives 3 + 5 × 4 = 23. The prefixes appear in code-point
          // order (第一, 第三, 第二, 第五, 第四), not in counting order.
          final ArrayList<String> stockEntrustFields = new ArrayList<>();
          stockEntrustFields.add("傳輸序號");
          stockEntrustFields.add("揭示時間");
          stockEntrustFields.add("標的");
          stockEntrustFields.add("第一買進價");
          stockEntrustFields.add("第一買進量");
          stockEntrustFields.add("第一賣出價");
          stockEntrustFields.add("第一賣出量");
          stockEntrustFields.add("第三買進價");
          stockEntrustFields.add("第三買進量");
          stockEntrustFields.add("第三賣出價");
          stockEntrustFields.add("第三賣出量");
          stockEntrustFields.add("第二買進價");
          stockEntrustFields.add("第二買進量");
          stockEntrustFields.add("第二賣出價");
          stockEntrustFields.add("第二賣出量");
          stockEntrustFields.add("第五買進價");
          stockEntrustFields.add("第五買進量");
          stockEntrustFields.add("第五賣出價");
          stockEntrustFields.add("第五賣出量");
          stockEntrustFields.add("第四買進價");
          stockEntrustFields.add("第四買進量");
          stockEntrustFields.add("第四賣出價");
          stockEntrustFields.add("第四賣出量");

          // Integer 1 and companion name StockCommodity. The list passed last is the empty one
          // built above, so this config carries no class references.
          AdditionalInformationConfig stockEntrustConfig = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(StockEntrust.class),
            "StockEntrust",
            1,
            "StockCommodity",
            stockEntrustParser,
            stockEntrustFinder,
            null,
            stockEntrustFields,
            stockEntrustDependencies
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(StockEntrust.class), stockEntrustConfig);

          // SporadicStockEntrust uses the same 23 names as StockEntrust and an empty
          // class-reference list. Only the companion name changes, to SporadicStockCommodity.
          final DataParser_SporadicStockEntrust_Impl sporadicStockEntrustParser = new DataParser_SporadicStockEntrust_Impl();
          final TargetFinder_SporadicStockEntrust_Impl sporadicStockEntrustFinder = new TargetFinder_SporadicStockEntrust_Impl();

          final ArrayList<KClass<?>> sporadicStockEntrustDependencies = new ArrayList<>();

          final ArrayList<String> sporadicStockEntrustFields = new ArrayList<>();
          sporadicStockEntrustFields.add("傳輸序號");
          sporadicStockEntrustFields.add("揭示時間");
          sporadicStockEntrustFields.add("標的");
          sporadicStockEntrustFields.add("第一買進價");
          sporadicStockEntrustFields.add("第一買進量");
          sporadicStockEntrustFields.add("第一賣出價");
          sporadicStockEntrustFields.add("第一賣出量");
          sporadicStockEntrustFields.add("第三買進價");
          sporadicStockEntrustFields.add("第三買進量");
          sporadicStockEntrustFields.add("第三賣出價");
          sporadicStockEntrustFields.add("第三賣出量");
          sporadicStockEntrustFields.add("第二買進價");
          sporadicStockEntrustFields.add("第二買進量");
          sporadicStockEntrustFields.add("第二賣出價");
          sporadicStockEntrustFields.add("第二賣出量");
          sporadicStockEntrustFields.add("第五買進價");
          sporadicStockEntrustFields.add("第五買進量");
          sporadicStockEntrustFields.add("第五賣出價");
          sporadicStockEntrustFields.add("第五賣出量");
          sporadicStockEntrustFields.add("第四買進價");
          sporadicStockEntrustFields.add("第四買進量");
          sporadicStockEntrustFields.add("第四賣出價");
          sporadicStockEntrustFields.add("第四賣出量");

          AdditionalInformationConfig sporadicStockEntrustConfig = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(SporadicStockEntrust.class),
            "SporadicStockEntrust",
            1,
            "SporadicStockCommodity",
            sporadicStockEntrustParser,
            sporadicStockEntrustFinder,
            null,
            sporadicStockEntrustFields,
            sporadicStockEntrustDependencies
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(SporadicStockEntrust.class), sporadicStockEntrustConfig);

          // ChipsKStockPicking lists its own class and takes StockCommodity as its companion name,
          // although its parser, finder and class come from their own package.
          final DataParser_ChipsKStockPicking_Impl chipsKStockPickingParser = new DataParser_ChipsKStockPicking_Impl();
          final TargetFinder_ChipsKStockPicking_Impl chipsKStockPickingFinder = new TargetFinder_ChipsKStockPicking_Impl();

          final ArrayList<KClass<?>> chipsKStockPickingDependencies = new ArrayList<>();

          chipsKStockPickingDependencies.add(JvmClassMappingKt.getKotlinClass(ChipsKStockPicking.class));

          // Eight names. Its time field is 時間, not the 交易時間 used by the calculation and tick
          // lists.
          final ArrayList<String> chipsKStockPickingFields = new ArrayList<>();
          chipsKStockPickingFields.add("傳輸序號");
          chipsKStockPickingFields.add("時間");
          chipsKStockPickingFields.add("標的");
          chipsKStockPickingFields.add("漲跌");
          chipsKStockPickingFields.add("漲跌幅");
          chipsKStockPickingFields.add("符合的即時條件");
          chipsKStockPickingFields.add("符合的盤後條件");
          chipsKStockPickingFields.add("股價");

          AdditionalInformationConfig chipsKStockPickingConfig = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(ChipsKStockPicking.class),
            "ChipsKStockPicking",
            1,
            "StockCommodity",
            chipsKStockPickingParser,
            chipsKStockPickingFinder,
            null,
            chipsKStockPickingFields,
            chipsKStockPickingDependencies
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(ChipsKStockPicking.class), chipsKStockPickingConfig);

          // StockCandlestick lists StockCalculation rather than its own class, like the other
          // plain-stock entries that follow.
          final DataParser_StockCandlestick_Impl stockCandlestickParser = new DataParser_StockCandlestick_Impl();
          final TargetFinder_StockCandlestick_Impl stockCandlestickFinder = new TargetFinder_StockCandlestick_Impl();

          final ArrayList<KClass<?>> stockCandlestickDependencies = new ArrayList<>();

          stockCandlestickDependencies.add(JvmClassMappingKt.getKotlinClass(StockCalculation.class));

          // Eleven names, repeated unchanged in the sporadic and emerging candlestick entries
          // below. Note the spelling 累積成交總量 here, distinct from the 累計成交量 used in the calculation
          // and tick lists.
          final ArrayList<String> stockCandlestickFields = new ArrayList<>();
          stockCandlestickFields.add("傳輸序號");
          stockCandlestickFields.add("區間成交總量");
          stockCandlestickFields.add("收盤價");
          stockCandlestickFields.add("時間");
          stockCandlestickFields.add("時間間隔");
          stockCandlestickFields.add("最低價");
          stockCandlestickFields.add("最高價");
          stockCandlestickFields.add("標的");
          stockCandlestickFields.add("索引");
          stockCandlestickFields.add("累積成交總量");
          stockCandlestickFields.add("開盤價");

          // The name string is the generic-looking text CandlestickChartTick<StockCommodity,
          // StockTick>, not the class name, and it is passed as written; nothing here checks it
          // against the class. The integer is 2, while the sporadic and emerging candlestick
          // entries pass 1.
          AdditionalInformationConfig stockCandlestickConfig = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(StockCandlestick.class),
            "CandlestickChartTick<StockCommodity, StockTick>",
            2,
            "StockCommodity",
            stockCandlestickParser,
            stockCandlestickFinder,
            null,
            stockCandlestickFields,
            stockCandlestickDependencies
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(StockCandlestick.class), stockCandlestickConfig);

          // StockAveragePrice lists StockCalculation. All five of its field names also appear in
          // the StockCalculation list.
          final DataParser_StockAveragePrice_Impl stockAveragePriceParser = new DataParser_StockAveragePrice_Impl();
          final TargetFinder_StockAveragePrice_Impl stockAveragePriceFinder = new TargetFinder_StockAveragePrice_Impl();

          final ArrayList<KClass<?>> stockAveragePriceDependencies = new ArrayList<>();

          stockAveragePriceDependencies.add(JvmClassMappingKt.getKotlinClass(StockCalculation.class));

          final ArrayList<String> stockAveragePriceFields = new ArrayList<>();
          stockAveragePriceFields.add("交易時間");
          stockAveragePriceFields.add("傳輸序號");
          stockAveragePriceFields.add("均價");
          stockAveragePriceFields.add("標的");
          stockAveragePriceFields.add("索引");

          // The name string follows the pattern TickAveragePrice<...> with StockTick inside. The
          // sporadic and emerging average-price entries use the same pattern with their own tick
          // names.
          AdditionalInformationConfig stockAveragePriceConfig = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(StockAveragePrice.class),
            "TickAveragePrice<StockTick>",
            1,
            "StockCommodity",
            stockAveragePriceParser,
            stockAveragePriceFinder,
            null,
            stockAveragePriceFields,
            stockAveragePriceDependencies
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(StockAveragePrice.class), stockAveragePriceConfig);

          // SporadicStockCandlestick uses the same eleven names as StockCandlestick but lists
          // SporadicStockCalculation, keeping it on the sporadic side of the table.
          final DataParser_SporadicStockCandlestick_Impl sporadicStockCandlestickParser = new DataParser_SporadicStockCandlestick_Impl();
          final TargetFinder_SporadicStockCandlestick_Impl sporadicStockCandlestickFinder = new TargetFinder_SporadicStockCandlestick_Impl();

          final ArrayList<KClass<?>> sporadicStockCandlestickDependencies = new ArrayList<>();

          sporadicStockCandlestickDependencies.add(JvmClassMappingKt.getKotlinClass(SporadicStockCalculation.class));

          final ArrayList<String> sporadicStockCandlestickFields = new ArrayList<>();
          sporadicStockCandlestickFields.add("傳輸序號");
          sporadicStockCandlestickFields.add("區間成交總量");
          sporadicStockCandlestickFields.add("收盤價");
          sporadicStockCandlestickFields.add("時間");
          sporadicStockCandlestickFields.add("時間間隔");
          sporadicStockCandlestickFields.add("最低價");
          sporadicStockCandlestickFields.add("最高價");
          sporadicStockCandlestickFields.add("標的");
          sporadicStockCandlestickFields.add("索引");
          sporadicStockCandlestickFields.add("累積成交總量");
          sporadicStockCandlestickFields.add("開盤價");

          // Integer 1 and companion SporadicStockCommodity. The name string keeps the
          // two-parameter CandlestickChartTick form with the sporadic commodity and tick names.
          AdditionalInformationConfig sporadicStockCandlestickConfig = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(SporadicStockCandlestick.class),
            "CandlestickChartTick<SporadicStockCommodity, SporadicStockTick>",
            1,
            "SporadicStockCommodity",
            sporadicStockCandlestickParser,
            sporadicStockCandlestickFinder,
            null,
            sporadicStockCandlestickFields,
            sporadicStockCandlestickDependencies
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(SporadicStockCandlestick.class), sporadicStockCandlestickConfig);

          // SporadicStockAveragePrice matches StockAveragePrice in its five field names. It lists
          // SporadicStockCalculation, uses TickAveragePrice<SporadicStockTick> as its name string
          // and takes SporadicStockCommodity as its companion name.
          final DataParser_SporadicStockAveragePrice_Impl sporadicStockAveragePriceParser = new DataParser_SporadicStockAveragePrice_Impl();
          final TargetFinder_SporadicStockAveragePrice_Impl sporadicStockAveragePriceFinder = new TargetFinder_SporadicStockAveragePrice_Impl();

          final ArrayList<KClass<?>> sporadicStockAveragePriceDependencies = new ArrayList<>();

          sporadicStockAveragePriceDependencies.add(JvmClassMappingKt.getKotlinClass(SporadicStockCalculation.class));

          final ArrayList<String> sporadicStockAveragePriceFields = new ArrayList<>();
          sporadicStockAveragePriceFields.add("交易時間");
          sporadicStockAveragePriceFields.add("傳輸序號");
          sporadicStockAveragePriceFields.add("均價");
          sporadicStockAveragePriceFields.add("標的");
          sporadicStockAveragePriceFields.add("索引");

          AdditionalInformationConfig sporadicStockAveragePriceConfig = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(SporadicStockAveragePrice.class),
            "TickAveragePrice<SporadicStockTick>",
            1,
            "SporadicStockCommodity",
            sporadicStockAveragePriceParser,
            sporadicStockAveragePriceFinder,
            null,
            sporadicStockAveragePriceFields,
            sporadicStockAveragePriceDependencies
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(SporadicStockAveragePrice.class), sporadicStockAveragePriceConfig);

          // StockPriceStatistics lists StockCalculation. Its six names all appear in the
          // SporadicStockCalculation list, including the three 總量 names.
          final DataParser_StockPriceStatistics_Impl stockPriceStatisticsParser = new DataParser_StockPriceStatistics_Impl();
          final TargetFinder_StockPriceStatistics_Impl stockPriceStatisticsFinder = new TargetFinder_StockPriceStatistics_Impl();

          final ArrayList<KClass<?>> stockPriceStatisticsDependencies = new ArrayList<>();

          stockPriceStatisticsDependencies.add(JvmClassMappingKt.getKotlinClass(StockCalculation.class));

          final ArrayList<String> stockPriceStatisticsFields = new ArrayList<>();
          stockPriceStatisticsFields.add("中立總量");
          stockPriceStatisticsFields.add("傳輸序號");
          stockPriceStatisticsFields.add("內盤總量");
          stockPriceStatisticsFields.add("即時成交價");
          stockPriceStatisticsFields.add("外盤總量");
          stockPriceStatisticsFields.add("標的");

          // The name string has the form PriceStatistics<StockTick>. The sporadic and emerging
          // variants below follow the same form with their own tick names.
          AdditionalInformationConfig stockPriceStatisticsConfig = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(StockPriceStatistics.class),
            "PriceStatistics<StockTick>",
            1,
            "StockCommodity",
            stockPriceStatisticsParser,
            stockPriceStatisticsFinder,
            null,
            stockPriceStatisticsFields,
            stockPriceStatisticsDependencies
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(StockPriceStatistics.class), stockPriceStatisticsConfig);

          // SporadicStockPriceStatistics repeats the six names of StockPriceStatistics and lists
          // SporadicStockCalculation.
          final DataParser_SporadicStockPriceStatistics_Impl sporadicStockPriceStatisticsParser = new DataParser_SporadicStockPriceStatistics_Impl();
          final TargetFinder_SporadicStockPriceStatistics_Impl sporadicStockPriceStatisticsFinder = new TargetFinder_SporadicStockPriceStatistics_Impl();

          final ArrayList<KClass<?>> sporadicStockPriceStatisticsDependencies = new ArrayList<>();

          sporadicStockPriceStatisticsDependencies.add(JvmClassMappingKt.getKotlinClass(SporadicStockCalculation.class));

          final ArrayList<String> sporadicStockPriceStatisticsFields = new ArrayList<>();
          sporadicStockPriceStatisticsFields.add("中立總量");
          sporadicStockPriceStatisticsFields.add("傳輸序號");
          sporadicStockPriceStatisticsFields.add("內盤總量");
          sporadicStockPriceStatisticsFields.add("即時成交價");
          sporadicStockPriceStatisticsFields.add("外盤總量");
          sporadicStockPriceStatisticsFields.add("標的");

          AdditionalInformationConfig sporadicStockPriceStatisticsConfig = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(SporadicStockPriceStatistics.class),
            "PriceStatistics<SporadicStockTick>",
            1,
            "SporadicStockCommodity",
            sporadicStockPriceStatisticsParser,
            sporadicStockPriceStatisticsFinder,
            null,
            sporadicStockPriceStatisticsFields,
            sporadicStockPriceStatisticsDependencies
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(SporadicStockPriceStatistics.class), sporadicStockPriceStatisticsConfig);

          // StockWholesalerRetail lists StockCalculation. This map holds no sporadic or emerging
          // entry of this kind.
          final DataParser_StockWholesalerRetail_Impl stockWholesalerRetailParser = new DataParser_StockWholesalerRetail_Impl();
          final TargetFinder_StockWholesalerRetail_Impl stockWholesalerRetailFinder = new TargetFinder_StockWholesalerRetail_Impl();

          final ArrayList<KClass<?>> stockWholesalerRetailDependencies = new ArrayList<>();

          stockWholesalerRetailDependencies.add(JvmClassMappingKt.getKotlinClass(StockCalculation.class));

          // Twelve names, each also present in the StockCalculation list: 交易時間, 傳輸序號, 標的, 索引, the
          // two 今日 counts and the six 該分鐘 counts.
          final ArrayList<String> stockWholesalerRetailFields = new ArrayList<>();
          stockWholesalerRetailFields.add("交易時間");
          stockWholesalerRetailFields.add("今日大戶買賣超累計張數");
          stockWholesalerRetailFields.add("今日散戶買賣超累計張數");
          stockWholesalerRetailFields.add("傳輸序號");
          stockWholesalerRetailFields.add("標的");
          stockWholesalerRetailFields.add("索引");
          stockWholesalerRetailFields.add("該分鐘大戶買張數");
          stockWholesalerRetailFields.add("該分鐘大戶買賣超張數");
          stockWholesalerRetailFields.add("該分鐘大戶賣張數");
          stockWholesalerRetailFields.add("該分鐘散戶買張數");
          stockWholesalerRetailFields.add("該分鐘散戶買賣超張數");
          stockWholesalerRetailFields.add("該分鐘散戶賣張數");

          AdditionalInformationConfig stockWholesalerRetailConfig = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(StockWholesalerRetail.class),
            "WholesalerRetail<StockTick>",
            1,
            "StockCommodity",
            stockWholesalerRetailParser,
            stockWholesalerRetailFinder,
            null,
            stockWholesalerRetailFields,
            stockWholesalerRetailDependencies
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(StockWholesalerRetail.class), stockWholesalerRetailConfig);

          // StockTick is keyed by its own class and named with its class name. Its name is the
          // text that appears inside the generic-looking name strings of the candlestick,
          // average-price, price-statistics and wholesaler entries above.
          final DataParser_StockTick_Impl stockTickParser = new DataParser_StockTick_Impl();
          final TargetFinder_StockTick_Impl stockTickFinder = new TargetFinder_StockTick_Impl();

          final ArrayList<KClass<?>> stockTickDependencies = new ArrayList<>();

          stockTickDependencies.add(JvmClassMappingKt.getKotlinClass(StockCalculation.class));

          // Eleven names, all contained in the StockCalculation list. The SporadicStockTick entry
          // below repeats the same eleven.
          final ArrayList<String> stockTickFields = new ArrayList<>();
          stockTickFields.add("交易時間");
          stockTickFields.add("傳輸序號");
          stockTickFields.add("內外盤旗標");
          stockTickFields.add("即時成交價");
          stockTickFields.add("即時成交量");
          stockTickFields.add("成交委買價");
          stockTickFields.add("成交委賣價");
          stockTickFields.add("標的");
          stockTickFields.add("漲跌");
          stockTickFields.add("漲跌幅");
          stockTickFields.add("累計成交量");

          AdditionalInformationConfig stockTickConfig = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(StockTick.class),
            "StockTick",
            1,
            "StockCommodity",
            stockTickParser,
            stockTickFinder,
            null,
            stockTickFields,
            stockTickDependencies
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(StockTick.class), stockTickConfig);

          // SporadicStockTick lists SporadicStockCalculation. Each of its eleven names appears in
          // the SporadicStockCalculation list.
          final DataParser_SporadicStockTick_Impl sporadicStockTickParser = new DataParser_SporadicStockTick_Impl();
          final TargetFinder_SporadicStockTick_Impl sporadicStockTickFinder = new TargetFinder_SporadicStockTick_Impl();

          final ArrayList<KClass<?>> sporadicStockTickDependencies = new ArrayList<>();

          sporadicStockTickDependencies.add(JvmClassMappingKt.getKotlinClass(SporadicStockCalculation.class));

          final ArrayList<String> sporadicStockTickFields = new ArrayList<>();
          sporadicStockTickFields.add("交易時間");
          sporadicStockTickFields.add("傳輸序號");
          sporadicStockTickFields.add("內外盤旗標");
          sporadicStockTickFields.add("即時成交價");
          sporadicStockTickFields.add("即時成交量");
          sporadicStockTickFields.add("成交委買價");
          sporadicStockTickFields.add("成交委賣價");
          sporadicStockTickFields.add("標的");
          sporadicStockTickFields.add("漲跌");
          sporadicStockTickFields.add("漲跌幅");
          sporadicStockTickFields.add("累計成交量");

          AdditionalInformationConfig sporadicStockTickConfig = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(SporadicStockTick.class),
            "SporadicStockTick",
            1,
            "SporadicStockCommodity",
            sporadicStockTickParser,
            sporadicStockTickFinder,
            null,
            sporadicStockTickFields,
            sporadicStockTickDependencies
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(SporadicStockTick.class), sporadicStockTickConfig);

          // ChipKContributionPoint is the first entry in the build order with a null companion
          // name. Its class-reference list is also empty.
          final DataParser_ChipKContributionPoint_Impl chipKContributionPointParser = new DataParser_ChipKContributionPoint_Impl();
          final TargetFinder_ChipKContributionPoint_Impl chipKContributionPointFinder = new TargetFinder_ChipKContributionPoint_Impl();

          final ArrayList<KClass<?>> chipKContributionPointDependencies = new ArrayList<>();

          // Three names. 是否成立 is shared with the two signal entries near the end, and 股票代號 is
          // shared with the operating entries.
          final ArrayList<String> chipKContributionPointFields = new ArrayList<>();
          chipKContributionPointFields.add("市值比重");
          chipKContributionPointFields.add("是否成立");
          chipKContributionPointFields.add("股票代號");

          AdditionalInformationConfig chipKContributionPointConfig = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(ChipKContributionPoint.class),
            "ChipKContributionPoint",
            1,
            null,
            chipKContributionPointParser,
            chipKContributionPointFinder,
            null,
            chipKContributionPointFields,
            chipKContributionPointDependencies
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(ChipKContributionPoint.class), chipKContributionPointConfig);

          // EmergingStockCommodity passes an empty class-reference list and uses its own name as
          // companion, as the other two commodity entries do.
          final DataParser_EmergingStockCommodity_Impl emergingStockCommodityParser = new DataParser_EmergingStockCommodity_Impl();
          final TargetFinder_EmergingStockCommodity_Impl emergingStockCommodityFinder = new TargetFinder_EmergingStockCommodity_Impl();

          final ArrayList<KClass<?>> emergingStockCommodityDependencies = new ArrayList<>();

          // Eight names: the StockCommodity list without 漲停價 and 跌停價, in the same relative order.
          final ArrayList<String> emergingStockCommodityFields = new ArrayList<>();
          emergingStockCommodityFields.add("參考價");
          emergingStockCommodityFields.add("商品名稱");
          emergingStockCommodityFields.add("市場別");
          emergingStockCommodityFields.add("收盤時間");
          emergingStockCommodityFields.add("標的");
          emergingStockCommodityFields.add("產業別");
          emergingStockCommodityFields.add("進階股票分類");
          emergingStockCommodityFields.add("開盤時間");

          // Integer 1, while StockCommodity and SporadicStockCommodity both pass 2.
          AdditionalInformationConfig emergingStockCommodityConfig = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(EmergingStockCommodity.class),
            "EmergingStockCommodity",
            1,
            "EmergingStockCommodity",
            emergingStockCommodityParser,
            emergingStockCommodityFinder,
            null,
            emergingStockCommodityFields,
            emergingStockCommodityDependencies
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(EmergingStockCommodity.class), emergingStockCommodityConfig);

          // EmergingStockCalculation lists its own class. The emerging average-price and
          // candlestick entries below list it.
          final DataParser_EmergingStockCalculation_Impl emergingStockCalculationParser = new DataParser_EmergingStockCalculation_Impl();
          final TargetFinder_EmergingStockCalculation_Impl emergingStockCalculationFinder = new TargetFinder_EmergingStockCalculation_Impl();

          final ArrayList<KClass<?>> emergingStockCalculationDependencies = new ArrayList<>();

          emergingStockCalculationDependencies.add(JvmClassMappingKt.getKotlinClass(EmergingStockCalculation.class));

          // 23 names. These are the StockCalculation list minus 索引, 預估放量比 and 預估量, so 26 − 3 = 23.
          final ArrayList<String> emergingStockCalculationFields = new ArrayList<>();
          emergingStockCalculationFields.add("交易時間");
          emergingStockCalculationFields.add("今日大戶買賣超累計張數");
          emergingStockCalculationFields.add("今日散戶買賣超累計張數");
          emergingStockCalculationFields.add("傳輸序號");
          emergingStockCalculationFields.add("內外盤旗標");
          emergingStockCalculationFields.add("即時成交價");
          emergingStockCalculationFields.add("即時成交量");
          emergingStockCalculationFields.add("均價");
          emergingStockCalculationFields.add("成交委買價");
          emergingStockCalculationFields.add("成交委賣價");
          emergingStockCalculationFields.add("最低價");
          emergingStockCalculationFields.add("最高價");
          emergingStockCalculationFields.add("標的");
          emergingStockCalculationFields.add("漲跌");
          emergingStockCalculationFields.add("漲跌幅");
          emergingStockCalculationFields.add("累計成交量");
          emergingStockCalculationFields.add("該分鐘大戶買張數");
          emergingStockCalculationFields.add("該分鐘大戶買賣超張數");
          emergingStockCalculationFields.add("該分鐘大戶賣張數");
          emergingStockCalculationFields.add("該分鐘散戶買張數");
          emergingStockCalculationFields.add("該分鐘散戶買賣超張數");
          emergingStockCalculationFields.add("該分鐘散戶賣張數");
          emergingStockCalculationFields.add("開盤價");

          AdditionalInformationConfig emergingStockCalculationConfig = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(EmergingStockCalculation.class),
            "EmergingStockCalculation",
            1,
            "EmergingStockCommodity",
            emergingStockCalculationParser,
            emergingStockCalculationFinder,
            null,
            emergingStockCalculationFields,
            emergingStockCalculationDependencies
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(EmergingStockCalculation.class), emergingStockCalculationConfig);

          // EmergingStockAveragePrice lists EmergingStockCalculation, uses
          // TickAveragePrice<EmergingStockTick> as its name string and takes
          // EmergingStockCommodity as companion.
          final DataParser_EmergingStockAveragePrice_Impl emergingStockAveragePriceParser = new DataParser_EmergingStockAveragePrice_Impl();
          final TargetFinder_EmergingStockAveragePrice_Impl emergingStockAveragePriceFinder = new TargetFinder_EmergingStockAveragePrice_Impl();

          final ArrayList<KClass<?>> emergingStockAveragePriceDependencies = new ArrayList<>();

          emergingStockAveragePriceDependencies.add(JvmClassMappingKt.getKotlinClass(EmergingStockCalculation.class));

          final ArrayList<String> emergingStockAveragePriceFields = new ArrayList<>();
          emergingStockAveragePriceFields.add("交易時間");
          emergingStockAveragePriceFields.add("傳輸序號");
          emergingStockAveragePriceFields.add("均價");
          emergingStockAveragePriceFields.add("標的");
          emergingStockAveragePriceFields.add("索引");

          AdditionalInformationConfig emergingStockAveragePriceConfig = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(EmergingStockAveragePrice.class),
            "TickAveragePrice<EmergingStockTick>",
            1,
            "EmergingStockCommodity",
            emergingStockAveragePriceParser,
            emergingStockAveragePriceFinder,
            null,
            emergingStockAveragePriceFields,
            emergingStockAveragePriceDependencies
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(EmergingStockAveragePrice.class), emergingStockAveragePriceConfig);

          // EmergingStockCandlestick lists EmergingStockCalculation and reuses the same eleven
          // candlestick names as the plain and sporadic entries.
          final DataParser_EmergingStockCandlestick_Impl emergingStockCandlestickParser = new DataParser_EmergingStockCandlestick_Impl();
          final TargetFinder_EmergingStockCandlestick_Impl emergingStockCandlestickFinder = new TargetFinder_EmergingStockCandlestick_Impl();

          final ArrayList<KClass<?>> emergingStockCandlestickDependencies = new ArrayList<>();

          emergingStockCandlestickDependencies.add(JvmClassMappingKt.getKotlinClass(EmergingStockCalculation.class));

          final ArrayList<String> emergingStockCandlestickFields = new ArrayList<>();
          emergingStockCandlestickFields.add("傳輸序號");
          emergingStockCandlestickFields.add("區間成交總量");
          emergingStockCandlestickFields.add("收盤價");
          emergingStockCandlestickFields.add("時間");
          emergingStockCandlestickFields.add("時間間隔");
          emergingStockCandlestickFields.add("最低價");
          emergingStockCandlestickFields.add("最高價");
          emergingStockCandlestickFields.add("標的");
          emergingStockCandlestickFields.add("索引");
          emergingStockCandlestickFields.add("累積成交總量");
          emergingStockCandlestickFields.add("開盤價");

          AdditionalInformationConfig emergingStockCandlestickConfig = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(EmergingStockCandlestick.class),
            "CandlestickChartTick<EmergingStockCommodity, EmergingStockTick>",
            1,
            "EmergingStockCommodity",
            emergingStockCandlestickParser,
            emergingStockCandlestickFinder,
            null,
            emergingStockCandlestickFields,
            emergingStockCandlestickDependencies
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(EmergingStockCandlestick.class), emergingStockCandlestickConfig);

          // EmergingStockEntrust uses the same 23 names as the other two entrust entries and an
          // empty class-reference list, with EmergingStockCommodity as companion.
          final DataParser_EmergingStockEntrust_Impl emergingStockEntrustParser = new DataParser_EmergingStockEntrust_Impl();
          final TargetFinder_EmergingStockEntrust_Impl emergingStockEntrustFinder = new TargetFinder_EmergingStockEntrust_Impl();

          final ArrayList<KClass<?>> emergingStockEntrustDependencies = new ArrayList<>();

          final ArrayList<String> emergingStockEntrustFields = new ArrayList<>();
          emergingStockEntrustFields.add("傳輸序號");
          emergingStockEntrustFields.add("揭示時間");
          emergingStockEntrustFields.add("標的");
          emergingStockEntrustFields.add("第一買進價");
          emergingStockEntrustFields.add("第一買進量");
          emergingStockEntrustFields.add("第一賣出價");
          emergingStockEntrustFields.add("第一賣出量");
          emergingStockEntrustFields.add("第三買進價");
          emergingStockEntrustFields.add("第三買進量");
          emergingStockEntrustFields.add("第三賣出價");
          emergingStockEntrustFields.add("第三賣出量");
          emergingStockEntrustFields.add("第二買進價");
          emergingStockEntrustFields.add("第二買進量");
          emergingStockEntrustFields.add("第二賣出價");
          emergingStockEntrustFields.add("第二賣出量");
          emergingStockEntrustFields.add("第五買進價");
          emergingStockEntrustFields.add("第五買進量");
          emergingStockEntrustFields.add("第五賣出價");
          emergingStockEntrustFields.add("第五賣出量");
          emergingStockEntrustFields.add("第四買進價");
          emergingStockEntrustFields.add("第四買進量");
          emergingStockEntrustFields.add("第四賣出價");
          emergingStockEntrustFields.add("第四賣出量");

          AdditionalInformationConfig emergingStockEntrustConfig = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(EmergingStockEntrust.class),
            "EmergingStockEntrust",
            1,
            "EmergingStockCommodity",
            emergingStockEntrustParser,
            emergingStockEntrustFinder,
            null,
            emergingStockEntrustFields,
            emergingStockEntrustDependencies
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(EmergingStockEntrust.class), emergingStockEntrustConfig);

          // EmergingStockPriceStatistics puts EmergingStockCommodity in its class-reference list.
          final DataParser_EmergingStockPriceStatistics_Impl emergingStockPriceStatisticsParser = new DataParser_EmergingStockPriceStatistics_Impl();
          final TargetFinder_EmergingStockPriceStatistics_Impl emergingStockPriceStatisticsFinder = new TargetFinder_EmergingStockPriceStatistics_Impl();

          final ArrayList<KClass<?>> emergingStockPriceStatisticsDependencies = new ArrayList<>();

          emergingStockPriceStatisticsDependencies.add(JvmClassMappingKt.getKotlinClass(EmergingStockCommodity.class));

          final ArrayList<String> emergingStockPriceStatisticsFields = new ArrayList<>();
          emergingStockPriceStatisticsFields.add("中立總量");
          emergingStockPriceStatisticsFields.add("傳輸序號");
          emergingStockPriceStatisticsFields.add("內盤總量");
          emergingStockPriceStatisticsFields.add("即時成交價");
          emergingStockPriceStatisticsFields.add("外盤總量");
          emergingStockPriceStatisticsFields.add("標的");

          // The name string is PriceStatistics<EmergingStockTick>. No EmergingStockTick entry is
          // registered in this map, so a getConfig call for such a class would return null.
          AdditionalInformationConfig emergingStockPriceStatisticsConfig = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(EmergingStockPriceStatistics.class),
            "PriceStatistics<EmergingStockTick>",
            1,
            "EmergingStockCommodity",
            emergingStockPriceStatisticsParser,
            emergingStockPriceStatisticsFinder,
            null,
            emergingStockPriceStatisticsFields,
            emergingStockPriceStatisticsDependencies
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(EmergingStockPriceStatistics.class), emergingStockPriceStatisticsConfig);

          // ConceptStockCalculation lists its own class and passes a null companion name.
          final DataParser_ConceptStockCalculation_Impl conceptStockCalculationParser = new DataParser_ConceptStockCalculation_Impl();
          final TargetFinder_ConceptStockCalculation_Impl conceptStockCalculationFinder = new TargetFinder_ConceptStockCalculation_Impl();

          final ArrayList<KClass<?>> conceptStockCalculationDependencies = new ArrayList<>();

          conceptStockCalculationDependencies.add(JvmClassMappingKt.getKotlinClass(ConceptStockCalculation.class));

          // Twelve names: a subset of the StockCalculation list without the order-side,
          // per-minute, index and estimate names.
          final ArrayList<String> conceptStockCalculationFields = new ArrayList<>();
          conceptStockCalculationFields.add("交易時間");
          conceptStockCalculationFields.add("傳輸序號");
          conceptStockCalculationFields.add("即時成交價");
          conceptStockCalculationFields.add("即時成交量");
          conceptStockCalculationFields.add("均價");
          conceptStockCalculationFields.add("最低價");
          conceptStockCalculationFields.add("最高價");
          conceptStockCalculationFields.add("標的");
          conceptStockCalculationFields.add("漲跌");
          conceptStockCalculationFields.add("漲跌幅");
          conceptStockCalculationFields.add("累計成交量");
          conceptStockCalculationFields.add("開盤價");

          AdditionalInformationConfig conceptStockCalculationConfig = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(ConceptStockCalculation.class),
            "ConceptStockCalculation",
            1,
            null,
            conceptStockCalculationParser,
            conceptStockCalculationFinder,
            null,
            conceptStockCalculationFields,
            conceptStockCalculationDependencies
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(ConceptStockCalculation.class), conceptStockCalculationConfig);

          // The ISignal parser and finder come from the revenuewebsocket use-case package, unlike
          // the Signal entry near the end, whose classes come from the data_additionalinformation
          // model package.
          final DataParser_ISignal_Impl iSignalParser = new DataParser_ISignal_Impl();
          final TargetFinder_ISignal_Impl iSignalFinder = new TargetFinder_ISignal_Impl();

          final ArrayList<KClass<?>> iSignalDependencies = new ArrayList<>();

          iSignalDependencies.add(JvmClassMappingKt.getKotlinClass(ISignal.class));

          // Four names, identical to the Signal list further down.
          final ArrayList<String> iSignalFields = new ArrayList<>();
          iSignalFields.add("是否成立");
          iSignalFields.add("標的");
          iSignalFields.add("訊號時間");
          iSignalFields.add("訊號頻道");

          // Name string ISignal, integer 1, null companion, and a class-reference list holding
          // ISignal itself.
          AdditionalInformationConfig iSignalConfig = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(ISignal.class),
            "ISignal",
            1,
            null,
            iSignalParser,
            iSignalFinder,
            null,
            iSignalFields,
            iSignalDependencies
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(ISignal.class), iSignalConfig);

          // Only a parser is created for OperatingAppBasicInformation. The sixth constructor
          // argument below is null, so this config holds no finder from this class. The same is
          // true of every operating entry that follows.
          final DataParser_OperatingAppBasicInformation_Impl operatingAppBasicInformationParser = new DataParser_OperatingAppBasicInformation_Impl();

          final ArrayList<KClass<?>> operatingAppBasicInformationDependencies = new ArrayList<>();

          operatingAppBasicInformationDependencies.add(JvmClassMappingKt.getKotlinClass(OperatingAppBasicInformation.class));

          // Sixteen names. _公告T_4收盤價 comes first because its leading underscore sorts before the
          // CJK characters. 預估累計合併營收(億元) comes last.
          final ArrayList<String> operatingAppBasicInformationFields = new ArrayList<>();
          operatingAppBasicInformationFields.add("_公告T_4收盤價");
          operatingAppBasicInformationFields.add("公司實際成長率");
          operatingAppBasicInformationFields.add("公告前三日漲幅");
          operatingAppBasicInformationFields.add("公告日");
          operatingAppBasicInformationFields.add("單月營收億元");
          operatingAppBasicInformationFields.add("年月");
          operatingAppBasicInformationFields.add("成本價");
          operatingAppBasicInformationFields.add("月營收YOY%");
          operatingAppBasicInformationFields.add("機構預估成長率");
          operatingAppBasicInformationFields.add("營收創N月新高");
          operatingAppBasicInformationFields.add("營收創新高");
          operatingAppBasicInformationFields.add("累計YOY%");
          operatingAppBasicInformationFields.add("累計營收億元");
          operatingAppBasicInformationFields.add("股票代號");
          operatingAppBasicInformationFields.add("股票名稱");
          operatingAppBasicInformationFields.add("預估累計合併營收(億元)");

          // Integer 3 and a companion name equal to the type's own name, while every other
          // operating entry passes null.
          AdditionalInformationConfig operatingAppBasicInformationConfig = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(OperatingAppBasicInformation.class),
            "OperatingAppBasicInformation",
            3,
            "OperatingAppBasicInformation",
            operatingAppBasicInformationParser,
            null,
            null,
            operatingAppBasicInformationFields,
            operatingAppBasicInformationDependencies
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(OperatingAppBasicInformation.class), operatingAppBasicInformationConfig);

          // OperatingAppBasicInformationNextMonth repeats the sixteen names, the integer 3 and the
          // own-name companion of OperatingAppBasicInformation. It lists its own class and has no
          // finder.
          final DataParser_OperatingAppBasicInformationNextMonth_Impl operatingAppBasicInformationNextMonthParser = new DataParser_OperatingAppBasicInformationNextMonth_Impl();

          final ArrayList<KClass<?>> operatingAppBasicInformationNextMonthDependencies = new ArrayList<>();

          operatingAppBasicInformationNextMonthDependencies.add(JvmClassMappingKt.getKotlinClass(OperatingAppBasicInformationNextMonth.class));

          final ArrayList<String> operatingAppBasicInformationNextMonthFields = new ArrayList<>();
          operatingAppBasicInformationNextMonthFields.add("_公告T_4收盤價");
          operatingAppBasicInformationNextMonthFields.add("公司實際成長率");
          operatingAppBasicInformationNextMonthFields.add("公告前三日漲幅");
          operatingAppBasicInformationNextMonthFields.add("公告日");
          operatingAppBasicInformationNextMonthFields.add("單月營收億元");
          operatingAppBasicInformationNextMonthFields.add("年月");
          operatingAppBasicInformationNextMonthFields.add("成本價");
          operatingAppBasicInformationNextMonthFields.add("月營收YOY%");
          operatingAppBasicInformationNextMonthFields.add("機構預估成長率");
          operatingAppBasicInformationNextMonthFields.add("營收創N月新高");
          operatingAppBasicInformationNextMonthFields.add("營收創新高");
          operatingAppBasicInformationNextMonthFields.add("累計YOY%");
          operatingAppBasicInformationNextMonthFields.add("累計營收億元");
          operatingAppBasicInformationNextMonthFields.add("股票代號");
          operatingAppBasicInformationNextMonthFields.add("股票名稱");
          operatingAppBasicInformationNextMonthFields.add("預估累計合併營收(億元)");

          AdditionalInformationConfig operatingAppBasicInformationNextMonthConfig = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(OperatingAppBasicInformationNextMonth.class),
            "OperatingAppBasicInformationNextMonth",
            3,
            "OperatingAppBasicInformationNextMonth",
            operatingAppBasicInformationNextMonthParser,
            null,
            null,
            operatingAppBasicInformationNextMonthFields,
            operatingAppBasicInformationNextMonthDependencies
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(OperatingAppBasicInformationNextMonth.class), operatingAppBasicInformationNextMonthConfig);

          // OperatingIncomeStockPage has no finder, no class references and a null companion.
          final DataParser_OperatingIncomeStockPage_Impl operatingIncomeStockPageParser = new DataParser_OperatingIncomeStockPage_Impl();

          final ArrayList<KClass<?>> operatingIncomeStockPageDependencies = new ArrayList<>();

          // Twelve names. Several, such as 單月營收億元, 年月 and 累計YOY%, match names in the
          // OperatingAppBasicInformation list, while 月收盤, 月營收MOM% and 備註 appear only here.
          final ArrayList<String> operatingIncomeStockPageFields = new ArrayList<>();
          operatingIncomeStockPageFields.add("備註");
          operatingIncomeStockPageFields.add("單月營收億元");
          operatingIncomeStockPageFields.add("年月");
          operatingIncomeStockPageFields.add("月收盤");
          operatingIncomeStockPageFields.add("月營收MOM%");
          operatingIncomeStockPageFields.add("月營收YOY%");
          operatingIncomeStockPageFields.add("營收創N月新高");
          operatingIncomeStockPageFields.add("營收創新高");
          operatingIncomeStockPageFields.add("累計YOY%");
          operatingIncomeStockPageFields.add("累計營收億元");
          operatingIncomeStockPageFields.add("股票代號");
          operatingIncomeStockPageFields.add("股票名稱");

          AdditionalInformationConfig operatingIncomeStockPageConfig = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(OperatingIncomeStockPage.class),
            "OperatingIncomeStockPage",
            1,
            null,
            operatingIncomeStockPageParser,
            null,
            null,
            operatingIncomeStockPageFields,
            operatingIncomeStockPageDependencies
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(OperatingIncomeStockPage.class), operatingIncomeStockPageConfig);

          // OperatingIncomePriceSalesRatioEvaluation has a parser only and an empty
          // class-reference list.
          final DataParser_OperatingIncomePriceSalesRatioEvaluation_Impl operatingIncomePriceSalesRatioEvaluationParser = new DataParser_OperatingIncomePriceSalesRatioEvaluation_Impl();

          final ArrayList<KClass<?>> operatingIncomePriceSalesRatioEvaluationDependencies = new ArrayList<>();

          // Seven names, pairing each of three price names with a matching 倍數 name, plus 年月: 3 × 2
          // + 1 = 7.
          final ArrayList<String> operatingIncomePriceSalesRatioEvaluationFields = new ArrayList<>();
          operatingIncomePriceSalesRatioEvaluationFields.add("便宜價");
          operatingIncomePriceSalesRatioEvaluationFields.add("便宜價倍數");
          operatingIncomePriceSalesRatioEvaluationFields.add("合理價");
          operatingIncomePriceSalesRatioEvaluationFields.add("合理價倍數");
          operatingIncomePriceSalesRatioEvaluationFields.add("年月");
          operatingIncomePriceSalesRatioEvaluationFields.add("昂貴價");
          operatingIncomePriceSalesRatioEvaluationFields.add("昂貴價倍數");

          AdditionalInformationConfig operatingIncomePriceSalesRatioEvaluationConfig = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(OperatingIncomePriceSalesRatioEvaluation.class),
            "OperatingIncomePriceSalesRatioEvaluation",
            1,
            null,
            operatingIncomePriceSalesRatioEvaluationParser,
            null,
            null,
            operatingIncomePriceSalesRatioEvaluationFields,
            operatingIncomePriceSalesRatioEvaluationDependencies
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(OperatingIncomePriceSalesRatioEvaluation.class), operatingIncomePriceSalesRatioEvaluationConfig);

          // OperatingIncomeDailyRemuneration lists its own class and has no finder.
          final DataParser_OperatingIncomeDailyRemuneration_Impl operatingIncomeDailyRemunerationParser = new DataParser_OperatingIncomeDailyRemuneration_Impl();

          final ArrayList<KClass<?>> operatingIncomeDailyRemunerationDependencies = new ArrayList<>();

          operatingIncomeDailyRemunerationDependencies.add(JvmClassMappingKt.getKotlinClass(OperatingIncomeDailyRemuneration.class));

          // Two names, the shortest field list in this map.
          final ArrayList<String> operatingIncomeDailyRemunerationFields = new ArrayList<>();
          operatingIncomeDailyRemunerationFields.add("日報酬率%");
          operatingIncomeDailyRemunerationFields.add("日期");

          AdditionalInformationConfig operatingIncomeDailyRemunerationConfig = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(OperatingIncomeDailyRemuneration.class),
            "OperatingIncomeDailyRemuneration",
            1,
            null,
            operatingIncomeDailyRemunerationParser,
            null,
            null,
            operatingIncomeDailyRemunerationFields,
            operatingIncomeDailyRemunerationDependencies
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(OperatingIncomeDailyRemuneration.class), operatingIncomeDailyRemunerationConfig);

          // OperatingIncomeDayInformation lists its own class, has no finder and passes a null
          // companion.
          final DataParser_OperatingIncomeDayInformation_Impl operatingIncomeDayInformationParser = new DataParser_OperatingIncomeDayInformation_Impl();

          final ArrayList<KClass<?>> operatingIncomeDayInformationDependencies = new ArrayList<>();

          operatingIncomeDayInformationDependencies.add(JvmClassMappingKt.getKotlinClass(OperatingIncomeDayInformation.class));

          final ArrayList<String> operatingIncomeDayInformationFields = new ArrayList<>();
          operatingIncomeDayInformationFields.add("2018以來報酬%");
          operatingIncomeDayInformationFields.add("2018以來年報酬%");
          operatingIncomeDayInformationFields.add("持有天數");
          operatingIncomeDayInformationFields.add("換股日期");
          operatingIncomeDayInformationFields.add("最新指數");
          operatingIncomeDayInformationFields.add("本期報酬%");
          operatingIncomeDayInformationFields.add("漲跌");
          operatingIncomeDayInformationFields.add("漲跌%");

          AdditionalInformationConfig operatingIncomeDayInformationConfig = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(OperatingIncomeDayInformation.class),
            "OperatingIncomeDayInformation",
            1,
            null,
            operatingIncomeDayInformationParser,
            null,
            null,
            operatingIncomeDayInformationFields,
            operatingIncomeDayInformationDependencies
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(OperatingIncomeDayInformation.class), operatingIncomeDayInformationConfig);

          // OperatingIncomePickStockNewHighGrowth lists its own class and passes 2 as its integer,
          // the only operating entries besides the two AppBasic ones not to pass 1.
          final DataParser_OperatingIncomePickStockNewHighGrowth_Impl operatingIncomePickStockNewHighGrowthParser = new DataParser_OperatingIncomePickStockNewHighGrowth_Impl();

          final ArrayList<KClass<?>> operatingIncomePickStockNewHighGrowthDependencies = new ArrayList<>();

          operatingIncomePickStockNewHighGrowthDependencies.add(JvmClassMappingKt.getKotlinClass(OperatingIncomePickStockNewHighGrowth.class));

          // Four names, shared exactly with the OperatingIncomePickStockNewNewHigh entry below.
          final ArrayList<String> operatingIncomePickStockNewHighGrowthFields = new ArrayList<>();
          operatingIncomePickStockNewHighGrowthFields.add("年月");
          operatingIncomePickStockNewHighGrowthFields.add("新進榜");
          operatingIncomePickStockNewHighGrowthFields.add("日期");
          operatingIncomePickStockNewHighGrowthFields.add("股票代號");

          AdditionalInformationConfig operatingIncomePickStockNewHighGrowthConfig = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(OperatingIncomePickStockNewHighGrowth.class),
            "OperatingIncomePickStockNewHighGrowth",
            2,
            null,
            operatingIncomePickStockNewHighGrowthParser,
            null,
            null,
            operatingIncomePickStockNewHighGrowthFields,
            operatingIncomePickStockNewHighGrowthDependencies
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(OperatingIncomePickStockNewHighGrowth.class), operatingIncomePickStockNewHighGrowthConfig);

          // OperatingIncomePickStockNewNewHigh matches the entry above in its names, its integer
          // 2, its null companion and its missing finder. It differs only in class, parser and
          // name string.
          final DataParser_OperatingIncomePickStockNewNewHigh_Impl operatingIncomePickStockNewNewHighParser = new DataParser_OperatingIncomePickStockNewNewHigh_Impl();

          final ArrayList<KClass<?>> operatingIncomePickStockNewNewHighDependencies = new ArrayList<>();

          operatingIncomePickStockNewNewHighDependencies.add(JvmClassMappingKt.getKotlinClass(OperatingIncomePickStockNewNewHigh.class));

          final ArrayList<String> operatingIncomePickStockNewNewHighFields = new ArrayList<>();
          operatingIncomePickStockNewNewHighFields.add("年月");
          operatingIncomePickStockNewNewHighFields.add("新進榜");
          operatingIncomePickStockNewNewHighFields.add("日期");
          operatingIncomePickStockNewNewHighFields.add("股票代號");

          AdditionalInformationConfig operatingIncomePickStockNewNewHighConfig = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(OperatingIncomePickStockNewNewHigh.class),
            "OperatingIncomePickStockNewNewHigh",
            2,
            null,
            operatingIncomePickStockNewNewHighParser,
            null,
            null,
            operatingIncomePickStockNewNewHighFields,
            operatingIncomePickStockNewNewHighDependencies
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(OperatingIncomePickStockNewNewHigh.class), operatingIncomePickStockNewNewHighConfig);

          // OperatingIncomeThisMonth has a parser only, an empty class-reference list and a null
          // companion.
          final DataParser_OperatingIncomeThisMonth_Impl operatingIncomeThisMonthParser = new DataParser_OperatingIncomeThisMonth_Impl();

          final ArrayList<KClass<?>> operatingIncomeThisMonthDependencies = new ArrayList<>();

          // Nineteen names. The OperatingIncomeLastMonth entry below repeats them in the same
          // order.
          final ArrayList<String> operatingIncomeThisMonthFields = new ArrayList<>();
          operatingIncomeThisMonthFields.add("YoY連N月增");
          operatingIncomeThisMonthFields.add("創N月高");
          operatingIncomeThisMonthFields.add("創新高");
          operatingIncomeThisMonthFields.add("去年單月合併營收(億)");
          operatingIncomeThisMonthFields.add("去年累計合併營收(億)");
          operatingIncomeThisMonthFields.add("單月YoY%");
          operatingIncomeThisMonthFields.add("單月營收(億)");
          operatingIncomeThisMonthFields.add("月變動MoM%");
          operatingIncomeThisMonthFields.add("營收連N月增");
          operatingIncomeThisMonthFields.add("累計YoY%");
          operatingIncomeThisMonthFields.add("累計YoY連N月增");
          operatingIncomeThisMonthFields.add("累計營收(億)");
          operatingIncomeThisMonthFields.add("細產業別");
          operatingIncomeThisMonthFields.add("股票代號");
          operatingIncomeThisMonthFields.add("股票名稱");
          operatingIncomeThisMonthFields.add("近12月YoY%");
          operatingIncomeThisMonthFields.add("近12月營收(億)");
          operatingIncomeThisMonthFields.add("近3月YoY%");
          operatingIncomeThisMonthFields.add("近3月營收(億)");

          AdditionalInformationConfig operatingIncomeThisMonthConfig = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(OperatingIncomeThisMonth.class),
            "OperatingIncomeThisMonth",
            1,
            null,
            operatingIncomeThisMonthParser,
            null,
            null,
            operatingIncomeThisMonthFields,
            operatingIncomeThisMonthDependencies
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(OperatingIncomeThisMonth.class), operatingIncomeThisMonthConfig);

          // OperatingIncomeLastMonth mirrors OperatingIncomeThisMonth in every argument except
          // class, parser and name string.
          final DataParser_OperatingIncomeLastMonth_Impl operatingIncomeLastMonthParser = new DataParser_OperatingIncomeLastMonth_Impl();

          final ArrayList<KClass<?>> operatingIncomeLastMonthDependencies = new ArrayList<>();

          final ArrayList<String> operatingIncomeLastMonthFields = new ArrayList<>();
          operatingIncomeLastMonthFields.add("YoY連N月增");
          operatingIncomeLastMonthFields.add("創N月高");
          operatingIncomeLastMonthFields.add("創新高");
          operatingIncomeLastMonthFields.add("去年單月合併營收(億)");
          operatingIncomeLastMonthFields.add("去年累計合併營收(億)");
          operatingIncomeLastMonthFields.add("單月YoY%");
          operatingIncomeLastMonthFields.add("單月營收(億)");
          operatingIncomeLastMonthFields.add("月變動MoM%");
          operatingIncomeLastMonthFields.add("營收連N月增");
          operatingIncomeLastMonthFields.add("累計YoY%");
          operatingIncomeLastMonthFields.add("累計YoY連N月增");
          operatingIncomeLastMonthFields.add("累計營收(億)");
          operatingIncomeLastMonthFields.add("細產業別");
          operatingIncomeLastMonthFields.add("股票代號");
          operatingIncomeLastMonthFields.add("股票名稱");
          operatingIncomeLastMonthFields.add("近12月YoY%");
          operatingIncomeLastMonthFields.add("近12月營收(億)");
          operatingIncomeLastMonthFields.add("近3月YoY%");
          operatingIncomeLastMonthFields.add("近3月營收(億)");

          AdditionalInformationConfig operatingIncomeLastMonthConfig = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(OperatingIncomeLastMonth.class),
            "OperatingIncomeLastMonth",
            1,
            null,
            operatingIncomeLastMonthParser,
            null,
            null,
            operatingIncomeLastMonthFields,
            operatingIncomeLastMonthDependencies
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(OperatingIncomeLastMonth.class), operatingIncomeLastMonthConfig);

          // Signal entry. Its field list is built before its class-reference list, the reverse of
          // the entries above. The order has no effect, since both lists are only handed to the
          // constructor.
          final SignalDataParserImpl signalParser = new SignalDataParserImpl();
          final SignalTargetFinderImpl signalFinder = new SignalTargetFinderImpl();

          final ArrayList<String> signalFields = new ArrayList<>();
          signalFields.add("是否成立");
          signalFields.add("標的");
          signalFields.add("訊號時間");
          signalFields.add("訊號頻道");

          final ArrayList<KClass<?>> signalDependencies = new ArrayList<>();

          // The name string is ISignal, the same text as the ISignal entry above, but the key is
          // the Signal class. getConfig with Signal and getConfig with ISignal therefore return
          // two different config objects carrying the same name, and getAllConfigs returns both.
          AdditionalInformationConfig signalConfig = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(Signal.class),
            "ISignal",
            1,
            null,
            signalParser,
            signalFinder,
            null,
            signalFields,
            signalDependencies
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(Signal.class), signalConfig);

          // MarketDataCacheValidTime takes its parser and finder from the
          // data_additionalinformation model package, like Signal.
          final MarketDataCacheValidTimeDataParserImpl marketDataCacheValidTimeParser = new MarketDataCacheValidTimeDataParserImpl();
          final MarketDataCacheValidTimeTargetFinderImpl marketDataCacheValidTimeFinder = new MarketDataCacheValidTimeTargetFinderImpl();

          // Three names, listed in code-point order as elsewhere.
          final ArrayList<String> marketDataCacheValidTimeFields = new ArrayList<>();
          marketDataCacheValidTimeFields.add("到期時間");
          marketDataCacheValidTimeFields.add("商品類型");
          marketDataCacheValidTimeFields.add("開始時間");

          final ArrayList<KClass<?>> marketDataCacheValidTimeDependencies = new ArrayList<>();

          AdditionalInformationConfig marketDataCacheValidTimeConfig = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(MarketDataCacheValidTime.class),
            "MarketDataCacheValidTime",
            1,
            null,
            marketDataCacheValidTimeParser,
            marketDataCacheValidTimeFinder,
            null,
            marketDataCacheValidTimeFields,
            marketDataCacheValidTimeDependencies
          );

          // Last put of the build. The local map now holds 37 entries.
          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(MarketDataCacheValidTime.class), marketDataCacheValidTimeConfig);
          // Publishing with a volatile write must remain the final step inside the null check.
          // Assigning earlier would let the lock-free read in another thread return a map that is
          // still being filled.
          _configMap = concurrentHashMap;
        }
        // Reads the field while still holding the lock. It is non-null on both paths into this
        // point: either this thread just built it, or another thread built it while this one
        // waited.
        return _configMap;
      }
    }
  }

  // Returns the config registered for the given KClass, or null when the type is not one of the 37
  // keys. A null argument makes ConcurrentHashMap.get throw NullPointerException. Example: passing
  // the KClass of StockTick returns the config named StockTick, with integer 1 and companion
  // StockCommodity.
  @Override
  public AdditionalInformationConfig getConfig(final KClass<?> type) {
    // Goes through getConfigMap rather than reading the field, so the first call on any thread
    // triggers the build or waits for it.
    final ConcurrentHashMap<KClass<?>, AdditionalInformationConfig> configMap = getConfigMap();
    return configMap.get(type);
  }

  // Copies every config into a new ArrayList, so a caller may sort or change the list without
  // affecting the map; the config objects themselves stay shared. The order follows
  // ConcurrentHashMap iteration, not the order of the puts, so callers should not rely on any
  // position.
  @Override
  public List<AdditionalInformationConfig> getAllConfigs() {
    final ConcurrentHashMap<KClass<?>, AdditionalInformationConfig> configMap = getConfigMap();
    return new ArrayList<>(configMap.values());
  }
}
