/*
 * Builds StockStatusUseCase for Koin by resolving five DTNO repository interfaces from the scope
 * and passing them to StockStatusUseCaseImpl; each must be registered, for example through the
 * matching Dtno*RepositoryDefinition objects.
 */
package com.privovio.newsflash.di

import com.privovio.publicfeature.dtno.dtno24366262.Dtno24366262Repository
import com.privovio.publicfeature.dtno.dtno27913984.Dtno27913984Repository
import com.privovio.publicfeature.dtno.dtno27913985.Dtno27913985Repository
import com.privovio.publicfeature.dtno.dtno27913986.Dtno27913986Repository
import com.privovio.publicfeature.dtno.dtno29174901.Dtno29174901Repository
import com.privovio.publicfeature.stocktradestatus.StockStatusUseCase
import com.privovio.publicfeature.stocktradestatus.StockStatusUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StockStatusUseCaseDefinition : Function2<Scope, ParametersHolder, StockStatusUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StockStatusUseCase {
        // The five repository types are distinct, so a misordered argument list fails to compile;
        // Koin throws on the first unregistered repository.
        return StockStatusUseCaseImpl(
            scope.get<Dtno24366262Repository>(),
            scope.get<Dtno27913984Repository>(),
            scope.get<Dtno27913985Repository>(),
            scope.get<Dtno27913986Repository>(),
            scope.get<Dtno29174901Repository>()
        )
    }
}
