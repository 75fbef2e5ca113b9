package np.com.geniussystems.diagnosticlib.trace;

/**
 * Empty marker class.
 */
public final class TraceMarkerB {
}
