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
 * Registry of AdditionalInformationConfig entries, one per data type, keyed by that type's KClass.
 * Entries are built lazily on the first lookup and then reused for the life of this instance.
 */
@SuppressWarnings({"unchecked", "deprecation", "all"})
public final class WebSocketConfigHelper_Impl extends WebSocketConfigHelper {
  // Holds null until the first call to getConfigMap(). It is volatile so that a thread reading it
  // outside the lock sees a map that was fully filled before it was published.
  private volatile ConcurrentHashMap<KClass<?>, AdditionalInformationConfig> _configMap;

  // Builds nothing here. All entries are created on the first getConfig() or getAllConfigs() call,
  // so constructing the helper costs nothing.
  public WebSocketConfigHelper_Impl() {
  }

  // Lazy, thread-safe initialisation using double-checked locking. Every caller gets the same map
  // instance, and its entries are built exactly once per helper instance, even when several
  // threads race on the first call.
  private ConcurrentHashMap<KClass<?>, AdditionalInformationConfig> getConfigMap() {
    // Fast path. Once the map is published, no lock is taken again.
    if (_configMap != null) {
      return _configMap;
    } else {
      // Locks on this instance. Any other code that synchronizes on the helper will contend with
      // the first build.
      synchronized(this) {
        // Checked again under the lock because another thread may have built and published the map
        // while this one waited. Without this check the entries would be built twice, and a caller
        // could receive a map different from the one another caller already holds.
        if(_configMap == null) {

          // Filled in a local variable and assigned to the field only at the end. A reader on the
          // unlocked fast path therefore never sees a map that is only partly populated.
          ConcurrentHashMap<KClass<?> , AdditionalInformationConfig> concurrentHashMap = new ConcurrentHashMap<>();

          // Each entry follows the same pattern. Create a parser and usually a target finder, list
          // the dependency types and the field names, build the config, then put it into the map
          // under the same KClass that is passed as the config's first argument. Each parser and
          // finder instance is created once and handed out on every later lookup, so one instance
          // may be used by several threads.
          final DataParser_StockCommodity_Impl dataParserImpl = new DataParser_StockCommodity_Impl();
          final TargetFinder_StockCommodity_Impl targetFinderImpl = new TargetFinder_StockCommodity_Impl();

          // Left empty for this entry, so StockCommodity lists no dependency.
          final ArrayList<KClass<?>> dependencies = new ArrayList<>();

          // Field names are the exact keys this entry works with. Renaming, dropping or adding one
          // changes which fields the entry covers.
          final ArrayList<String> fields = new ArrayList<>();
          fields.add("參考價");
          fields.add("商品名稱");
          fields.add("市場別");
          fields.add("收盤時間");
          fields.add("標的");
          fields.add("漲停價");
          fields.add("產業別");
          fields.add("跌停價");
          fields.add("進階股票分類");
          fields.add("開盤時間");

          // Arguments, in order: the type, a name string, an int that takes the values 1, 2 or 3
          // across entries, a second name string or null, the parser, the finder or null, a value
          // that is null in every entry here, the fields, and the dependencies.
          AdditionalInformationConfig config = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(StockCommodity.class),
            "StockCommodity",
            2,
            "StockCommodity",
            dataParserImpl,
            targetFinderImpl,
            null,
            fields,
            dependencies
          );

          // Keyed by KClass and not by the name string. Two entries may share a name string and
          // still be separate, as the Signal entry near the end shows. Putting a second config
          // under an existing KClass replaces the first one without any warning.
          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(StockCommodity.class), config);

          final DataParser_StockCalculation_Impl dataParserImpl1 = new DataParser_StockCalculation_Impl();
          final TargetFinder_StockCalculation_Impl targetFinderImpl1 = new TargetFinder_StockCalculation_Impl();

          // The dependencies list may name the entry's own type. StockCalculation lists itself
          // here.
          final ArrayList<KClass<?>> dependencies1 = new ArrayList<>();

          dependencies1.add(JvmClassMappingKt.getKotlinClass(StockCalculation.class));

          // Contains the tick and per-minute fields. StockWholesalerRetail and StockTick below use
          // subsets of these same names.
          final ArrayList<String> fields1 = new ArrayList<>();
          fields1.add("交易時間");
          fields1.add("今日大戶買賣超累計張數");
          fields1.add("今日散戶買賣超累計張數");
          fields1.add("傳輸序號");
          fields1.add("內外盤旗標");
          fields1.add("即時成交價");
          fields1.add("即時成交量");
          fields1.add("均價");
          fields1.add("成交委買價");
          fields1.add("成交委賣價");
          fields1.add("最低價");
          fields1.add("最高價");
          fields1.add("標的");
          fields1.add("漲跌");
          fields1.add("漲跌幅");
          fields1.add("索引");
          fields1.add("累計成交量");
          fields1.add("該分鐘大戶買張數");
          fields1.add("該分鐘大戶買賣超張數");
          fields1.add("該分鐘大戶賣張數");
          fields1.add("該分鐘散戶買張數");
          fields1.add("該分鐘散戶買賣超張數");
          fields1.add("該分鐘散戶賣張數");
          fields1.add("開盤價");
          fields1.add("預估放量比");
          fields1.add("預估量");

          // The fourth argument names StockCommodity. Every Stock* entry below that has a non-null
          // fourth argument uses the same name.
          AdditionalInformationConfig config1 = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(StockCalculation.class),
            "StockCalculation",
            3,
            "StockCommodity",
            dataParserImpl1,
            targetFinderImpl1,
            null,
            fields1,
            dependencies1
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(StockCalculation.class), config1);

          final DataParser_SporadicStockCommodity_Impl dataParserImpl2 = new DataParser_SporadicStockCommodity_Impl();
          final TargetFinder_SporadicStockCommodity_Impl targetFinderImpl2 = new TargetFinder_SporadicStockCommodity_Impl();

          final ArrayList<KClass<?>> dependencies2 = new ArrayList<>();

          // Identical names, in the same order, to the StockCommodity list above. Change both
          // lists together if they must stay aligned.
          final ArrayList<String> fields2 = new ArrayList<>();
          fields2.add("參考價");
          fields2.add("商品名稱");
          fields2.add("市場別");
          fields2.add("收盤時間");
          fields2.add("標的");
          fields2.add("漲停價");
          fields2.add("產業別");
          fields2.add("跌停價");
          fields2.add("進階股票分類");
          fields2.add("開盤時間");

          // The name string and the fourth argument are both "SporadicStockCommodity". This
          // mirrors how the StockCommodity entry names itself.
          AdditionalInformationConfig config2 = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(SporadicStockCommodity.class),
            "SporadicStockCommodity",
            2,
            "SporadicStockCommodity",
            dataParserImpl2,
            targetFinderImpl2,
            null,
            fields2,
            dependencies2
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(SporadicStockCommodity.class), config2);

