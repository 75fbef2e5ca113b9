/*
 * Maps letter-suffixed fields to view ids in this package's R class. The suffixes A to M follow
 * the alphabetical order of the resource names, from app_version to et_channels_url.
 */
package np.com.geniussystems.stb.account;

/**
 * Static view ids.
 */
public final class AccountIds {

    public static int idA = R.id.app_version;
    public static int idB = R.id.btn_add_mac;
    public static int idC = R.id.btn_form_mac;
    public static int idD = R.id.btn_playlist;
    public static int idE = R.id.btn_signin;
    public static int idF = R.id.ct_code;
    public static int idG = R.id.ct_confirm_password;
    public static int idH = R.id.ct_email;
    public static int idI = R.id.ct_key;
    public static int idJ = R.id.ct_password;
    public static int idK = R.id.ct_rest_serial;
    public static int idL = R.id.ct_serial;
    public static int idM = R.id.et_channels_url;
}
