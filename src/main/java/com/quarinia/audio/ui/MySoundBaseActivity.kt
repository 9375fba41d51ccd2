/*
 * Base activity that ties screen lifecycle to background work through a shared executor. Leaving
 * the screen uploads analytics, and coming back refreshes user preset data. It also installs a
 * toolbar as the action bar with back navigation, and offers a lazy data-binding helper. Theme
 * handling is inherited from ThemedActivity.
 */
package com.quarinia.audio.ui

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.quarinia.audio.background.BackgroundCommandExecutor
import com.quarinia.audio.util.analytics.JaybirdAnalyticsRepository

abstract class MySoundBaseActivity : ThemedActivity() {

    /**
     * Resolved on first use, once the activity has its context: the singletons keep the
     * application context they are first built with.
     */
    private val jaybirdAnalyticsRepository: JaybirdAnalyticsRepository by lazy { JaybirdAnalyticsRepository.getInstance(applicationContext) }

    /**
     * The executor is built on the first onPause or onPostResume, when applicationContext is
     * already available.
     */
    private val backgroundCommandExecutor: BackgroundCommandExecutor by lazy { BackgroundCommandExecutor.getInstance(applicationContext) }

    /**
     * An empty subTitle leaves any existing subtitle as it is, and a null homeUpIndicatorId keeps
     * the default up icon.
     */
    fun initToolBar(toolBar: Toolbar, toolBarTitle: String, subTitle: String = "", homeUpIndicatorId: Int? = null) {
        toolBar.title = toolBarTitle
        if (subTitle.isNotEmpty()) {
            toolBar.subtitle = subTitle
        }
        // setSupportActionBar must come first: before it, supportActionBar does not refer to this
        // toolbar, and the up settings would not reach it.
        setSupportActionBar(toolBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        homeUpIndicatorId?.let {
            supportActionBar?.setHomeAsUpIndicator(it)
        }
        // Tapping the navigation icon goes through onBackPressed, so it behaves like the system
        // back action.
        toolBar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    /**
     * The upload is requested before super.onPause, each time the activity leaves the foreground.
     */
    override fun onPause() {
        backgroundCommandExecutor.uploadAnalytics()
        super.onPause()
    }

    override fun onPostResume() {
        super.onPostResume()
        // The preset refresh runs after the resume has fully completed, passing false as its
        // argument.
        backgroundCommandExecutor.refreshUserPresetData(false)
    }

    // Lazily sets the given layout as content view and returns its binding
    protected inline fun <reified T : ViewDataBinding> binding(resId: Int): Lazy<T> =
        lazy { DataBindingUtil.setContentView<T>(this, resId) }

    companion object {
        const val TAG = "MySoundBaseActivity"
    }
}