          final DataParser_SporadicStockCalculation_Impl dataParserImpl3 = new DataParser_SporadicStockCalculation_Impl();
          final TargetFinder_SporadicStockCalculation_Impl targetFinderImpl3 = new TargetFinder_SporadicStockCalculation_Impl();

          final ArrayList<KClass<?>> dependencies3 = new ArrayList<>();

          // Lists its own type, following the same pattern as StockCalculation.
          dependencies3.add(JvmClassMappingKt.getKotlinClass(SporadicStockCalculation.class));

          // Differs from the StockCalculation list. It adds 中立總量, 內盤總量 and 外盤總量. It leaves out the
          // per-minute and daily-accumulated fields, as well as 索引, 預估放量比 and 預估量.
          final ArrayList<String> fields3 = new ArrayList<>();
          fields3.add("中立總量");
          fields3.add("交易時間");
          fields3.add("傳輸序號");
          fields3.add("內外盤旗標");
          fields3.add("內盤總量");
          fields3.add("即時成交價");
          fields3.add("即時成交量");
          fields3.add("均價");
          fields3.add("外盤總量");
          fields3.add("成交委買價");
          fields3.add("成交委賣價");
          fields3.add("最低價");
          fields3.add("最高價");
          fields3.add("標的");
          fields3.add("漲跌");
          fields3.add("漲跌幅");
          fields3.add("累計成交量");
          fields3.add("開盤價");

