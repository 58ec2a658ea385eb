/*
 * Registers the custom group feature with Koin so other code can inject providers and use cases by
 * interface. A fixed setting and the CustomGroup2Web service feed a CustomGroupProvider, which is
 * wrapped once in a ModuleCustomGroupProvider shared for the app's lifetime. Each use case is
 * built fresh per injection, with its single constructor argument resolved by Koin from the
 * container.
 */
package com.privovio.newsflash.di

import com.privovio.backend2.customgroup2.service.CustomGroup2Web
import com.privovio.cunstomgroup.model.group.CustomGroupApi
import com.privovio.cunstomgroup.model.group.CustomGroupProvider
import com.privovio.cunstomgroup.model.group.ICustomGroupProvider
import com.privovio.cunstomgroup.model.setting.CustomGroupSetting
import com.privovio.cunstomgroup.model.setting.GroupType
import com.privovio.cunstomgroup.model.setting.Language
import com.privovio.cunstomgroup.model.setting.MarketType
import com.privovio.newsflash.module.usecase.customgroup.adapter.ModuleCustomGroupProvider
import com.privovio.newsflash.module.usecase.customgroup.adapter.ModuleCustomGroupProviderImpl
import com.privovio.newsflash.module.usecase.customgroup.create.CreateCustomGroupUseCase
import com.privovio.newsflash.module.usecase.customgroup.create.CreateCustomGroupUseCaseImpl
import com.privovio.newsflash.module.usecase.customgroup.delete.DeleteCustomGroupUseCase
import com.privovio.newsflash.module.usecase.customgroup.delete.DeleteCustomGroupUseCaseImpl
import com.privovio.newsflash.module.usecase.customgroup.get.GetCustomGroupFlowUseCase
import com.privovio.newsflash.module.usecase.customgroup.get.GetCustomGroupFlowUseCaseImpl
import com.privovio.newsflash.module.usecase.customgroup.set.SetCustomGroupCommodityUseCase
import com.privovio.newsflash.module.usecase.customgroup.set.SetCustomGroupCommodityUseCaseImpl
import com.privovio.newsflash.module.usecase.customgroup.set.SetCustomGroupNameUseCase
import com.privovio.newsflash.module.usecase.customgroup.set.SetCustomGroupNameUseCaseImpl
import com.privovio.newsflash.module.usecase.customgroup.set.SetCustomGroupOrderUseCase
import com.privovio.newsflash.module.usecase.customgroup.set.SetCustomGroupOrderUseCaseImpl
import com.privovio.newsflash.module.usecase.customgroup.sync.SyncCustomGroupUseCase
import com.privovio.newsflash.module.usecase.customgroup.sync.SyncCustomGroupUseCaseImpl
import org.koin.dsl.module

val appCustomGroupModule = module {
    // As a factory, this yields a new setting object on each resolve, but every one carries the
    // same fixed values.
    factory<CustomGroupSetting> { provideCustomGroupSetting() }
    // The two get() calls resolve by parameter type: CustomGroupSetting from the line above, and
    // CustomGroup2Web, which must already be registered in a loaded module or resolution fails at
    // runtime.
    factory<ICustomGroupProvider> { provideCustomGroupProvider(get(), get()) }
    single<ModuleCustomGroupProvider> { provideModuleCustomGroupProvider(get()) }
    // Every use case below is a factory, so each injection site gets its own instance.
    factory<GetCustomGroupFlowUseCase> {
        GetCustomGroupFlowUseCaseImpl(get())
    }
    factory<CreateCustomGroupUseCase> {
        CreateCustomGroupUseCaseImpl(get())
    }
    factory<DeleteCustomGroupUseCase> {
        DeleteCustomGroupUseCaseImpl(get())
    }
    factory<SetCustomGroupCommodityUseCase> {
        SetCustomGroupCommodityUseCaseImpl(get())
    }
    factory<SetCustomGroupNameUseCase> {
        SetCustomGroupNameUseCaseImpl(get())
    }
    factory<SetCustomGroupOrderUseCase> {
        SetCustomGroupOrderUseCaseImpl(get())
    }
    factory<SyncCustomGroupUseCase> {
        SyncCustomGroupUseCaseImpl(get())
    }
}

/**
 * The anonymous object hardcodes Tw groups in traditional Chinese.
 */
private fun provideCustomGroupSetting(): CustomGroupSetting = object : CustomGroupSetting {

    override val groupType: GroupType = GroupType.Tw

    override val language: Language = Language.TRADITIONAL_CHINESE

    // An empty list, so this setting names no market types.
    override val marketTypes: List<MarketType> = emptyList()

}

/**
 * The web service is first wrapped in CustomGroupApi, then passed to the provider together with
 * the setting.
 */
private fun provideCustomGroupProvider(
    setting: CustomGroupSetting,
    web: CustomGroup2Web
): ICustomGroupProvider = CustomGroupProvider(CustomGroupApi(web),
    setting)

fun provideModuleCustomGroupProvider(
    provider: ICustomGroupProvider
): ModuleCustomGroupProvider {
    return ModuleCustomGroupProviderImpl(provider)
}
