// Stand-in support, not part of the app: the data folder that every stand-in of stubs/ answers from
// (backend2's Web services, the HTTP/websocket server, remote config). See stubs/data/README.md.
package com.privovio.stubdata

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.io.File

object StubData {

    /** System property (or environment variable NEWSFLASH_DATA) naming another data folder. */
    const val DATA_DIR_PROPERTY = "newsflash.data"

    /** The data folder: the setting if given (read at each use), else stubs/data found from the working directory upwards. */
    val dir: File
        get() = (System.getProperty(DATA_DIR_PROPERTY) ?: System.getenv("NEWSFLASH_DATA"))
            ?.let { File(it).absoluteFile } ?: projectData

    private val projectData: File by lazy {
        var folder: File? = File("").absoluteFile
        while (folder != null) {
            val candidate = File(folder, "stubs/data")
            if (candidate.isDirectory) return@lazy candidate
            folder = folder.parentFile
        }
        throw IllegalStateException("stubs/data not found; set -D$DATA_DIR_PROPERTY=<folder>")
    }

    fun file(relativePath: String): File = File(dir, relativePath)

    /** The JSON held in [relativePath], or null when the folder has no such file. */
    fun json(relativePath: String): JsonElement? =
        file(relativePath).takeIf { it.isFile }?.reader(Charsets.UTF_8)?.use { JsonParser.parseReader(it) }
}
