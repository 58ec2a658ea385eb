/*
 * Streams a remote file through a Retrofit GET and writes it into a given folder. The extension
 * maps the response body to a File named after the url's last path segment, falling back to a
 * millisecond timestamp. It then copies the byte stream in 1 KB chunks until read reports end of
 * stream.
 */
package com.privovio.mobilebackend

import io.reactivex.Single
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * 下載檔案
 */
interface DownloadService {
    /**
     * Fetches the file at [url] as it is; an absolute url replaces the Retrofit base url.
     */
    @Streaming
    @GET
    fun download(@Url url: String): Single<ResponseBody>
}

fun DownloadService.downloadToFolder(folder: File, fileUrl: String): Single<File> {
    // A url ending in a slash has an empty last segment, so the file gets a timestamp name
    // instead, and an existing file of that name is overwritten.
    return download(fileUrl).map { responseBody ->
        val fileName: String = fileUrl.toHttpUrl()
            .pathSegments.lastOrNull()?.takeIf { it.isNotEmpty() } ?: generateFileName()
        saveToFile(File(folder, fileName), responseBody)
    }
}

private fun generateFileName(): String {
    return Calendar.getInstance().timeInMillis.toString()
}

private fun saveToFile(file: File, responseBody: ResponseBody): File {
    responseBody.byteStream().use { inputStream ->
        FileOutputStream(file).use { fileOutputStream ->
            val buffer = ByteArray(1024)
            var bytesRead: Int
            while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                fileOutputStream.write(buffer, 0, bytesRead)
            }
        }
    }
    return file
}
