package com.quarinia.audio.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

/**
 * Base fragment that sets up a toolbar as the action bar with back navigation.
 */
abstract class CollapsingFragment : Fragment() {

    protected fun initToolBar(toolBar: Toolbar, title: String) {
        toolBar.title = title
        // Throws if the fragment is detached or its host is not an AppCompatActivity.
        val activity = activity!! as AppCompatActivity
        activity.setSupportActionBar(toolBar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The listener reads the activity at click time and does nothing if the fragment has since
        // been detached.
        toolBar.setNavigationOnClickListener {
            (this.activity as AppCompatActivity?)?.onBackPressed()
        }
    }
}
