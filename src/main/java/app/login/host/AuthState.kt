/*
 * A closed hierarchy of login-flow states, from the start through sign-up verification, password
 * screens and Google or Ncell routes, ending in Authentication, Error or Cancelled. Field-free
 * states are singleton objects. Data-carrying states are plain classes with hand-written equals,
 * hashCode and toString, so two instances with the same field values count as the same state. The
 * toString overrides print "***" in place of tokens, passwords, usernames and secret codes, so
 * logging a state does not reveal those values. Because the base class is sealed, a when over
 * AuthState can be exhaustive.
 */
package app.login.host

import login.LoginModel
import np.com.geniussystems.library.client_sdk_android.model.initiallogin.LoginMethods
import np.com.geniussystems.library.client_sdk_android.model.login.LoginResponse

/**
 * Initial, Idle and Cancelled carry no data and keep the inherited equality, under which a
 * singleton object equals only itself.
 */
sealed class AuthState {
    object Initial : AuthState()

    object Idle : AuthState()

    object Cancelled : AuthState()

    /**
     * Equality and hashing cover all four fields, so an otherwise identical state with a different
     * timeToExpire or needsResend counts as a distinct state.
     */
    class DexSignUpVerify(
        val mobileNo: String,
        val email: String?,
        val timeToExpire: Int,
        val needsResend: Boolean,
    ) : AuthState() {
        /**
         * Every field is printed as is, including the mobile number and email.
         */
        override fun toString(): String =
            "DexSignUpVerify(mobileNo=$mobileNo, email=$email, timeToExpire=$timeToExpire, needsResend=$needsResend)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DexSignUpVerify) return false

            if (mobileNo != other.mobileNo) return false
            if (email != other.email) return false
            if (timeToExpire != other.timeToExpire) return false
            if (needsResend != other.needsResend) return false

            return true
        }

