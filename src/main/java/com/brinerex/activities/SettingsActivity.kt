package com.brinerex.activities

import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceFragment
import com.brinerex.App
import com.brinerex.AppState
import com.brinerex.R
import com.brinerex.viewer.Actions

/**
 * Configuration menu.
 */
class SettingsActivity : BaseActivity() {

    /**
     * Shows the settings layout under the standard toolbar with the settings title.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val rootView = layoutInflater.inflate(R.layout.activity_settings, null, false)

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
    class SettingsFragment : PreferenceFragment(), SharedPreferences.OnSharedPreferenceChangeListener {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            addPreferencesFromResource(R.xml.preferences)
            preferenceManager.sharedPreferences.registerOnSharedPreferenceChangeListener(this)
        }

        override fun onDestroy() {
            preferenceManager.sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
            super.onDestroy()
        }

        /** A changed value takes effect at once: units and label size as at the App's start, a language in the screens behind. */
        override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
            when (key) {
                "pref_sizes", "pref_sizes_size" -> App.instance.applySizeSettings()
                "pref_language" -> AppState.instance.notifyListeners(Actions.LANGUAGE_CHANGED)
            }
        }
    }
}
