package np.com.geniussystems.diagnosticlib

import androidx.annotation.Keep

import np.com.geniussystems.diagnosticlib.model.report.DiagnosticReport
import np.com.geniussystems.diagnosticlib.model.report.DisplayResult

/**
 * Wrapper around DisplayResult + DiagnosticReport
 */
@Keep
data class DiagnosticResult(
    val display: DisplayResult,
    val report: DiagnosticReport
)
