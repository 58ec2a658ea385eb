package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.AuthTypeSource
import org.koin.core.definition.Definition

/**
 * 驗證類型
 */
internal val AuthTypeSourceDefinition: Definition<AuthTypeSource> = {
    AuthTypeSource()
}
