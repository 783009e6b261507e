/*
 * Shared activity base that applies the language stored under pref_language and offers toolbar and
 * window setup. attachBaseContext wraps the base context in one whose configuration carries that
 * locale, and also makes it the JVM default. applyOverrideConfiguration puts the same locale into
 * the override configuration on Android 7.1 and older. Subclasses call setupToolbar and
 * fixFitWindow after setContentView, since both need views from the inflated layout.
 */
package com.brinerex.activities

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.preference.PreferenceManager
import com.brinerex.R
import java.util.Locale
import unnamed.ErrorLogger
import unnamed.NavigationClickListener

open class BaseActivity : AppCompatActivity() {

    /**
     * Needs a layout with R.id.toolbar; the !! throws if it is missing. Enables the up arrow and
     * sends navigation clicks to NavigationClickListener with code 0 and this activity.
     */
    fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        delegate.setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar!!.setNavigationOnClickListener(NavigationClickListener(0, this))
    }

    /**
     * Applies the language chosen in settings to the override configuration on Android 7.1 and older.
     */
    override fun applyOverrideConfiguration(configuration: Configuration?) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            val langCode = PreferenceManager.getDefaultSharedPreferences(this)
                    .getString("pref_language", "")
            // As in attachBaseContext, a missing or empty value keeps the system language.
            if (langCode != null && langCode != "") {
                val locale = Locale(langCode)
                configuration?.setLocale(locale)
            }
        }
        super.applyOverrideConfiguration(configuration)
    }

    /**
     * Example: pref_language "fr" makes Locale("fr") the default and passes a context whose
     * configuration copies base's with that locale. A missing or empty value passes base on
     * unchanged.
     */
    override fun attachBaseContext(base: Context) {
        var context = base
        val langCode = PreferenceManager.getDefaultSharedPreferences(base)
                .getString("pref_language", "")
        if (langCode != null && langCode != "") {
            val locale = Locale(langCode)
            Locale.setDefault(locale)
            val config = Configuration(base.resources.configuration)
            config.setLocale(locale)
            context = base.createConfigurationContext(config)
        }
        super.attachBaseContext(context)
    }

    /**
     * Paints the window background black and installs ErrorLogger with code 4 as the view's
     * window-insets listener.
     */
    fun fixFitWindow(view: View) {
        this.window.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        ViewCompat.setOnApplyWindowInsetsListener(view, ErrorLogger(4))
    }
}
