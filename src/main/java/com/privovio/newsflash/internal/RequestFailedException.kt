/*
 * Plain Exception subclass whose message defaults to an empty string.
 */
package com.privovio.newsflash.internal

internal class RequestFailedException(
  message: String = ""
) : Exception(message)
