/*
 * Contract for storing and reading the current client information. Both calls suspend and report
 * through Result.
 */
package com.privovio.domain_user_behavior.repository

import com.privovio.domain_user_behavior.data.information.ClientInformation

interface ClientInformationRepository {
    suspend fun setClientInformation(information: ClientInformation): Result<ClientInformation>

    suspend fun getClientInformation(): Result<ClientInformation>
}
