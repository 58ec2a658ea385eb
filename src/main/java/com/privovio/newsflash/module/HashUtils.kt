package com.privovio.newsflash.module

import java.security.MessageDigest

/**
 * MD5
 */
fun md5(updateBlock: MessageDigest.() -> Unit): String {
    // Each thread gets its own MessageDigest, because an instance keeps state between updates.
    val messageDigest = getThreadSafeMd5MessageDigest()
    // Clears input left over from an earlier call on this thread, e.g. one whose updateBlock
    // threw.
    messageDigest.reset()
    messageDigest.updateBlock()
    return messageDigest.digest().toHexString()
}

private val md5ThreadLocal by lazy {
    ThreadLocal<MessageDigest>()
}

private fun getThreadSafeMd5MessageDigest(): MessageDigest {
    return md5ThreadLocal.run {
        get() ?: MessageDigest.getInstance("MD5").also { set(it) }
    }
}

private fun ByteArray.toHexString(): String {
    val digestString = StringBuilder()
    this.forEach { byte ->
        val digestByte = 0xff and byte.toInt()
        val hexString = Integer.toHexString(digestByte)
        if (hexString.length == 1) {
            // MD5 hashes are 32 hex chars long
            // Integer.toHexString write only as much digits as necessary, so we add a leading zero
            // if the hex value is between 0x00 and 0x0f.
            digestString.append("0")
            digestString.append(hexString)
        } else {
            digestString.append(hexString)
        }
    }
    return digestString.toString()
}
