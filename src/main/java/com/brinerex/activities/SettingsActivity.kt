package com.brinerex.activities

import android.os.Bundle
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

    }
}
