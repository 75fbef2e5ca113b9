package errors

/** Why a telemetry request gave no result. */
sealed class ApiError {
    /** The request failed: an error status, no answer or an unreadable one. */
    object RequestFailed : ApiError()
}
