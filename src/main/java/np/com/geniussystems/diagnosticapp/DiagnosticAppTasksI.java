/*
 * Exposes a static start() method; calling it runs no code and returns at once.
 */
package np.com.geniussystems.diagnosticapp;

public final class DiagnosticAppTasksI {

    public static void start() {
    }
}
