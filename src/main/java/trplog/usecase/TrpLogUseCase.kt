/*
 * Exposes the telemetry log repository as a public property and adds no behaviour.
 */
package trplog.usecase

import trplog.repository.TrpLogRepository

class TrpLogUseCase(val repository: TrpLogRepository)
