// Stand-in for the maker's backend2 client (mobile ocean service): the channels a channel follows.
package com.privovio.backend2.mobileocean.service.api.getattentionchannel

import com.privovio.backend2.mobileocean.service.api.common.channel.Channel

data class GetAttentionChannelResponse(val channels: List<Channel>?)
