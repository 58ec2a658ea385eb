package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.kchart.subchart.majorvolumeanddiff.MajorVolumeAndDiffRepository
import com.privovio.newsflash.module.repository.kchart.subchart.majorvolumeanddiff.MajorVolumeAndDiffRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.qualifier.Qualifier

/**
 * The cast hides MajorVolumeAndDiffRepositoryImpl behind its interface, and its three arguments
 * resolve from the scope by type.
 */
internal val majorVolumeAndDiffRepositoryFactory =
    { scope: Scope, _: ParametersHolder ->
        MajorVolumeAndDiffRepositoryImpl(
            scope.get(),
            scope.get(),
            scope.get()
        ) as MajorVolumeAndDiffRepository
    }

/**
 * Every scope gets the MajorVolumeAndDiffRepository held by domainScope, so all callers share that
 * scope's instance.
 */
class MajorVolumeAndDiffRepositoryFactory(
    private val qualifier: Qualifier
) : Function2<Scope, ParametersHolder, MajorVolumeAndDiffRepository> {

    // Resolves the instance from the shared domain scope instead of the calling scope
    override fun invoke(scope: Scope, parameters: ParametersHolder): MajorVolumeAndDiffRepository {
        // The calling scope and its parameters are ignored, and null means no parameters reach the
        // lookup.
        return domainScope.get(MajorVolumeAndDiffRepository::class, qualifier, null)
    }
}
