/*
 * Callable use case that assembles a ClientInformation from its six parts and stores it through
 * the repository, returning what the repository reports.
 */
package com.privovio.domain_user_behavior.usecase.clientinformation

import com.privovio.domain_user_behavior.data.information.ClientInformation
import com.privovio.domain_user_behavior.data.information.Platform
import com.privovio.domain_user_behavior.repository.ClientInformationRepository

class CreateClientInformationUseCase(
    private val repository: ClientInformationRepository
) {
    /**
     * Nothing is validated here. Arguments that equal those of ClientInformation.EMPTY store an
     * information that isEmpty still reports as empty.
     */
    suspend operator fun invoke(
        id: String,
        appId: Int,
        platform: Platform,
        versionCode: String,
        osVersion: String,
        deviceName: String
    ): Result<ClientInformation> = repository.setClientInformation(
        ClientInformation(
            id = id,
            appId = appId,
            platform = platform,
            versionCode = versionCode,
            osVersion = osVersion,
            deviceName = deviceName
        )
    )
}
