/*
 * Empty final class with no fields, methods or declared constructors.
 */
package np.com.geniussystems.android.stb.lib.login.ui.signup;

public final class SignupMarker {}
