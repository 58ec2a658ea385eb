/*
 * Classifies the maStatus of basic information as a bear arrangement, a bull arrangement, no
 * arrangement, or Unknown.
 */
package com.privovio.newsflash.module.repository.basicinformation

enum class RepositoryMaStatus {
    Unknown,
    BearArrange,
    NoArrange,
    BullArrange
}
