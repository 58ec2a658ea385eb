/*
 * Builds cache key strings. Each constant holds a fixed prefix for one kind of cached data.
 * getCacheKey appends a caller-supplied part, such as an id, and then lowercases the whole string.
 */
package com.privovio.newsflash.module.cache

import java.util.Locale

/**
 * prefix is the fixed start of every key built from this constant, and every prefix listed here is
 * already lowercase.
 */
enum class CacheKey(private val prefix: String) {
    AuthStatus("_as_"),
    RevenueFlash("rf_"),
    SingleStockRevenue("ssr_"),
    IndustryRevenue("ir_"),

    IndexComposite("ic_"),
    RawMaterialStocks("rms_"),
    BasicInformation("_basicinformation_"),
    Costs("_cs_"),
    KData("_kda_"),
    BrokerVolume("_bvs_"),
    FinancingShortSale("_fss_"),
    Foundation("_fd_"),
    HoldingRate("_hr_"),
    Macd("_macd_"),
    MajorVolumeAndDiff("_mvad_"),
    MarginTrade("_mt_"),
    MysteryBrokerVolume("_mbv_"),
    RetailVolume("_rv_"),
    RichManVolume("_rmvv_"),
    MysteryBroker("mystery_broker"),
    SplitPriceVolumes("_spvs_"),
    PriceToSalesRatio("_psr_"),
    IndustryPriceToSalesRatio("_ipsr_"),
    StockIndustryInfo("_sii_"),
    StockName("_sn_"),
    PopularStocks("_pss_"),
    SearchStock("searchstock_"),

    UserBonus("ub_"),
    Kol("kol_"),
    NotificationSettings("notificationsettings_"),

    IndustryFlash("_if_"),
    FullEstimatedRevenue("_fer_"),
    IndustryBasicInformation("_ibi_"),
    IndustryGrowth("_ig_"),
    IndustryMonthlyRevenue("_imr_"),
    IndustryCostPrice("_icp_"),
    IndustryAnnounceDate("_iad_"),

    ForumList("fl_"),
    PostWhitelist("pw_"),
    SingleArticle("sa_"),
    SingleArticleV2("sa2_"),
    ChannelFollow("cf_"),
    ArticleBookmark("ab_"),
    ArticleLike("al_"),
    ArticleCreated("ac_"),
    ArticleDelete("ad_"),
    Blacklist("bl_"),
    Blocklist("blo_"),
    PhoneAuthentication("pa_"),

    FollowedChannel("fedc_"),
    FollowingChannel("fingc_"),
    RelatedStock("rs_"),
    RevenueRanking("rr_"),
    OceanArticle("oa_"),

    Get0050RateOfReturn("get0050rateofreturn"),
    RevenueYoy("revenueyoy"),
    EstimatedRevenue("_er_");

    /**
     * With no argument the result is just the prefix, so AuthStatus gives "_as_". For example,
     * RevenueFlash.getCacheKey("AbC") builds "rf_AbC", which becomes "rf_abc".
     */
    fun getCacheKey(key: String = ""): String {
        // Lowercasing with the fixed Locale.TAIWAN rather than the device default keeps keys the
        // same whatever language the device uses. Because the prefixes are already lowercase, only
        // the caller's part can change. Parts that differ only in letter case therefore give the
        // same key string.
        return (prefix + key).lowercase(Locale.TAIWAN)
    }
}
