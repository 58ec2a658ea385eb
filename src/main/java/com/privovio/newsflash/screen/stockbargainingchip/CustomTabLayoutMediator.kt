package com.privovio.newsflash.screen.stockbargainingchip

import com.google.android.material.tabs.TabLayoutMediator

/**
 * 個股頁籤與內容 ViewPager2 的連動，由 Material 的 [TabLayoutMediator] 完成
 */
typealias CustomTabLayoutMediator = TabLayoutMediator
