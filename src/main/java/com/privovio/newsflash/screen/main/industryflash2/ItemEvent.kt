/*
 * Lists the events an industry item can raise; ViewIndustry is the only one defined.
 */
package com.privovio.newsflash.screen.main.industryflash2

enum class ItemEvent {
    /**
     * 查看產業觀點
     */
    ViewIndustry
}
