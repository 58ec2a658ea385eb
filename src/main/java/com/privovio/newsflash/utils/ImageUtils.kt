package com.privovio.newsflash.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayOutputStream
import java.io.File
import kotlin.math.min

private const val MIN_JPEG_QUALITY = 10
private const val JPEG_QUALITY_STEP = 10
private const val MAX_JPEG_QUALITY = 100

/**
 * Is the file smaller than [sizeLimit] bytes?
 */
fun isSizeLessThan(file: File, sizeLimit: Long): Boolean {
    return file.length() < sizeLimit
}

/**
 * Does the image need no rotation or mirroring (EXIF orientation normal or unknown)?
 */
fun isOrientationNormal(file: File): Boolean {
    return getExifRotation(file).let { it.degrees == 0f && !it.flip }
}

/**
 * Writes a copy of the image into the cache folder: turned upright by its EXIF orientation,
 * scaled down to fit [maxWidth] x [maxHeight] and compressed as JPEG until it is smaller than
 * [sizeLimit] bytes. Returns null when the file is no image or can't be brought under the limit.
 */
fun resizeCompressRotateImage(
    file: File,
    context: Context,
    sizeLimit: Long,
    maxWidth: Int,
    maxHeight: Int
): File? {
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(file.path, bounds)
    if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
    val rotation = getExifRotation(file)
    // A quarter turn swaps the sides that must fit into the limits.
    val quarterTurn = rotation.degrees == 90f || rotation.degrees == 270f
    val width = if (quarterTurn) bounds.outHeight else bounds.outWidth
    val height = if (quarterTurn) bounds.outWidth else bounds.outHeight
    var sampleSize = 1
    while (width / (sampleSize * 2) >= maxWidth || height / (sampleSize * 2) >= maxHeight) {
        sampleSize *= 2
    }
    val decoded = BitmapFactory.decodeFile(
        file.path,
        BitmapFactory.Options().apply { inSampleSize = sampleSize }
    ) ?: return null
    val scale = min(
        1f,
        min(maxWidth.toFloat() / (width / sampleSize), maxHeight.toFloat() / (height / sampleSize))
    )
    val matrix = Matrix().apply {
        if (rotation.flip) postScale(-1f, 1f)
        postRotate(rotation.degrees)
        postScale(scale, scale)
    }
    val upright = Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
    var quality = MAX_JPEG_QUALITY
    var bytes: ByteArray
    do {
        bytes = ByteArrayOutputStream().use { output ->
            upright.compress(Bitmap.CompressFormat.JPEG, quality, output)
            output.toByteArray()
        }
        quality -= JPEG_QUALITY_STEP
    } while (bytes.size >= sizeLimit && quality >= MIN_JPEG_QUALITY)
    if (upright !== decoded) upright.recycle()
    decoded.recycle()
    if (bytes.size >= sizeLimit) return null
    val newFile = File(context.cacheDir, "resized_${System.currentTimeMillis()}_${file.nameWithoutExtension}.jpg")
    newFile.writeBytes(bytes)
    return newFile
}

private class ExifRotation(val degrees: Float, val flip: Boolean)

private fun getExifRotation(file: File): ExifRotation {
    val orientation = try {
        ExifInterface(file.path).getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_UNDEFINED
        )
    } catch (exception: Exception) {
        ExifInterface.ORIENTATION_UNDEFINED
    }
    return when (orientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> ExifRotation(90f, false)
        ExifInterface.ORIENTATION_ROTATE_180 -> ExifRotation(180f, false)
        ExifInterface.ORIENTATION_ROTATE_270 -> ExifRotation(270f, false)
        ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> ExifRotation(0f, true)
        ExifInterface.ORIENTATION_FLIP_VERTICAL -> ExifRotation(180f, true)
        ExifInterface.ORIENTATION_TRANSPOSE -> ExifRotation(270f, true)
        ExifInterface.ORIENTATION_TRANSVERSE -> ExifRotation(90f, true)
        else -> ExifRotation(0f, false)
    }
}
