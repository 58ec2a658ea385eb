// Stand-in for the maker's purchase library: the state of the connection to the store's billing service.
package com.privovio.purchase.model.data

sealed class ConnectionEvent {
    object Connecting : ConnectionEvent()
    object Connected : ConnectionEvent()
    class Error(val throwable: Throwable) : ConnectionEvent()
}
