// Stand-in for the maker's backend2 client (ocean service): a channel's id, name and image.
package com.privovio.backend2.ocean.service.api.getsimplechannelinfo

data class ChannelInfo(
    val channelId: Long?,
    val channelName: String?,
    val image: String?
)

data class GetSimpleChannelInfoResponse(val channelInfo: List<ChannelInfo>?)
