// Stand-in for the maker's backend2 client (base): the raw access token of a signed-in member.
package com.privovio.backend2.base.model.request

data class AccessToken(val token: String)
