// Stand-in for the maker's backend2 client (ocean service): whether channels bound a cellphone.
package com.privovio.backend2.ocean.service.api.phoneauthentication

data class PhoneAuthenticationResponse(val data: List<PhoneAuthentication?>?)

data class PhoneAuthentication(
    val channelId: Long?,
    val hadPhoneAuthentication: Boolean?
)
