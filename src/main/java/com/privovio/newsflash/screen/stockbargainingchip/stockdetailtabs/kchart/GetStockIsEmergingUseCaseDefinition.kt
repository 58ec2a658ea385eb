/*
 * Builds the emerging-stock use case for the kChart scope, wiring its Dtno29174901RepositoryImpl
 * from the service, cache source and gson instances resolved in that scope.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.emerging.GetStockIsEmergingUseCase
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.emerging.GetStockIsEmergingUseCaseImpl
import com.privovio.publicfeature.dtno.dtno29174901.Dtno29174901RepositoryImpl
import org.koin.core.definition.Definition

/**
 * The repository is built inline rather than bound, so each use case instance gets its own
 * repository.
 */
internal val GetStockIsEmergingUseCaseDefinition: Definition<GetStockIsEmergingUseCase> = {
    GetStockIsEmergingUseCaseImpl(
        dtno29174901Repository = Dtno29174901RepositoryImpl(
            service = get(),
            cacheSource = get(),
            gson = get()
        )
    )
}
