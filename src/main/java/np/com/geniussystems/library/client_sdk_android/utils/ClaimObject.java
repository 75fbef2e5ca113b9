package np.com.geniussystems.library.client_sdk_android.utils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class ClaimObject {

    @SerializedName("details")
    String details;

    @SerializedName("reseller")
    String reseller;

    /**
     * A primitive int stays 0 when the key is absent, so a missing value cannot be told apart from
     * zero.
     */
    @SerializedName("reseller_id")
    int resellerId;

    @SerializedName("serial")
    String serial;

    @SerializedName("session")
    String session;

    /**
     * A boxed Long, so it stays null when the key is absent.
     */
    @SerializedName("session_id")
    Long sessionId;

    /**
     * Read from the JSON key "id", not "user_id".
     */
    @SerializedName("id")
    int userId;

    @SerializedName("username")
    String username;

    /**
     * Gets details.
     *
     * @return the details
     */
    public String getDetails() {
        return details;
    }

    /**
     * Gets reseller.
     *
     * @return the reseller
     */
    public String getReseller() {
        return reseller;
    }

    /**
     * Gets reseller id.
     *
     * @return the reseller id
     */
    public int getResellerId() {
        return resellerId;
    }
    /**
     * Gets serial.
     *
     * @return the serial
     */
    public String getSerial() {
        return serial;
    }

    /**
     * Gets session.
     *
     * @return the session
     */
    public String getSession() {
        return session;
    }

    /**
     * Gets session id.
     *
     * @return the session id
     */
    public Long getSessionId() {
        // May return null. Unboxing the result into a long then throws NullPointerException.
        return sessionId;
    }

    /**
     * Gets user id.
     *
     * @return the user id
     */
    public int getUserId() {
        return userId;
    }

    /**
     * Gets username.
     *
     * @return the username
     */
    public String getUsername() {

        return username;
    }

    /**
     * Sets session id.
     *
     * @param sessionId the session id
     */
    public void setSessionId(Long sessionId) {
        this.sessionId = sessionId;
    }
}
