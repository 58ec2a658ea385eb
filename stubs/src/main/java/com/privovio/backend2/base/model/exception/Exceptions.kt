// Stand-in for the maker's backend2 client (base): the errors a backend2 call fails with.
package com.privovio.backend2.base.model.exception

import java.io.IOException

/** The server refused the request with an error [code] and [message]. */
class ServerException(val code: Int, override val message: String) : IOException(message)

/** The request needs a signed-in member. */
class UnauthorizedException(message: String) : IOException(message)
