/*
 * Calling the use case runs one repository fetch and returns its result unchanged.
 */
package trpconfig.usecase

import trpconfig.repository.TrpConfigRepository

class TrpConfigUseCase(private val repository: TrpConfigRepository) {
    suspend operator fun invoke() = repository.fetch()
}
