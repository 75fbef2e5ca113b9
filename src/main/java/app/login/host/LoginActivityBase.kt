/*
 * Abstract FragmentActivity that turns each AuthState given to navigate into one login fragment
 * and commits it into the single container, so subclasses only supply the walkthrough pages, the
 * initial screen, the signup choice and last-entry back handling. onCreate starts the flow with
 * AuthState.Idle on a fresh launch only. Key presses, activity results and permission results are
 * routed to whichever fragment currently fills the container, picked by its type. Screens
 * committed under the back stack name "close" form a chain that Initial and Error pop in one go
 * before showing their own fragment.
 */
package app.login.host

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import app.errors.LabelHolder
import app.error.ErrorFragment
import app.ui2.PrefsDialogHelper
import app.walkthrough.WalkthroughFragment
import np.com.geniussystems.library.client_sdk_android.UniqueAndroid
import contract.BackHandler
import contract.LoginHost
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.stb.lib.login.ui.authentication.AuthFragment
import np.com.geniussystems.android.stb.lib.login.ui.google.GoogleLoginFragment
import np.com.geniussystems.android.stb.lib.login.ui.ncell.LoginWithNcell
import np.com.geniussystems.android.stb.lib.login.ui.ntc.LoginWithNTC
import np.com.geniussystems.android.stb.lib.login.ui.password.DexForgotPasswordFragment
import np.com.geniussystems.android.stb.lib.login.ui.password.DexLoginFragment
import np.com.geniussystems.android.stb.lib.login.ui.password.PasswordFragment
import np.com.geniussystems.android.stb.lib.login.ui.phonenumber.LoginWithPhoneFragment
import np.com.geniussystems.android.stb.lib.login.ui.qr.LoginWithQRFragment
import np.com.geniussystems.android.stb.lib.login.ui.signup.DexSignupEmailVerifyFragment
import np.com.geniussystems.android.stb.lib.login.ui.signup.DexSignupFormFragment
import np.com.geniussystems.android.stb.lib.login.ui.signup.DexSignupVerifyFragment
import np.com.geniussystems.android.stb.lib.login.ui.signup.SignupFormFragment
import np.com.geniussystems.android.stb.lib.login.ui.signup.SignupVerifyFragment
import np.com.geniussystems.android.stb.lib.login.ui.walkthrough.WalkthroughData

/**
 * Hosts the login screens in R.id.fragmentContainer, and every screen change goes through
 * navigate.
 */
abstract class LoginActivityBase : FragmentActivity(), LoginHost {
    /**
     * Reset to false at the start of every navigate call and set by the branch that needs it; true
     * makes the commit name its back stack entry "close" so a later Initial or Error navigation
     * pops it.
     */
    private var addToBackStack = false

