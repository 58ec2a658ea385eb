// Stand-in for the maker's sign-in library: what the guest-binding screen is opened with.
package com.privovio.loginlibrary.module.variable

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VisitBindUseParam(val appId: Int) : Parcelable
