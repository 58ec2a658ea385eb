package com.privovio.newsflash.di

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.forumocean.service.ForumOceanWeb
import org.koin.dsl.module

/**
 * The forum ocean service, built on the backend2 [com.privovio.backend2.base.model.setting.Setting]
 * that backendBaseModule provides.
 */
val forumOceanServiceModule = module {
    single { ForumOceanWeb(get(BACKEND2_SETTING)) }
}
