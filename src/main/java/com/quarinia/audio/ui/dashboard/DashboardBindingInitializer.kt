/*
 * Defers setting an activity's content view to the given layout until it is invoked, then returns
 * the binding that DataBindingUtil creates.
 */
package com.quarinia.audio.ui.dashboard

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.quarinia.audio.ui.MySoundBaseActivity

internal class DashboardBindingInitializer(private val activity: MySoundBaseActivity,
                                           private val resId: Int) : () -> ViewDataBinding {

    /**
     * Each call replaces the activity's content view and returns a new binding.
     */
    override fun invoke(): ViewDataBinding =
            DataBindingUtil.setContentView(activity, resId)
}