    /**
     * While the walkthrough fills the container, DPAD left and right are consumed on ACTION_DOWN
     * and never reach the views or default focus search; their ACTION_UP events and every other
     * key take the normal path.
     */
    @SuppressLint("RestrictedApi")
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {

        val f = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        if (f != null && f is WalkthroughFragment) {

            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    return if(event.action == KeyEvent.ACTION_DOWN) {
                        true
                    } else {
                        super.dispatchKeyEvent(event)
                    }
                }

                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    return if(event.action == KeyEvent.ACTION_DOWN) {
                        true
                    } else {
                        super.dispatchKeyEvent(event)
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Customize the creation of walkthrough
     *
     */
    abstract fun getWalkthroughData(): List<WalkthroughData>

    /**
     * Customize the creation of initial fragment on top of the backstack fragment
     * @see LoginFragmentBase
     * 
     */
    abstract fun createInitialFragment(): LoginFragmentBase

    /**
     * Whether the signup form uses the Dex signup flow
     *
     */
    open fun isNewSignupFlow(): Boolean = false

    /**
     * Handles back press on the last back stack entry; the activity finishes when this returns false
     *
     */
    abstract fun handleBack(activity: Activity): Boolean

    override fun navigate(type: AuthState) {

        val fm = supportFragmentManager
        val ft: FragmentTransaction = fm.beginTransaction()

        // Assigned by every branch of the when below, then committed into R.id.fragmentContainer.
        var cancellationFragment: LoginFragmentBase

        addToBackStack = false

        when (type) {
            is AuthState.Initial -> {
                // Flag 1 is POP_BACK_STACK_INCLUSIVE, so this pops back through the most recent
                // "close" entry; the pop is queued before the commit below, so it runs first.
                fm.popBackStack("close", 1)

                cancellationFragment = createInitialFragment()
            }
            is AuthState.Password -> {
                with(type) {
                    // A null reseller list becomes an empty list.
                    cancellationFragment = PasswordFragment.newInstance(getResellerModels().orEmpty())
                }
            }
            is AuthState.DexPassword -> {
                addToBackStack = true
                cancellationFragment = DexLoginFragment.newInstance()
            }
            is AuthState.DexForgotPassword -> {
                addToBackStack = true
                cancellationFragment = DexForgotPasswordFragment.newInstance()
            }
            is AuthState.Placeholder -> {
                addToBackStack = true
                // Passes the device ID from UniqueAndroid and the label currently held in
                // LabelHolder.
                cancellationFragment = LoginWithQRFragment.newInstance(
                    UniqueAndroid.getID(), LabelHolder.label
                )
            }
            is AuthState.Ncell -> {
                with(type) {
                    cancellationFragment = LoginWithNcell.newInstance(getResellerId(), getResellerName().orEmpty())
                }
            }
            is AuthState.Idle -> {
                // Until PrefsDialogHelper reports the prefs viewed, Idle shows the walkthrough
                // under a "close" entry; afterwards it goes straight to the subclass's initial
                // fragment without the tag.
                if (!PrefsDialogHelper.isPrefsViewed(this)) {

                    addToBackStack = true
                    val walkthroughFragment = WalkthroughFragment.newInstance()
                    cancellationFragment = walkthroughFragment
                    // The subclass's pages are handed to the new fragment before it is committed.
                    walkthroughFragment.prependWalkthroughData(getWalkthroughData())

                } else {

                    cancellationFragment = createInitialFragment()

                }

            }
            is AuthState.Authentication -> {
                addToBackStack = true
                // getLoginModel() must be non-null here; a null throws NullPointerException before
                // anything is committed.
                cancellationFragment = AuthFragment.newInstance(type.getLoginModel()!!)

            }
            is AuthState.Error -> {
                // Same inclusive pop as Initial, so the error screen replaces the whole "close"
                // chain rather than stacking on it.
                fm.popBackStack("close", 1)
                cancellationFragment = ErrorFragment.newInstance(type.errorCode, type.errorMessage, type.retry)

            }
            is AuthState.Google -> {

                addToBackStack = true

                with(type) {
                    cancellationFragment =
                        GoogleLoginFragment.newInstance(getResellerId(), getResellerName().orEmpty())
                }
            }
            is AuthState.Cancelled -> {
                addToBackStack = true
                // Cancelled opens a signup form; the subclass's isNewSignupFlow picks the Dex one.
                cancellationFragment = if (isNewSignupFlow())
                    DexSignupFormFragment.newInstance()
                else
                    SignupFormFragment.newInstance()
            }
            is AuthState.SignUpVerify -> {
                addToBackStack = true
                with(type){
                    cancellationFragment =
                        SignupVerifyFragment.newInstance(email, timeToExpire, needsResend)
                }
            }
            is AuthState.DexSignUpVerify -> {
                addToBackStack = true
                with(type){
                    cancellationFragment =
                        DexSignupVerifyFragment.newInstance(
                            mobileNo, email, timeToExpire, needsResend)
                }
            }
            is AuthState.DexSignUpEmailVerify -> {
                addToBackStack = true
                with(type){
                    cancellationFragment =
                        DexSignupEmailVerifyFragment.newInstance(
                            email, accessToken, resellerId, subscriberId, loginResponse)
                }
            }
        }

        if (addToBackStack) {
            if (type is AuthState.Authentication) {
                // Only an Authentication state whose reseller name equals this exact string is
                // added on top, leaving the previous fragment in the container beneath it; every
                // other flagged state replaces.
                if (type.getResellerName() == "Mobile Phone Login") {
                    ft.add(R.id.fragmentContainer, cancellationFragment)
                        .addToBackStack("close")
                        .commit()
                } else {
                    ft.replace(R.id.fragmentContainer, cancellationFragment)
                        .addToBackStack("close")
                        .commit()
                }
            } else {
                ft.replace(R.id.fragmentContainer, cancellationFragment)
                    .addToBackStack("close")
                    .commit()
            }

        } else {
            // Unflagged states still go on the back stack, but unnamed, so backStackEntryCount
            // grows by one; e.g. Idle after the walkthrough was viewed leaves exactly one entry,
            // so the first back press goes to handleBack.
            ft.replace(R.id.fragmentContainer, cancellationFragment)
                .addToBackStack(null)
                .commit()

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)

        // For these three request codes the walkthrough, if it is showing, moves to its next page
        // whatever resultCode or data came back.
        if (requestCode == 9696968
            || requestCode == 9996969
        ) {

            val f = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
            if (f != null && f is WalkthroughFragment) {
                f.advancePage()
            }
        }

        if (requestCode == 669696) {

            val f = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
            if (f != null && f is WalkthroughFragment) {
                f.advancePage()
            }

        }
    }

    override fun onBackPressed() {

        // With one entry left, popping would empty the container, so the subclass decides;
        // finish() runs only when handleBack returns false.
        if (supportFragmentManager.backStackEntryCount == 1) {

            val activityInvoked = handleBack(this)

            if (!activityInvoked)
                finish()

        } else {

            (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? BackHandler)?.let {
                if (it.allowBackPress()) {
                    super.onBackPressed()
                }
            }

        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.login_activity)

        // A restored activity already has its fragments and back stack back, so Idle is only
        // navigated to on a first launch.
        if (savedInstanceState == null) {

            navigate(AuthState.Idle)

        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        val f = supportFragmentManager.findFragmentById(R.id.fragmentContainer)

        // Forwards the key to the matching login fragment by type, then returns the default result
        // either way, so forwarding never consumes the key.
        if (f != null && f is PasswordFragment) {
            f.onKeyUp(event)
        } else if (f != null && f is LoginWithNcell) {
            f.handleKeyEvent(event)
        } else if (f != null && f is LoginWithNTC) {
            f.handleKeyEvent(event)
        } else if (f != null && f is LoginWithPhoneFragment) {
            f.onKeyEvent(event)
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The walkthrough advances for this request code whether or not the permissions were
        // granted.
        if (requestCode == 69969) {
            val f = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
            if (f != null && f is WalkthroughFragment) {
                f.advancePage()
            }
        }
    }
}
