/*
 * Maps each page type to its ordered tab list; INDUSTRY returns its fixed default list of five
 * tabs.
 */
package com.privovio.newsflash.screen.industrybargainingchip

enum class SubPageTabType(
    private val defaultTabs: List<SubPageTab>
) {
    INDUSTRY(
        listOf(
            SubPageTab.Revenue,
            SubPageTab.PSR,
            SubPageTab.ConstituentStock,
            SubPageTab.BasicInformation,
            SubPageTab.Forum
        )
    ) {
        override fun getTabs(): List<SubPageTab> {
            return getDefaultTabs()
        }
    };

    protected fun getDefaultTabs(): List<SubPageTab> {
        return defaultTabs
    }

    abstract fun getTabs(): List<SubPageTab>

    companion object {
        fun getFirstTab(): SubPageTab {
            // Returns the first INDUSTRY tab, falling back to Revenue if that list were empty.
            return INDUSTRY.getTabs().firstOrNull() ?: SubPageTab.Revenue
        }
    }
}
