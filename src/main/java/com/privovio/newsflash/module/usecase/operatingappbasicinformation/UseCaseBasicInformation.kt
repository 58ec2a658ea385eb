package com.privovio.newsflash.module.usecase.operatingappbasicinformation

/**
 * 基本資訊
 *
 * @property commKey 商品編碼
 * @property commName 商品名稱
 * @property announcementDate 公告日
 * @property revenueHitsNMonthHigh 營收創n個月新高(月)
 * @property revenueHitsRecordHigh 營收創歷史新高(月)
 * @property monthlyRevenueOf100MillionYuan 單月營收 (億元)
 * @property accumulatedRevenueOf100MillionYuan 累計營收 (億元)
 * @property monthlyRevenueYoy 單月營收 YoY
 * @property accumulatedYoy 累計營收 YoY
 * @property date 日期
 * @property realGrowthRate 實質成長率
 * @property estimatedGrowthRate 預估成長率
 * @property costPrice 成本價
 * @property closePriceAnnouncementTPlus4 收盤價(公T+4)
 * @property quoteChangeAnnouncementTMinus3 漲跌幅(公T-3)
 */
data class UseCaseBasicInformation(
    val commKey: String,
    val commName: String,
    val announcementDate: String,
    val revenueHitsNMonthHigh: Int?,
    val revenueHitsRecordHigh: Int?,
    val monthlyRevenueOf100MillionYuan: Double?,
    val accumulatedRevenueOf100MillionYuan: Double?,
    val monthlyRevenueYoy: Double?,
    val accumulatedYoy: Double?,
    val date: String,
    val realGrowthRate: Double?,
    val estimatedGrowthRate: Double?,
    val costPrice: Double?,
    val closePriceAnnouncementTPlus4: Double,
    val quoteChangeAnnouncementTMinus3: Double,
)
