package com.privovio.data_user_behavior.repository

import com.privovio.domain_user_behavior.data.information.ClientInformation
import com.privovio.domain_user_behavior.repository.ClientInformationRepository

/**
 * Keeps the client information for the life of the process; the agent creates it at each start.
 */
class ClientInformationRepositoryImpl : ClientInformationRepository {

    @Volatile
    private var information = ClientInformation.EMPTY

    override suspend fun setClientInformation(information: ClientInformation): Result<ClientInformation> {
        this.information = information
        return Result.success(information)
    }

    override suspend fun getClientInformation(): Result<ClientInformation> = Result.success(information)
}
