package com.privovio.newsflash.utils

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * Deletes the file when it exists; a missing file is left alone.
 */
fun File.deleteIfExist() {
    if (exists()) {
        delete()
    }
}

/**
 * The path on disk of a "file" uri, or null when the uri names no path.
 */
@Suppress("UNUSED_PARAMETER")
fun getFilePath(context: Context, uri: Uri): String? {
    return if (uri.scheme == null || uri.scheme == "file") uri.path else null
}
