/*
 * Returns the cache "images" folder, creating it and missing parents first.
 */
package com.privovio.newsflash.screen.image

import android.content.Context
import java.io.File

const val CacheImageFolderName = "images"

fun getCachedImagePath(context: Context): File = File(context.cacheDir, CacheImageFolderName).let {
    it.mkdirs()
    it
}
