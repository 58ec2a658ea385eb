/*
 * Parcelable industry entry whose displayName is the name after its first en dash, or the whole
 * name if it has none.
 */
package com.privovio.newsflash.screen.main.industryflash2

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class Industry(
    val name: String,
    val commKey: String
) : Parcelable {

    @IgnoredOnParcel
    val displayName by lazy { name.substringAfter('–') }

}
