/*
 * Wraps the user's bonus as a plain Int value.
 */
package com.privovio.newsflash.module.repository.userbonus

data class RepositoryUserBonus(val value: Int)
