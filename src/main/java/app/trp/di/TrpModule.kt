/*
 * Registers a Koin module that builds the TRP config and log chains as singletons. One shared data
 * client feeds both a config data source and a log service; each of these is wrapped by a
 * repository and then by a use case. Each factory resolves its single dependency from the scope,
 * so requesting a use case first builds every layer below it.
 */
package app.trp.di

import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

import np.com.geniussystems.trp.data.features.trpconfig.data.repositories.TrpConfigRepositoryImpl
import np.com.geniussystems.trp.data.features.trplog.data.repositories.TrpLogRepositoryImpl

import trpconfig.datasource.TrpConfigDataSource
import trpconfig.datasource.TrpConfigDataSourceImpl
import trpconfig.repository.TrpConfigRepository
import trpconfig.usecase.TrpConfigUseCase
import trpdata.TrpDataClient
import trplog.repository.TrpLogRepository
import trplog.service.TrpLogService
import trplog.service.TrpLogServiceImpl
import trplog.usecase.TrpLogUseCase

/**
 * Built once, when this file's top-level properties are initialised, and it must be loaded into
 * Koin before any of these types are requested.
 */
val trpModule = defineModule()

/**
 * Declaration order does not matter here, because each single is built lazily on its first request
 * and resolves its own dependency at that point.
 */
private fun defineModule(): Module = module {
    // This single client instance is shared by both the config data source and the log service.
    single { createTrpDataClient(this, it) }
    single { createTrpConfigDataSource(this, it) }
    single { createTrpConfigRepository(this, it) }
    single { createTrpConfigUseCase(this, it) }
    single { createTrpLogService(this, it) }
    single { createTrpLogRepository(this, it) }
    single { createTrpLogUseCase(this, it) }
}

private fun createTrpDataClient(scope: Scope, parameters: ParametersHolder): TrpDataClient {
    return TrpDataClient()
}

private fun createTrpConfigDataSource(scope: Scope, parameters: ParametersHolder): TrpConfigDataSource {
    val dataClient = scope.get<TrpDataClient>()
    return TrpConfigDataSourceImpl(dataClient)
}

private fun createTrpConfigRepository(scope: Scope, parameters: ParametersHolder): TrpConfigRepository {
    val dataSource = scope.get<TrpConfigDataSource>()
    return TrpConfigRepositoryImpl(dataSource)
}

private fun createTrpConfigUseCase(scope: Scope, parameters: ParametersHolder): TrpConfigUseCase {
    val repository = scope.get<TrpConfigRepository>()
    return TrpConfigUseCase(repository)
}

private fun createTrpLogService(scope: Scope, parameters: ParametersHolder): TrpLogService {
    val dataClient = scope.get<TrpDataClient>()
    return TrpLogServiceImpl(dataClient)
}

private fun createTrpLogRepository(scope: Scope, parameters: ParametersHolder): TrpLogRepository {
    val service = scope.get<TrpLogService>()
    return TrpLogRepositoryImpl(service)
}

private fun createTrpLogUseCase(scope: Scope, parameters: ParametersHolder): TrpLogUseCase {
    val repository = scope.get<TrpLogRepository>()
    return TrpLogUseCase(repository)
}
