package com.quarinia.audio.ui.common.viewmodel

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quarinia.audio.common.LiveEvent
import com.quarinia.audio.ui.ToolBarViewModel
import com.quarinia.audio.ui.dashboard.viewmodel.DashboardViewModel
import com.quarinia.audio.util.ResourceProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class BaseViewModel(application: Application) : ViewModel(),
    LifecycleObserver {
    val context: Context

    /**
     * Built on first access, so subclasses that never use resources never create one.
     */
    protected val resourceProvider: ResourceProvider by lazy {
        ResourceProvider(
            application
        )
    }

    val isNetworkNotAvailable =
        LiveEvent<Boolean>()

    /**
     * Suspends until run has finished on the main thread.
     */
    protected suspend fun runInMain(run: () -> Unit) {
        withContext(Dispatchers.Main) {
            run.invoke()
        }
    }

    /**
     * Method that extracts the method to start an activity.
     *
     * @param context [Context] that starts the activity.
     * @param intent  [Intent] used to start the activity.
     */
    protected fun startActivity(context: Context, intent: Intent) {
        context.startActivity(intent)
    }

    init {
        // Keeps the application context rather than an activity, because the view model outlives
        // activity recreation.
        this.context = application.applicationContext
    }

    class JaybirdViewModelFactory(
        val application: Application,
        private val toolBarViewModel: ToolBarViewModel? = null
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Classes are matched exactly. Any other class needs a public constructor taking only
            // Application, or getConstructor throws NoSuchMethodException.
            return when (modelClass) {
                DashboardViewModel::class.java -> {
                    // Needs the ToolBarViewModel passed to the factory.
                    DashboardViewModel(application, toolBarViewModel!!) as T
                }
                else -> modelClass.getConstructor(Application::class.java).newInstance(application)
            }

            // TODO: is it a problem to unpack with the `!!` operator, when it may be null?
            // Cautiously, if it is null, the exception should be thrown as the
            // ViewModel was created incorrectly...
        }
    }
}
