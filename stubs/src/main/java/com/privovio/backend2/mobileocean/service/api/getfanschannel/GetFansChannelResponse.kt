// Stand-in for the maker's backend2 client (mobile ocean service): the channels following a channel.
package com.privovio.backend2.mobileocean.service.api.getfanschannel

import com.privovio.backend2.mobileocean.service.api.common.channel.Channel

data class GetFansChannelResponse(val channels: List<Channel>?)
