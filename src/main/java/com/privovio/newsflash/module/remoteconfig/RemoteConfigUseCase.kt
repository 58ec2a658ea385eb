/*
 * Contract for loading the marquee announcement config as a Result.
 */
package com.privovio.newsflash.module.remoteconfig

interface RemoteConfigUseCase {

    suspend fun getMarquee(): Result<MarqueeAnnouncement>
}