        override fun hashCode(): Int {
            var result = mobileNo.hashCode()
            // email is nullable, and Kotlin's hashCode on a null reference yields 0, so a missing
            // email adds 31 * result + 0 here without throwing.
            result = 31 * result + email.hashCode()
            result = 31 * result + timeToExpire
            result = 31 * result + needsResend.hashCode()
            return result
        }
    }

    /**
     * Holds the values needed after email sign-up verification. The loginResponse takes part in
     * equality through LoginResponse's own equals.
     */
    class DexSignUpEmailVerify(
        val email: String,
        val accessToken: String,
        val resellerId: String,
        val subscriberId: String,
        val loginResponse: LoginResponse,
    ) : AuthState() {
        /**
         * Only the access token is masked. The reseller and subscriber ids and the loginResponse,
         * through its own toString, are printed in full.
         */
        override fun toString(): String =
            "DexSignUpEmailVerify(email=$email, accessToken=***, resellerId=$resellerId, subscriberId=$subscriberId, loginResponse=$loginResponse)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DexSignUpEmailVerify) return false

            if (email != other.email) return false
            if (accessToken != other.accessToken) return false
            if (resellerId != other.resellerId) return false
            if (subscriberId != other.subscriberId) return false
            if (loginResponse != other.loginResponse) return false

            return true
        }

        override fun hashCode(): Int {
            var result = email.hashCode()
            result = 31 * result + accessToken.hashCode()
            result = 31 * result + resellerId.hashCode()
            result = 31 * result + subscriberId.hashCode()
            result = 31 * result + loginResponse.hashCode()
            return result
        }
    }

    /**
     * The object's equals accepts only itself, and it returns a fixed hash constant, which stays
     * consistent with that equals.
     */
    object DexPassword : AuthState() {
        override fun toString(): String = "DEX_PASSWORD"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DexPassword) return false

            return true
        }

        override fun hashCode(): Int = 1131039620
    }

    object DexForgotPassword : AuthState() {
        override fun toString(): String = "DEX_FORGOT_PASSWORD"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DexForgotPassword) return false

            return true
        }

        override fun hashCode(): Int = -1955491026
    }

    /**
     * Defaults let callers pass just a code and message: retry false, resellerId 0, username and
     * password empty.
     */
    class Error(
        val errorCode: Int,
        val errorMessage: String,
        val retry: Boolean = false,
        private val resellerId: Int = 0,
        private val username: String = "",
        private val password: String = "",
    ) : AuthState() {
        /**
         * Username and password are masked, while resellerId is shown.
         */
        override fun toString(): String =
            "ERROR(errorCode=$errorCode, errorMessage=$errorMessage, retry=$retry, resellerId=$resellerId, username=***, password=***)"

        /**
         * The private credential fields still take part in equality, so two errors with the same
         * code and message but different stored usernames are not equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Error) return false

            if (errorCode != other.errorCode) return false
            if (errorMessage != other.errorMessage) return false
            if (retry != other.retry) return false
            if (resellerId != other.resellerId) return false
            if (username != other.username) return false
            if (password != other.password) return false

            return true
        }

        override fun hashCode(): Int {
            var result = errorCode
            result = 31 * result + errorMessage.hashCode()
            result = 31 * result + retry.hashCode()
            result = 31 * result + resellerId
            result = 31 * result + username.hashCode()
            result = 31 * result + password.hashCode()
            return result
        }
    }

    /**
     * Every field is private, and only the login model and reseller name are exposed through
     * getters. All ten fields still decide equality and hashing.
     */
    class Authentication(
        private val resellerId: Int,
        private val username: String,
        private val password: String?,
        private val accountToken: String,
        private val resellerName: String,
        private val roomNumber: String,
        private val mobileUsername: String,
        private val subscriberId: Int,
        private val secretCode: String?,
        private val loginModel: LoginModel?,
    ) : AuthState() {
        /**
         * Builds a state that carries only a login model. The ids become -1, the text fields
         * become empty and secretCode becomes null. Two states built this way are equal exactly
         * when their login models are equal.
         */
        constructor(loginModel: LoginModel?) : this(-1, "", "", "", "", "", "", -1, null, loginModel)

        fun getLoginModel(): LoginModel? = loginModel

        fun getResellerName(): String = resellerName

        /**
         * Password, account token and secret code are masked. The username, room number and mobile
         * username are printed.
         */
        override fun toString(): String =
            "AUTHENTICATION(resellerId=$resellerId, username=$username, password=***, accountToken=***, resellerName=$resellerName, roomNumber=$roomNumber, mobileUsername=$mobileUsername, subscriberId=$subscriberId, secretCode=***, loginModel=$loginModel)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Authentication) return false

            if (resellerId != other.resellerId) return false
            if (username != other.username) return false
            if (password != other.password) return false
            if (accountToken != other.accountToken) return false
            if (resellerName != other.resellerName) return false
            if (roomNumber != other.roomNumber) return false
            if (mobileUsername != other.mobileUsername) return false
            if (subscriberId != other.subscriberId) return false
            if (secretCode != other.secretCode) return false
            if (loginModel != other.loginModel) return false

            return true
        }

        override fun hashCode(): Int {
            var result = resellerId
            result = 31 * result + username.hashCode()
            // password, secretCode and loginModel may be null, and each null contributes 0 to the
            // hash instead of throwing.
            result = 31 * result + password.hashCode()
            result = 31 * result + accountToken.hashCode()
            result = 31 * result + resellerName.hashCode()
            result = 31 * result + roomNumber.hashCode()
            result = 31 * result + mobileUsername.hashCode()
            result = 31 * result + subscriberId
            result = 31 * result + secretCode.hashCode()
            result = 31 * result + loginModel.hashCode()
            return result
        }
    }

    /**
     * Email-only counterpart of DexSignUpVerify: it has no mobile number, and its email is
     * non-null.
     */
    class SignUpVerify(
        val email: String,
        val timeToExpire: Int,
        val needsResend: Boolean,
    ) : AuthState() {
        override fun toString(): String = "SignUpVerify(email=$email, timeToExpire=$timeToExpire, needsResend=$needsResend)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SignUpVerify) return false

            if (email != other.email) return false
            if (timeToExpire != other.timeToExpire) return false
            if (needsResend != other.needsResend) return false

            return true
        }

        /**
         * For example, with email hash h, timeToExpire 60 and needsResend true (Boolean hash
         * 1231), the result is (31 * h + 60) * 31 + 1231, with Int overflow wrapping silently.
         */
        override fun hashCode(): Int {
            var result = email.hashCode()
            result = 31 * result + timeToExpire
            result = 31 * result + needsResend.hashCode()
            return result
        }
    }

    /**
     * It has no fields and keeps the inherited equality, so two separate instances are never
     * equal.
     */
    class Placeholder protected constructor() : AuthState()

    /**
     * resellerId starts at 0 and resellerName at null, and both are readable only through the
     * getters. Equality compares both fields, and a null name hashes as 0.
     */
    class Google protected constructor() : AuthState() {
        private var resellerId: Int = 0
        private var resellerName: String? = null

        fun getResellerId(): Int = resellerId

        fun getResellerName(): String? = resellerName

        override fun toString(): String = "GOOGLE(resellerId=$resellerId, resellerName=$resellerName)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Google) return false

            if (resellerId != other.resellerId) return false
            if (resellerName != other.resellerName) return false

            return true
        }

        override fun hashCode(): Int {
            var result = resellerId
            result = 31 * result + resellerName.hashCode()
            return result
        }
    }

    /**
     * Same shape as Google, but equals checks for Ncell, so a Google and an Ncell state with
     * identical fields are never equal.
     */
    class Ncell protected constructor() : AuthState() {
        private var resellerId: Int = 0
        private var resellerName: String? = null

        fun getResellerId(): Int = resellerId

        fun getResellerName(): String? = resellerName

        override fun toString(): String = "NCELL(resellerId=$resellerId, resellerName=$resellerName)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Ncell) return false

            if (resellerId != other.resellerId) return false
            if (resellerName != other.resellerName) return false

            return true
        }

        override fun hashCode(): Int {
            var result = resellerId
            result = 31 * result + resellerName.hashCode()
            return result
        }
    }

    /**
     * resellerModels starts as null. Equality compares the lists element by element in order,
     * using LoginMethods' equals, and a null list hashes as 0.
     */
    class Password protected constructor() : AuthState() {
        private var resellerModels: List<LoginMethods>? = null

        fun getResellerModels(): List<LoginMethods>? = resellerModels

        override fun toString(): String = "PASSWORD(resellerModels=$resellerModels)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Password) return false

            if (resellerModels != other.resellerModels) return false

            return true
        }

        override fun hashCode(): Int = resellerModels.hashCode()
    }
}
