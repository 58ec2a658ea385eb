/*
 * Unchecked exception signalling that code ran on the main thread.
 */
package com.privovio.newsflash.module

class RunningOnMainThreadException(message: String) : RuntimeException(message)
