package np.com.geniussystems.diagnosticapp;

/**
 * Empty marker class.
 */
public final class DiagnosticAppMarkerA {
}
