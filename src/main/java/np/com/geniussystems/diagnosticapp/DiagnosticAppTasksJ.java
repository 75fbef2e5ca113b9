/*
 * Exposes a static stop() method; calling it runs no code and returns at once.
 */
package np.com.geniussystems.diagnosticapp;

public final class DiagnosticAppTasksJ {

    public static void stop() {
    }
}
