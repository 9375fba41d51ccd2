/*
 * Wraps an activity and layout resource in a function object that, when invoked, sets that layout
 * as the activity's content through data binding and returns the binding.
 */
package com.quarinia.audio.ui.fmb

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.quarinia.audio.ui.MySoundBaseActivity

/**
 * Initializer to setup an activity with data binding.
 */
class BindingContentViewInitializer(
    private val activity: MySoundBaseActivity,
    @LayoutRes private val resId: Int
) : () -> ViewDataBinding {
    override fun invoke(): ViewDataBinding = DataBindingUtil.setContentView(activity, resId)
}
