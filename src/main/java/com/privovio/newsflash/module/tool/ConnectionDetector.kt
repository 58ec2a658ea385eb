/*
 * Reports whether any network known to the system connectivity service is connected, checking each
 * in turn and returning true at the first connected one.
 */
package com.privovio.newsflash.module.tool

import android.content.Context
import android.net.ConnectivityManager

/**
 * Detect internet connection
 *
 * @property _context [Context]
 * @constructor
 */
class ConnectionDetector(private val _context: Context) {

    /**
     * Check if we have connected to the internet
     */
    fun isConnectingToInternet(): Boolean {
        // The as? cast gives null when the service is absent or not a ConnectivityManager, so the
        // method then returns false.
        val connectivityService = _context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        if (null != connectivityService) {
            val networks = connectivityService.allNetworks
            for (network in networks) {
                network?.run {
                    val networkInfo = connectivityService.getNetworkInfo(this)
                    // Null network info is treated as not connected.
                    if (networkInfo?.isConnected == true) {
                        return true
                    }
                }
            }
        }
        return false
    }
}
