/*
 * Read-only account identity. AppUser derives each value from a backend Setting.
 */
package com.privovio.newsflash.internal

interface User {

  val guid: String

  val authToken: String

  val appId: Int
}
