// Stand-in for the maker's backend2 client (cellphone service): the bound cellphone, empty when none.
package com.privovio.backend2.cellphone.service.api

data class AccountInfo(val cellphone: String?)
