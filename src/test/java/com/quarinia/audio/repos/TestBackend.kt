/*
 * Shared set-up for tests that call the backend. It starts the local server once per JVM and
 * points JBRetrofit at it through a system property. It then lines up AppHelper, WorkManager and
 * Robolectric's connectivity with the context that the repository singletons hold. Tests call
 * setUp before touching any repository, and wrap database or suspend work in io.
 */
package com.quarinia.audio.repos

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.work.Configuration
import androidx.work.WorkManager
import com.quarinia.audio.AppHelper
import com.quarinia.audio.network.JBRetrofit
import com.quarinia.standin.backend.BackendStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The backend stand-in on 127.0.0.1, started once for the whole run; JBRetrofit sends every request to it. */
object TestBackend {
    /**
     * Lazy, so the server starts on first use and the backend URL property is set before any
     * request is built.
     */
    val server: BackendStandIn by lazy {
        BackendStandIn(0).also {
            it.start()
            System.setProperty(JBRetrofit.BACKEND_URL_PROPERTY, it.baseUrl())
        }
    }

    /**
     * Robolectric starts a new MySoundApplication for every test, but the repositories are
     * process-wide singletons that keep the context they were first built with (perhaps by an
     * earlier test); the app's own context holder must name the same one. Returns that context.
     */
    fun setUp(): Application {
        // Reading the property forces the lazy start.
        server
        // getInstance returns the singleton if one already exists, so this private field yields
        // the context it was first built with, not necessarily this test's application.
        val held = AuthRepository::class.java.getDeclaredField("context").apply { isAccessible = true }
            .get(AuthRepository.getInstance(RuntimeEnvironment.getApplication())) as Context
        val app = held.applicationContext as Application
        AppHelper.setContext(app)
        try {
            // Default configuration; a second initialise in the same process throws, which is
            // caught below.
            WorkManager.initialize(app, Configuration.Builder().build())
        } catch (alreadyInitialized: IllegalStateException) {
            // WorkManager is process wide; an earlier test has set it up.
        }
        // Robolectric's networks have no internet capability; the commands check for it.
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Only the active network gains the internet capability.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, internet)
        return app
    }

    /** Room refuses the main thread, which is the test's thread under Robolectric. */
    fun <T> io(block: suspend () -> T): T = runBlocking { withContext(Dispatchers.IO) { block() } }
}
