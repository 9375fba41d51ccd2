/*
 * Base activity that follows the system night mode and exposes the resulting light or dark choice
 * as LiveData. It also provides a lazily created shared-preferences instance for subclasses.
 */
package com.quarinia.audio.ui

import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quarinia.audio.ui.common.ThemeMode
import com.quarinia.audio.util.livepreferences.LiveSharedPreferences

abstract class ThemedActivity : AppCompatActivity() {
    protected val liveSharedPreferences: LiveSharedPreferences by lazy {
        LiveSharedPreferences.getInstance(applicationContext)
    }

    private val _themeMode = MutableLiveData<ThemeMode>()
    val themeMode: LiveData<ThemeMode>
        get() = _themeMode

    private fun initTheme() {

        // Following the system is requested before super.onCreate, so the delegate applies it as
        // the activity is created.
        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM

        // Only UI_MODE_NIGHT_YES maps to dark, so both NO and undefined give light.
        val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // postValue sets the value later on the main thread, so reading themeMode straight after
        // onCreate may still return null.
        _themeMode.postValue(
            when (currentNightMode) {
                Configuration.UI_MODE_NIGHT_NO -> ThemeMode.THEME_MODE_LIGHT
                Configuration.UI_MODE_NIGHT_YES -> ThemeMode.THEME_MODE_DARK
                else -> ThemeMode.THEME_MODE_LIGHT
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set up before super.onCreate so the night-mode setting is in place when the
        // base class initialises.
        initTheme()
        super.onCreate(savedInstanceState)
    }
}
