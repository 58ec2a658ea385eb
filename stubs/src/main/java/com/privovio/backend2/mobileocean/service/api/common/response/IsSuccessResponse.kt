// Stand-in for the maker's backend2 client (mobile ocean service): whether a change was made.
package com.privovio.backend2.mobileocean.service.api.common.response

data class IsSuccessResponse(val isSuccess: Boolean?)
