// Stand-in for the maker's backend2 client (mobile ocean service): which followed channels to read.
package com.privovio.backend2.mobileocean.service.api.getfollowedchannelarticles

enum class ChannelCategory {
    PEOPLE
}
