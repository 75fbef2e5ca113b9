/*
 * Base for the guided-step settings screens: every subclass gets the settings_background layout as
 * its background, inflated without attaching so the framework can add it.
 */
package app.player.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.leanback.app.GuidedStepSupportFragment

import np.com.geniussystems.android.mobile.iptv.R

open class BaseSettingsFragment : GuidedStepSupportFragment() {


    override fun onCreateBackgroundView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        return inflater.inflate(R.layout.settings_background, group, false)
    }

}