          AdditionalInformationConfig config3 = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(SporadicStockCalculation.class),
            "SporadicStockCalculation",
            1,
            "SporadicStockCommodity",
            dataParserImpl3,
            targetFinderImpl3,
            null,
            fields3,
            dependencies3
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(SporadicStockCalculation.class), config3);

          final DataParser_StockEntrust_Impl dataParserImpl4 = new DataParser_StockEntrust_Impl();
          final TargetFinder_StockEntrust_Impl targetFinderImpl4 = new TargetFinder_StockEntrust_Impl();

          final ArrayList<KClass<?>> dependencies4 = new ArrayList<>();

          // The Sporadic and Emerging entrust entries below use this same list of 23 names in the
          // same order: 傳輸序號, 揭示時間, 標的, then a price and a volume on each side for five levels.
          final ArrayList<String> fields4 = new ArrayList<>();
          fields4.add("傳輸序號");
          fields4.add("揭示時間");
          fields4.add("標的");
          fields4.add("第一買進價");
          fields4.add("第一買進量");
          fields4.add("第一賣出價");
          fields4.add("第一賣出量");
          fields4.add("第三買進價");
          fields4.add("第三買進量");
          fields4.add("第三賣出價");
          fields4.add("第三賣出量");
          fields4.add("第二買進價");
          fields4.add("第二買進量");
          fields4.add("第二賣出價");
          fields4.add("第二賣出量");
          fields4.add("第五買進價");
          fields4.add("第五買進量");
          fields4.add("第五賣出價");
          fields4.add("第五賣出量");
          fields4.add("第四買進價");
          fields4.add("第四買進量");
          fields4.add("第四賣出價");
          fields4.add("第四賣出量");

          AdditionalInformationConfig config4 = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(StockEntrust.class),
            "StockEntrust",
            1,
            "StockCommodity",
            dataParserImpl4,
            targetFinderImpl4,
            null,
            fields4,
            dependencies4
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(StockEntrust.class), config4);

          final DataParser_SporadicStockEntrust_Impl dataParserImpl5 = new DataParser_SporadicStockEntrust_Impl();
          final TargetFinder_SporadicStockEntrust_Impl targetFinderImpl5 = new TargetFinder_SporadicStockEntrust_Impl();

          final ArrayList<KClass<?>> dependencies5 = new ArrayList<>();

          final ArrayList<String> fields5 = new ArrayList<>();
          fields5.add("傳輸序號");
          fields5.add("揭示時間");
          fields5.add("標的");
          fields5.add("第一買進價");
          fields5.add("第一買進量");
          fields5.add("第一賣出價");
          fields5.add("第一賣出量");
          fields5.add("第三買進價");
          fields5.add("第三買進量");
          fields5.add("第三賣出價");
          fields5.add("第三賣出量");
          fields5.add("第二買進價");
          fields5.add("第二買進量");
          fields5.add("第二賣出價");
          fields5.add("第二賣出量");
          fields5.add("第五買進價");
          fields5.add("第五買進量");
          fields5.add("第五賣出價");
          fields5.add("第五賣出量");
          fields5.add("第四買進價");
          fields5.add("第四買進量");
          fields5.add("第四賣出價");
          fields5.add("第四賣出量");

          AdditionalInformationConfig config5 = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(SporadicStockEntrust.class),
            "SporadicStockEntrust",
            1,
            "SporadicStockCommodity",
            dataParserImpl5,
            targetFinderImpl5,
            null,
            fields5,
            dependencies5
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(SporadicStockEntrust.class), config5);

          final DataParser_ChipsKStockPicking_Impl dataParserImpl6 = new DataParser_ChipsKStockPicking_Impl();
          final TargetFinder_ChipsKStockPicking_Impl targetFinderImpl6 = new TargetFinder_ChipsKStockPicking_Impl();

          final ArrayList<KClass<?>> dependencies6 = new ArrayList<>();

          // Lists its own type as a dependency.
          dependencies6.add(JvmClassMappingKt.getKotlinClass(ChipsKStockPicking.class));

          final ArrayList<String> fields6 = new ArrayList<>();
          fields6.add("傳輸序號");
          fields6.add("時間");
          fields6.add("標的");
          fields6.add("漲跌");
          fields6.add("漲跌幅");
          fields6.add("符合的即時條件");
          fields6.add("符合的盤後條件");
          fields6.add("股價");

          AdditionalInformationConfig config6 = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(ChipsKStockPicking.class),
            "ChipsKStockPicking",
            1,
            "StockCommodity",
            dataParserImpl6,
            targetFinderImpl6,
            null,
            fields6,
            dependencies6
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(ChipsKStockPicking.class), config6);

          final DataParser_StockCandlestick_Impl dataParserImpl7 = new DataParser_StockCandlestick_Impl();
          final TargetFinder_StockCandlestick_Impl targetFinderImpl7 = new TargetFinder_StockCandlestick_Impl();

          final ArrayList<KClass<?>> dependencies7 = new ArrayList<>();

          // Depends on StockCalculation instead of on its own type. StockAveragePrice,
          // StockPriceStatistics, StockWholesalerRetail and StockTick below follow the same
          // pattern.
          dependencies7.add(JvmClassMappingKt.getKotlinClass(StockCalculation.class));

          final ArrayList<String> fields7 = new ArrayList<>();
          fields7.add("傳輸序號");
          fields7.add("區間成交總量");
          fields7.add("收盤價");
          fields7.add("時間");
          fields7.add("時間間隔");
          fields7.add("最低價");
          fields7.add("最高價");
          fields7.add("標的");
          fields7.add("索引");
          fields7.add("累積成交總量");
          fields7.add("開盤價");

          // The name string can be a generic-looking label that differs from the class name.
          // Lookups ignore it because the map key is the KClass.
          AdditionalInformationConfig config7 = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(StockCandlestick.class),
            "CandlestickChartTick<StockCommodity, StockTick>",
            2,
            "StockCommodity",
            dataParserImpl7,
            targetFinderImpl7,
            null,
            fields7,
            dependencies7
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(StockCandlestick.class), config7);

          final DataParser_StockAveragePrice_Impl dataParserImpl8 = new DataParser_StockAveragePrice_Impl();
          final TargetFinder_StockAveragePrice_Impl targetFinderImpl8 = new TargetFinder_StockAveragePrice_Impl();

          final ArrayList<KClass<?>> dependencies8 = new ArrayList<>();

          dependencies8.add(JvmClassMappingKt.getKotlinClass(StockCalculation.class));

          final ArrayList<String> fields8 = new ArrayList<>();
          fields8.add("交易時間");
          fields8.add("傳輸序號");
          fields8.add("均價");
          fields8.add("標的");
          fields8.add("索引");

          AdditionalInformationConfig config8 = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(StockAveragePrice.class),
            "TickAveragePrice<StockTick>",
            1,
            "StockCommodity",
            dataParserImpl8,
            targetFinderImpl8,
            null,
            fields8,
            dependencies8
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(StockAveragePrice.class), config8);

          final DataParser_SporadicStockCandlestick_Impl dataParserImpl9 = new DataParser_SporadicStockCandlestick_Impl();
          final TargetFinder_SporadicStockCandlestick_Impl targetFinderImpl9 = new TargetFinder_SporadicStockCandlestick_Impl();

          final ArrayList<KClass<?>> dependencies9 = new ArrayList<>();

          // Depends on SporadicStockCalculation, matching the Stock/StockCalculation pairing used
          // above.
          dependencies9.add(JvmClassMappingKt.getKotlinClass(SporadicStockCalculation.class));

          // Identical names to the StockCandlestick list, which keeps the candlestick entries for
          // each market aligned.
          final ArrayList<String> fields9 = new ArrayList<>();
          fields9.add("傳輸序號");
          fields9.add("區間成交總量");
          fields9.add("收盤價");
          fields9.add("時間");
          fields9.add("時間間隔");
          fields9.add("最低價");
          fields9.add("最高價");
          fields9.add("標的");
          fields9.add("索引");
          fields9.add("累積成交總量");
          fields9.add("開盤價");

          AdditionalInformationConfig config9 = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(SporadicStockCandlestick.class),
            "CandlestickChartTick<SporadicStockCommodity, SporadicStockTick>",
            1,
            "SporadicStockCommodity",
            dataParserImpl9,
            targetFinderImpl9,
            null,
            fields9,
            dependencies9
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(SporadicStockCandlestick.class), config9);

          final DataParser_SporadicStockAveragePrice_Impl dataParserImpl10 = new DataParser_SporadicStockAveragePrice_Impl();
          final TargetFinder_SporadicStockAveragePrice_Impl targetFinderImpl10 = new TargetFinder_SporadicStockAveragePrice_Impl();

          final ArrayList<KClass<?>> dependencies10 = new ArrayList<>();

          dependencies10.add(JvmClassMappingKt.getKotlinClass(SporadicStockCalculation.class));

          final ArrayList<String> fields10 = new ArrayList<>();
          fields10.add("交易時間");
          fields10.add("傳輸序號");
          fields10.add("均價");
          fields10.add("標的");
          fields10.add("索引");

          AdditionalInformationConfig config10 = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(SporadicStockAveragePrice.class),
            "TickAveragePrice<SporadicStockTick>",
            1,
            "SporadicStockCommodity",
            dataParserImpl10,
            targetFinderImpl10,
            null,
            fields10,
            dependencies10
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(SporadicStockAveragePrice.class), config10);

          final DataParser_StockPriceStatistics_Impl dataParserImpl11 = new DataParser_StockPriceStatistics_Impl();
          final TargetFinder_StockPriceStatistics_Impl targetFinderImpl11 = new TargetFinder_StockPriceStatistics_Impl();

          final ArrayList<KClass<?>> dependencies11 = new ArrayList<>();

          dependencies11.add(JvmClassMappingKt.getKotlinClass(StockCalculation.class));

          // This list of six names is shared by the Sporadic and Emerging price-statistics
          // entries.
          final ArrayList<String> fields11 = new ArrayList<>();
          fields11.add("中立總量");
          fields11.add("傳輸序號");
          fields11.add("內盤總量");
          fields11.add("即時成交價");
          fields11.add("外盤總量");
          fields11.add("標的");

          AdditionalInformationConfig config11 = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(StockPriceStatistics.class),
            "PriceStatistics<StockTick>",
            1,
            "StockCommodity",
            dataParserImpl11,
            targetFinderImpl11,
            null,
            fields11,
            dependencies11
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(StockPriceStatistics.class), config11);

          final DataParser_SporadicStockPriceStatistics_Impl dataParserImpl12 = new DataParser_SporadicStockPriceStatistics_Impl();
          final TargetFinder_SporadicStockPriceStatistics_Impl targetFinderImpl12 = new TargetFinder_SporadicStockPriceStatistics_Impl();

          final ArrayList<KClass<?>> dependencies12 = new ArrayList<>();

          dependencies12.add(JvmClassMappingKt.getKotlinClass(SporadicStockCalculation.class));

          final ArrayList<String> fields12 = new ArrayList<>();
          fields12.add("中立總量");
          fields12.add("傳輸序號");
          fields12.add("內盤總量");
          fields12.add("即時成交價");
          fields12.add("外盤總量");
          fields12.add("標的");

          AdditionalInformationConfig config12 = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(SporadicStockPriceStatistics.class),
            "PriceStatistics<SporadicStockTick>",
            1,
            "SporadicStockCommodity",
            dataParserImpl12,
            targetFinderImpl12,
            null,
            fields12,
            dependencies12
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(SporadicStockPriceStatistics.class), config12);

          final DataParser_StockWholesalerRetail_Impl dataParserImpl13 = new DataParser_StockWholesalerRetail_Impl();
          final TargetFinder_StockWholesalerRetail_Impl targetFinderImpl13 = new TargetFinder_StockWholesalerRetail_Impl();

          final ArrayList<KClass<?>> dependencies13 = new ArrayList<>();

          dependencies13.add(JvmClassMappingKt.getKotlinClass(StockCalculation.class));

          // A subset of the StockCalculation list. It keeps the time, sequence, target and index
          // fields plus all of the per-minute and daily-accumulated fields.
          final ArrayList<String> fields13 = new ArrayList<>();
          fields13.add("交易時間");
          fields13.add("今日大戶買賣超累計張數");
          fields13.add("今日散戶買賣超累計張數");
          fields13.add("傳輸序號");
          fields13.add("標的");
          fields13.add("索引");
          fields13.add("該分鐘大戶買張數");
          fields13.add("該分鐘大戶買賣超張數");
          fields13.add("該分鐘大戶賣張數");
          fields13.add("該分鐘散戶買張數");
          fields13.add("該分鐘散戶買賣超張數");
          fields13.add("該分鐘散戶賣張數");

          AdditionalInformationConfig config13 = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(StockWholesalerRetail.class),
            "WholesalerRetail<StockTick>",
            1,
            "StockCommodity",
            dataParserImpl13,
            targetFinderImpl13,
            null,
            fields13,
            dependencies13
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(StockWholesalerRetail.class), config13);

          final DataParser_StockTick_Impl dataParserImpl14 = new DataParser_StockTick_Impl();
          final TargetFinder_StockTick_Impl targetFinderImpl14 = new TargetFinder_StockTick_Impl();

          final ArrayList<KClass<?>> dependencies14 = new ArrayList<>();

          dependencies14.add(JvmClassMappingKt.getKotlinClass(StockCalculation.class));

          // A subset of the StockCalculation list, without the average, high, low, open, index,
          // per-minute and estimate fields. SporadicStockTick below uses the same list.
          final ArrayList<String> fields14 = new ArrayList<>();
          fields14.add("交易時間");
          fields14.add("傳輸序號");
          fields14.add("內外盤旗標");
          fields14.add("即時成交價");
          fields14.add("即時成交量");
          fields14.add("成交委買價");
          fields14.add("成交委賣價");
          fields14.add("標的");
          fields14.add("漲跌");
          fields14.add("漲跌幅");
          fields14.add("累計成交量");

          AdditionalInformationConfig config14 = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(StockTick.class),
            "StockTick",
            1,
            "StockCommodity",
            dataParserImpl14,
            targetFinderImpl14,
            null,
            fields14,
            dependencies14
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(StockTick.class), config14);

          final DataParser_SporadicStockTick_Impl dataParserImpl15 = new DataParser_SporadicStockTick_Impl();
          final TargetFinder_SporadicStockTick_Impl targetFinderImpl15 = new TargetFinder_SporadicStockTick_Impl();

          final ArrayList<KClass<?>> dependencies15 = new ArrayList<>();

          dependencies15.add(JvmClassMappingKt.getKotlinClass(SporadicStockCalculation.class));

          final ArrayList<String> fields15 = new ArrayList<>();
          fields15.add("交易時間");
          fields15.add("傳輸序號");
          fields15.add("內外盤旗標");
          fields15.add("即時成交價");
          fields15.add("即時成交量");
          fields15.add("成交委買價");
          fields15.add("成交委賣價");
          fields15.add("標的");
          fields15.add("漲跌");
          fields15.add("漲跌幅");
          fields15.add("累計成交量");

          AdditionalInformationConfig config15 = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(SporadicStockTick.class),
            "SporadicStockTick",
            1,
            "SporadicStockCommodity",
            dataParserImpl15,
            targetFinderImpl15,
            null,
            fields15,
            dependencies15
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(SporadicStockTick.class), config15);

          final DataParser_ChipKContributionPoint_Impl dataParserImpl16 = new DataParser_ChipKContributionPoint_Impl();
          final TargetFinder_ChipKContributionPoint_Impl targetFinderImpl16 = new TargetFinder_ChipKContributionPoint_Impl();

          final ArrayList<KClass<?>> dependencies16 = new ArrayList<>();

          final ArrayList<String> fields16 = new ArrayList<>();
          fields16.add("市值比重");
          fields16.add("是否成立");
          fields16.add("股票代號");

          // The fourth argument is null here. ChipKContributionPoint has no commodity name, and
          // neither does any entry from ConceptStockCalculation onward.
          AdditionalInformationConfig config16 = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(ChipKContributionPoint.class),
            "ChipKContributionPoint",
            1,
            null,
            dataParserImpl16,
            targetFinderImpl16,
            null,
            fields16,
            dependencies16
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(ChipKContributionPoint.class), config16);

          final DataParser_EmergingStockCommodity_Impl dataParserImpl17 = new DataParser_EmergingStockCommodity_Impl();
          final TargetFinder_EmergingStockCommodity_Impl targetFinderImpl17 = new TargetFinder_EmergingStockCommodity_Impl();

          final ArrayList<KClass<?>> dependencies17 = new ArrayList<>();

          // This is the StockCommodity list without 漲停價 and 跌停價. The rest is in the same order.
          final ArrayList<String> fields17 = new ArrayList<>();
          fields17.add("參考價");
          fields17.add("商品名稱");
          fields17.add("市場別");
          fields17.add("收盤時間");
          fields17.add("標的");
          fields17.add("產業別");
          fields17.add("進階股票分類");
          fields17.add("開盤時間");

          AdditionalInformationConfig config17 = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(EmergingStockCommodity.class),
            "EmergingStockCommodity",
            1,
            "EmergingStockCommodity",
            dataParserImpl17,
            targetFinderImpl17,
            null,
            fields17,
            dependencies17
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(EmergingStockCommodity.class), config17);

          final DataParser_EmergingStockCalculation_Impl dataParserImpl18 = new DataParser_EmergingStockCalculation_Impl();
          final TargetFinder_EmergingStockCalculation_Impl targetFinderImpl18 = new TargetFinder_EmergingStockCalculation_Impl();

          final ArrayList<KClass<?>> dependencies18 = new ArrayList<>();

          dependencies18.add(JvmClassMappingKt.getKotlinClass(EmergingStockCalculation.class));

          // This is the StockCalculation list without 索引, 預估放量比 and 預估量.
          final ArrayList<String> fields18 = new ArrayList<>();
          fields18.add("交易時間");
          fields18.add("今日大戶買賣超累計張數");
          fields18.add("今日散戶買賣超累計張數");
          fields18.add("傳輸序號");
          fields18.add("內外盤旗標");
          fields18.add("即時成交價");
          fields18.add("即時成交量");
          fields18.add("均價");
          fields18.add("成交委買價");
          fields18.add("成交委賣價");
          fields18.add("最低價");
          fields18.add("最高價");
          fields18.add("標的");
          fields18.add("漲跌");
          fields18.add("漲跌幅");
          fields18.add("累計成交量");
          fields18.add("該分鐘大戶買張數");
          fields18.add("該分鐘大戶買賣超張數");
          fields18.add("該分鐘大戶賣張數");
          fields18.add("該分鐘散戶買張數");
          fields18.add("該分鐘散戶買賣超張數");
          fields18.add("該分鐘散戶賣張數");
          fields18.add("開盤價");

          AdditionalInformationConfig config18 = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(EmergingStockCalculation.class),
            "EmergingStockCalculation",
            1,
            "EmergingStockCommodity",
            dataParserImpl18,
            targetFinderImpl18,
            null,
            fields18,
            dependencies18
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(EmergingStockCalculation.class), config18);

          final DataParser_EmergingStockAveragePrice_Impl dataParserImpl19 = new DataParser_EmergingStockAveragePrice_Impl();
          final TargetFinder_EmergingStockAveragePrice_Impl targetFinderImpl19 = new TargetFinder_EmergingStockAveragePrice_Impl();

          final ArrayList<KClass<?>> dependencies19 = new ArrayList<>();

          dependencies19.add(JvmClassMappingKt.getKotlinClass(EmergingStockCalculation.class));

          final ArrayList<String> fields19 = new ArrayList<>();
          fields19.add("交易時間");
          fields19.add("傳輸序號");
          fields19.add("均價");
          fields19.add("標的");
          fields19.add("索引");

          AdditionalInformationConfig config19 = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(EmergingStockAveragePrice.class),
            "TickAveragePrice<EmergingStockTick>",
            1,
            "EmergingStockCommodity",
            dataParserImpl19,
            targetFinderImpl19,
            null,
            fields19,
            dependencies19
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(EmergingStockAveragePrice.class), config19);

          final DataParser_EmergingStockCandlestick_Impl dataParserImpl20 = new DataParser_EmergingStockCandlestick_Impl();
          final TargetFinder_EmergingStockCandlestick_Impl targetFinderImpl20 = new TargetFinder_EmergingStockCandlestick_Impl();

          final ArrayList<KClass<?>> dependencies20 = new ArrayList<>();

          dependencies20.add(JvmClassMappingKt.getKotlinClass(EmergingStockCalculation.class));

          final ArrayList<String> fields20 = new ArrayList<>();
          fields20.add("傳輸序號");
          fields20.add("區間成交總量");
          fields20.add("收盤價");
          fields20.add("時間");
          fields20.add("時間間隔");
          fields20.add("最低價");
          fields20.add("最高價");
          fields20.add("標的");
          fields20.add("索引");
          fields20.add("累積成交總量");
          fields20.add("開盤價");

          AdditionalInformationConfig config20 = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(EmergingStockCandlestick.class),
            "CandlestickChartTick<EmergingStockCommodity, EmergingStockTick>",
            1,
            "EmergingStockCommodity",
            dataParserImpl20,
            targetFinderImpl20,
            null,
            fields20,
            dependencies20
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(EmergingStockCandlestick.class), config20);

          final DataParser_EmergingStockEntrust_Impl dataParserImpl21 = new DataParser_EmergingStockEntrust_Impl();
          final TargetFinder_EmergingStockEntrust_Impl targetFinderImpl21 = new TargetFinder_EmergingStockEntrust_Impl();

          final ArrayList<KClass<?>> dependencies21 = new ArrayList<>();

          final ArrayList<String> fields21 = new ArrayList<>();
          fields21.add("傳輸序號");
          fields21.add("揭示時間");
          fields21.add("標的");
          fields21.add("第一買進價");
          fields21.add("第一買進量");
          fields21.add("第一賣出價");
          fields21.add("第一賣出量");
          fields21.add("第三買進價");
          fields21.add("第三買進量");
          fields21.add("第三賣出價");
          fields21.add("第三賣出量");
          fields21.add("第二買進價");
          fields21.add("第二買進量");
          fields21.add("第二賣出價");
          fields21.add("第二賣出量");
          fields21.add("第五買進價");
          fields21.add("第五買進量");
          fields21.add("第五賣出價");
          fields21.add("第五賣出量");
          fields21.add("第四買進價");
          fields21.add("第四買進量");
          fields21.add("第四賣出價");
          fields21.add("第四賣出量");

          AdditionalInformationConfig config21 = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(EmergingStockEntrust.class),
            "EmergingStockEntrust",
            1,
            "EmergingStockCommodity",
            dataParserImpl21,
            targetFinderImpl21,
            null,
            fields21,
            dependencies21
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(EmergingStockEntrust.class), config21);

          final DataParser_EmergingStockPriceStatistics_Impl dataParserImpl22 = new DataParser_EmergingStockPriceStatistics_Impl();
          final TargetFinder_EmergingStockPriceStatistics_Impl targetFinderImpl22 = new TargetFinder_EmergingStockPriceStatistics_Impl();

          final ArrayList<KClass<?>> dependencies22 = new ArrayList<>();

          dependencies22.add(JvmClassMappingKt.getKotlinClass(EmergingStockCommodity.class));

          final ArrayList<String> fields22 = new ArrayList<>();
          fields22.add("中立總量");
          fields22.add("傳輸序號");
          fields22.add("內盤總量");
          fields22.add("即時成交價");
          fields22.add("外盤總量");
          fields22.add("標的");

          AdditionalInformationConfig config22 = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(EmergingStockPriceStatistics.class),
            "PriceStatistics<EmergingStockTick>",
            1,
            "EmergingStockCommodity",
            dataParserImpl22,
            targetFinderImpl22,
            null,
            fields22,
            dependencies22
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(EmergingStockPriceStatistics.class), config22);

          final DataParser_ConceptStockCalculation_Impl dataParserImpl23 = new DataParser_ConceptStockCalculation_Impl();
          final TargetFinder_ConceptStockCalculation_Impl targetFinderImpl23 = new TargetFinder_ConceptStockCalculation_Impl();

          final ArrayList<KClass<?>> dependencies23 = new ArrayList<>();

          dependencies23.add(JvmClassMappingKt.getKotlinClass(ConceptStockCalculation.class));

          final ArrayList<String> fields23 = new ArrayList<>();
          fields23.add("交易時間");
          fields23.add("傳輸序號");
          fields23.add("即時成交價");
          fields23.add("即時成交量");
          fields23.add("均價");
          fields23.add("最低價");
          fields23.add("最高價");
          fields23.add("標的");
          fields23.add("漲跌");
          fields23.add("漲跌幅");
          fields23.add("累計成交量");
          fields23.add("開盤價");

          // Lists its own type as a dependency and passes null as the fourth argument.
          AdditionalInformationConfig config23 = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(ConceptStockCalculation.class),
            "ConceptStockCalculation",
            1,
            null,
            dataParserImpl23,
            targetFinderImpl23,
            null,
            fields23,
            dependencies23
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(ConceptStockCalculation.class), config23);

          // The ISignal parser and finder. The Signal entry near the end uses a separate parser
          // and finder, even though it has the same name string and the same fields.
          final DataParser_ISignal_Impl dataParserImpl24 = new DataParser_ISignal_Impl();
          final TargetFinder_ISignal_Impl targetFinderImpl24 = new TargetFinder_ISignal_Impl();

          final ArrayList<KClass<?>> dependencies24 = new ArrayList<>();

          dependencies24.add(JvmClassMappingKt.getKotlinClass(ISignal.class));

          final ArrayList<String> fields24 = new ArrayList<>();
          fields24.add("是否成立");
          fields24.add("標的");
          fields24.add("訊號時間");
          fields24.add("訊號頻道");

          AdditionalInformationConfig config24 = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(ISignal.class),
            "ISignal",
            1,
            null,
            dataParserImpl24,
            targetFinderImpl24,
            null,
            fields24,
            dependencies24
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(ISignal.class), config24);

          // No target finder is created for this entry or for the Operating* entries that follow.
          // Each of them passes null as the sixth argument.
          final DataParser_OperatingAppBasicInformation_Impl dataParserImpl25 = new DataParser_OperatingAppBasicInformation_Impl();

          final ArrayList<KClass<?>> dependencies25 = new ArrayList<>();

          dependencies25.add(JvmClassMappingKt.getKotlinClass(OperatingAppBasicInformation.class));

          // OperatingAppBasicInformationNextMonth below uses these same 16 names in the same
          // order.
          final ArrayList<String> fields25 = new ArrayList<>();
          fields25.add("_公告T_4收盤價");
          fields25.add("公司實際成長率");
          fields25.add("公告前三日漲幅");
          fields25.add("公告日");
          fields25.add("單月營收億元");
          fields25.add("年月");
          fields25.add("成本價");
          fields25.add("月營收YOY%");
          fields25.add("機構預估成長率");
          fields25.add("營收創N月新高");
          fields25.add("營收創新高");
          fields25.add("累計YOY%");
          fields25.add("累計營收億元");
          fields25.add("股票代號");
          fields25.add("股票名稱");
          fields25.add("預估累計合併營收(億元)");

          // Both name strings equal the class name, and the finder argument is null.
          AdditionalInformationConfig config25 = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(OperatingAppBasicInformation.class),
            "OperatingAppBasicInformation",
            3,
            "OperatingAppBasicInformation",
            dataParserImpl25,
            null,
            null,
            fields25,
            dependencies25
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(OperatingAppBasicInformation.class), config25);

          final DataParser_OperatingAppBasicInformationNextMonth_Impl dataParserImpl26 = new DataParser_OperatingAppBasicInformationNextMonth_Impl();

          final ArrayList<KClass<?>> dependencies26 = new ArrayList<>();

          dependencies26.add(JvmClassMappingKt.getKotlinClass(OperatingAppBasicInformationNextMonth.class));

          final ArrayList<String> fields26 = new ArrayList<>();
          fields26.add("_公告T_4收盤價");
          fields26.add("公司實際成長率");
          fields26.add("公告前三日漲幅");
          fields26.add("公告日");
          fields26.add("單月營收億元");
          fields26.add("年月");
          fields26.add("成本價");
          fields26.add("月營收YOY%");
          fields26.add("機構預估成長率");
          fields26.add("營收創N月新高");
          fields26.add("營收創新高");
          fields26.add("累計YOY%");
          fields26.add("累計營收億元");
          fields26.add("股票代號");
          fields26.add("股票名稱");
          fields26.add("預估累計合併營收(億元)");

          AdditionalInformationConfig config26 = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(OperatingAppBasicInformationNextMonth.class),
            "OperatingAppBasicInformationNextMonth",
            3,
            "OperatingAppBasicInformationNextMonth",
            dataParserImpl26,
            null,
            null,
            fields26,
            dependencies26
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(OperatingAppBasicInformationNextMonth.class), config26);

          // No dependencies are added, so this entry starts with an empty list.
          // OperatingIncomePriceSalesRatioEvaluation, OperatingIncomeThisMonth and
          // OperatingIncomeLastMonth below do the same.
          final DataParser_OperatingIncomeStockPage_Impl dataParserImpl27 = new DataParser_OperatingIncomeStockPage_Impl();

          final ArrayList<KClass<?>> dependencies27 = new ArrayList<>();

          final ArrayList<String> fields27 = new ArrayList<>();
          fields27.add("備註");
          fields27.add("單月營收億元");
          fields27.add("年月");
          fields27.add("月收盤");
          fields27.add("月營收MOM%");
          fields27.add("月營收YOY%");
          fields27.add("營收創N月新高");
          fields27.add("營收創新高");
          fields27.add("累計YOY%");
          fields27.add("累計營收億元");
          fields27.add("股票代號");
          fields27.add("股票名稱");

          AdditionalInformationConfig config27 = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(OperatingIncomeStockPage.class),
            "OperatingIncomeStockPage",
            1,
            null,
            dataParserImpl27,
            null,
            null,
            fields27,
            dependencies27
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(OperatingIncomeStockPage.class), config27);

          final DataParser_OperatingIncomePriceSalesRatioEvaluation_Impl dataParserImpl28 = new DataParser_OperatingIncomePriceSalesRatioEvaluation_Impl();

          final ArrayList<KClass<?>> dependencies28 = new ArrayList<>();

          final ArrayList<String> fields28 = new ArrayList<>();
          fields28.add("便宜價");
          fields28.add("便宜價倍數");
          fields28.add("合理價");
          fields28.add("合理價倍數");
          fields28.add("年月");
          fields28.add("昂貴價");
          fields28.add("昂貴價倍數");

          AdditionalInformationConfig config28 = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(OperatingIncomePriceSalesRatioEvaluation.class),
            "OperatingIncomePriceSalesRatioEvaluation",
            1,
            null,
            dataParserImpl28,
            null,
            null,
            fields28,
            dependencies28
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(OperatingIncomePriceSalesRatioEvaluation.class), config28);

          final DataParser_OperatingIncomeDailyRemuneration_Impl dataParserImpl29 = new DataParser_OperatingIncomeDailyRemuneration_Impl();

          final ArrayList<KClass<?>> dependencies29 = new ArrayList<>();

          dependencies29.add(JvmClassMappingKt.getKotlinClass(OperatingIncomeDailyRemuneration.class));

          final ArrayList<String> fields29 = new ArrayList<>();
          fields29.add("日報酬率%");
          fields29.add("日期");

          AdditionalInformationConfig config29 = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(OperatingIncomeDailyRemuneration.class),
            "OperatingIncomeDailyRemuneration",
            1,
            null,
            dataParserImpl29,
            null,
            null,
            fields29,
            dependencies29
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(OperatingIncomeDailyRemuneration.class), config29);

          final DataParser_OperatingIncomeDayInformation_Impl dataParserImpl30 = new DataParser_OperatingIncomeDayInformation_Impl();

          final ArrayList<KClass<?>> dependencies30 = new ArrayList<>();

          dependencies30.add(JvmClassMappingKt.getKotlinClass(OperatingIncomeDayInformation.class));

          final ArrayList<String> fields30 = new ArrayList<>();
          // Names are matched exactly, and that includes any digits inside them.
          fields30.add("2018以來報酬%");
          fields30.add("2018以來年報酬%");
          fields30.add("持有天數");
          fields30.add("換股日期");
          fields30.add("最新指數");
          fields30.add("本期報酬%");
          fields30.add("漲跌");
          fields30.add("漲跌%");

          AdditionalInformationConfig config30 = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(OperatingIncomeDayInformation.class),
            "OperatingIncomeDayInformation",
            1,
            null,
            dataParserImpl30,
            null,
            null,
            fields30,
            dependencies30
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(OperatingIncomeDayInformation.class), config30);

          final DataParser_OperatingIncomePickStockNewHighGrowth_Impl dataParserImpl31 = new DataParser_OperatingIncomePickStockNewHighGrowth_Impl();

          final ArrayList<KClass<?>> dependencies31 = new ArrayList<>();

          dependencies31.add(JvmClassMappingKt.getKotlinClass(OperatingIncomePickStockNewHighGrowth.class));

          final ArrayList<String> fields31 = new ArrayList<>();
          fields31.add("年月");
          fields31.add("新進榜");
          fields31.add("日期");
          fields31.add("股票代號");

          AdditionalInformationConfig config31 = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(OperatingIncomePickStockNewHighGrowth.class),
            "OperatingIncomePickStockNewHighGrowth",
            2,
            null,
            dataParserImpl31,
            null,
            null,
            fields31,
            dependencies31
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(OperatingIncomePickStockNewHighGrowth.class), config31);

          final DataParser_OperatingIncomePickStockNewNewHigh_Impl dataParserImpl32 = new DataParser_OperatingIncomePickStockNewNewHigh_Impl();

          final ArrayList<KClass<?>> dependencies32 = new ArrayList<>();

          dependencies32.add(JvmClassMappingKt.getKotlinClass(OperatingIncomePickStockNewNewHigh.class));

          final ArrayList<String> fields32 = new ArrayList<>();
          fields32.add("年月");
          fields32.add("新進榜");
          fields32.add("日期");
          fields32.add("股票代號");

          AdditionalInformationConfig config32 = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(OperatingIncomePickStockNewNewHigh.class),
            "OperatingIncomePickStockNewNewHigh",
            2,
            null,
            dataParserImpl32,
            null,
            null,
            fields32,
            dependencies32
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(OperatingIncomePickStockNewNewHigh.class), config32);

          final DataParser_OperatingIncomeThisMonth_Impl dataParserImpl33 = new DataParser_OperatingIncomeThisMonth_Impl();

          final ArrayList<KClass<?>> dependencies33 = new ArrayList<>();

          // OperatingIncomeLastMonth below uses these same 19 names in the same order.
          final ArrayList<String> fields33 = new ArrayList<>();
          fields33.add("YoY連N月增");
          fields33.add("創N月高");
          fields33.add("創新高");
          fields33.add("去年單月合併營收(億)");
          fields33.add("去年累計合併營收(億)");
          fields33.add("單月YoY%");
          fields33.add("單月營收(億)");
          fields33.add("月變動MoM%");
          fields33.add("營收連N月增");
          fields33.add("累計YoY%");
          fields33.add("累計YoY連N月增");
          fields33.add("累計營收(億)");
          fields33.add("細產業別");
          fields33.add("股票代號");
          fields33.add("股票名稱");
          fields33.add("近12月YoY%");
          fields33.add("近12月營收(億)");
          fields33.add("近3月YoY%");
          fields33.add("近3月營收(億)");

          AdditionalInformationConfig config33 = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(OperatingIncomeThisMonth.class),
            "OperatingIncomeThisMonth",
            1,
            null,
            dataParserImpl33,
            null,
            null,
            fields33,
            dependencies33
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(OperatingIncomeThisMonth.class), config33);

          final DataParser_OperatingIncomeLastMonth_Impl dataParserImpl34 = new DataParser_OperatingIncomeLastMonth_Impl();

          final ArrayList<KClass<?>> dependencies34 = new ArrayList<>();

          final ArrayList<String> fields34 = new ArrayList<>();
          fields34.add("YoY連N月增");
          fields34.add("創N月高");
          fields34.add("創新高");
          fields34.add("去年單月合併營收(億)");
          fields34.add("去年累計合併營收(億)");
          fields34.add("單月YoY%");
          fields34.add("單月營收(億)");
          fields34.add("月變動MoM%");
          fields34.add("營收連N月增");
          fields34.add("累計YoY%");
          fields34.add("累計YoY連N月增");
          fields34.add("累計營收(億)");
          fields34.add("細產業別");
          fields34.add("股票代號");
          fields34.add("股票名稱");
          fields34.add("近12月YoY%");
          fields34.add("近12月營收(億)");
          fields34.add("近3月YoY%");
          fields34.add("近3月營收(億)");

          AdditionalInformationConfig config34 = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(OperatingIncomeLastMonth.class),
            "OperatingIncomeLastMonth",
            1,
            null,
            dataParserImpl34,
            null,
            null,
            fields34,
            dependencies34
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(OperatingIncomeLastMonth.class), config34);

          // The finder local continues at 25 because the entries numbered 25 to 34 have no finder.
          // The parser local continues at 35.
          final SignalDataParserImpl dataParserImpl35 = new SignalDataParserImpl();
          final SignalTargetFinderImpl targetFinderImpl25 = new SignalTargetFinderImpl();

          // Same four names as the ISignal entry.
          final ArrayList<String> fields35 = new ArrayList<>();
          fields35.add("是否成立");
          fields35.add("標的");
          fields35.add("訊號時間");
          fields35.add("訊號頻道");

          // Built after the fields list, unlike the other entries. The order has no effect because
          // both lists are only read when the config is constructed below.
          final ArrayList<KClass<?>> dependencies35 = new ArrayList<>();

          // The name string "ISignal" is reused here, but the key is Signal's KClass. This entry
          // is therefore separate from the ISignal entry, and neither one overwrites the other.
          AdditionalInformationConfig config35 = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(Signal.class),
            "ISignal",
            1,
            null,
            dataParserImpl35,
            targetFinderImpl25,
            null,
            fields35,
            dependencies35
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(Signal.class), config35);

          // Like the Signal entry, these types come from the additional-information data module
          // rather than from this module's repositories.
          final MarketDataCacheValidTimeDataParserImpl dataParserImpl36 = new MarketDataCacheValidTimeDataParserImpl();
          final MarketDataCacheValidTimeTargetFinderImpl targetFinderImpl26 = new MarketDataCacheValidTimeTargetFinderImpl();

          final ArrayList<String> fields36 = new ArrayList<>();
          fields36.add("到期時間");
          fields36.add("商品類型");
          fields36.add("開始時間");

          final ArrayList<KClass<?>> dependencies36 = new ArrayList<>();

          AdditionalInformationConfig config36 = new AdditionalInformationConfig(
            JvmClassMappingKt.getKotlinClass(MarketDataCacheValidTime.class),
            "MarketDataCacheValidTime",
            1,
            null,
            dataParserImpl36,
            targetFinderImpl26,
            null,
            fields36,
            dependencies36
          );

          concurrentHashMap.put(JvmClassMappingKt.getKotlinClass(MarketDataCacheValidTime.class), config36);
          // Published only after every entry is in place. Because the field is volatile, fast-path
          // readers see all of these entries.
          _configMap = concurrentHashMap;
        }
        // Returns the field rather than the local variable. A thread that finds the map already
        // built inside the lock gets that same instance.
        return _configMap;
      }
    }
  }

  // Returns the config registered for the given type, or null if no entry exists for it. A null
  // type throws NullPointerException, because ConcurrentHashMap does not accept null keys.
  @Override
  public AdditionalInformationConfig getConfig(final KClass<?> type) {
    // Triggers the one-time build on the first call.
    final ConcurrentHashMap<KClass<?>, AdditionalInformationConfig> configMap = getConfigMap();
    return configMap.get(type);
  }

  // Returns a new list on each call, so changing it does not affect the registry. The configs
  // inside it are the shared instances. Their order follows ConcurrentHashMap iteration order, not
  // the order in which they were registered.
  @Override
  public List<AdditionalInformationConfig> getAllConfigs() {
    final ConcurrentHashMap<KClass<?>, AdditionalInformationConfig> configMap = getConfigMap();
    // A snapshot of the current values. The map is never changed after it is published, so every
    // call returns the same set of configs.
    return new ArrayList<>(configMap.values());
  }
}
