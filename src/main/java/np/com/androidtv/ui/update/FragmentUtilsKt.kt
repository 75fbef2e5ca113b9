/*
 * Finds the fragment in the main activity's container, which the card view holders use to pass
 * focus and click events on, and offers that lookup as plain and extension functions.
 */
package np.com.androidtv.ui.update

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import np.com.androidtv.main.TVMainActivity
import np.com.geniussystems.android.mobile.iptv.R

// Fragment currently held in the main activity's container, if any.
fun getMainFragment(activity: FragmentActivity): Fragment? {
    // Returns null for any other activity type.
    if (activity is TVMainActivity) {
        return activity.supportFragmentManager.findFragmentById(R.id.fragment_container)
    }
    return null
}

fun Context.asFragmentActivity(): FragmentActivity? {
    // as? returns null instead of throwing, and a wrapper context around an activity is not
    // unwrapped.
    return this as? FragmentActivity
}

/**
 * The top-level and extension forms would both compile to a static
 * getMainFragment(FragmentActivity) method, so this one needs a different JVM name.
 */
@JvmName("mainFragment")
fun FragmentActivity.getMainFragment(): Fragment? = getMainFragment(this)

/**
 * Gives the same result as getMainFragment.
 */
fun FragmentActivity.currentFragment(): Fragment? = getMainFragment(this)
