package com.privovio.newsflash.di

import com.privovio.newsflash.module.remoteconfig.RemoteConfigUseCase
import com.privovio.newsflash.module.remoteconfig.RemoteConfigUseCaseImpl
import com.privovio.newsflash.module.repository.forum.emailwithelist.EmailWhitelistRepositoryImpl
import com.privovio.newsflash.module.usecase.channel.ChannelListUseCase
import com.privovio.newsflash.module.usecase.channel.ChannelListUseCaseImpl
import com.privovio.newsflash.module.usecase.channel.Request
import com.privovio.newsflash.module.usecase.forum.emailwithelist.EmailWhitelistUseCase
import com.privovio.newsflash.module.usecase.forum.emailwithelist.EmailWhitelistUseCaseImpl
import com.privovio.newsflash.module.usecase.forum.filter.ForumFilterUseCase
import com.privovio.newsflash.module.usecase.forum.filter.ForumFilterUseCaseImpl
import com.privovio.newsflash.module.usecase.logout.LogoutUseCase
import com.privovio.newsflash.module.usecase.market.GetCommodityMarketUseCase
import com.privovio.newsflash.screen.main.industryflash2.GetRequestDateUseCase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.koin.dsl.module

val useCaseModule = module {

    single {
        LogoutUseCase(
            tokenRepository = get()
        )
    }

    // Factory: a new instance for every injection.
    factory {
        GetCommodityMarketUseCase(
            commodityMarketRepository = get()
        )
    }

    // The repository is built here rather than fetched with get(), so it cannot be swapped through
    // Koin. Both singles read the default FirebaseRemoteConfig on first resolution, so Firebase
    // must be initialized before that.
    single<EmailWhitelistUseCase> {
        EmailWhitelistUseCaseImpl(
            emailWhitelistRepository = EmailWhitelistRepositoryImpl(
                firebaseRemoteConfig = FirebaseRemoteConfig.getInstance(),
                jsonParser = get()
            )
        )
    }

    // 留言版過濾
    single<ForumFilterUseCase> {
        ForumFilterUseCaseImpl(
            forumFilterRepository = get()
        )
    }

    // Each resolution must pass a Request through parametersOf, or Koin cannot build it. Being a
    // factory, every caller gets its own instance bound to its own request.
    factory<ChannelListUseCase> { (request: Request)  ->
        ChannelListUseCaseImpl(
            request = request,
            channelRepository = get(),
            channelOperationUseCase = get(),
            userModifyRepository = get()
        )
    }

    single<RemoteConfigUseCase> {
        RemoteConfigUseCaseImpl(
            firebaseRemoteConfig = FirebaseRemoteConfig.getInstance(),
            gson = get()
        )
    }

    factory {
        GetRequestDateUseCase(
            industryAnnounceDateRepository = get()
        )
    }
}
