// Stand-in for the maker's crypto library (com.privovio.crypto): registers Tink's AEAD primitives.
package com.privovio.crypto.di

import com.google.crypto.tink.aead.AeadConfig

object CryptoHelper {
    /** Registers every AEAD key manager with Tink, so AEAD keysets can be created and used. */
    fun registerAead() {
        AeadConfig.register()
    }
}
