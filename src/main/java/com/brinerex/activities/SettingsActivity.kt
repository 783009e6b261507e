package com.brinerex.activities

import android.os.Bundle
import android.preference.PreferenceFragment
import com.brinerex.R

/**
 * Configuration menu.
 */
class SettingsActivity : BaseActivity() {

    /**
     * Shows the settings layout under the standard toolbar with the settings title.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val rootView = layoutInflater.inflate(R.layout.activity_settings, null, false)!!

        setContentView(rootView)
        fixFitWindow(rootView)
        setupToolbar()

        supportActionBar?.setTitle(R.string.label_settings)
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction().replace(R.id.settings_container, SettingsFragment()).commit()
        }
    }

    /**
     * The preference screen, in the framework's preference API that SliderPreference,
     * RateDialogPreference and LicensesDialogPreference share.
     */
    class SettingsFragment : PreferenceFragment() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            addPreferencesFromResource(R.xml.preferences)
        }
    }
}
