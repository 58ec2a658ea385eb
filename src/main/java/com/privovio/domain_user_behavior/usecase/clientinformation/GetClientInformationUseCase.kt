/*
 * Returns the repository's current client information as given. With
 * ClientInformationRepositoryImpl, that is EMPTY until CreateClientInformationUseCase runs.
 */
package com.privovio.domain_user_behavior.usecase.clientinformation

import com.privovio.domain_user_behavior.data.information.ClientInformation
import com.privovio.domain_user_behavior.repository.ClientInformationRepository

class GetClientInformationUseCase(
    private val repository: ClientInformationRepository
) {
    suspend operator fun invoke(): Result<ClientInformation> = repository.getClientInformation()
}
