/*
 * Shows the preset detail layout with its toolbar placed below a transparent status bar that the
 * content draws beneath. onCreate changes the window flags before super.onCreate and then inflates
 * the binding. The toolbar margin is fixed only after that, because it reads views from the
 * binding. The options menu callbacks return true without adding any items.
 */
package com.quarinia.audio.ui.presets

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.quarinia.audio.databinding.ActivityPresetDetailBinding
import com.quarinia.audio.util.extension.getStatusBarHeight
import com.quarinia.util.Logger

class DiscoverPresetsTestActivity : AppCompatActivity() {

    private lateinit var presetDetailsActivityBinding : ActivityPresetDetailBinding
    lateinit var discoverPresetsViewModel : DiscoverPresetsViewModel

    companion object {
        const val TAG = "DiscoverPresetsTestActivity"

        /**
         * Starts the activity from any Context with no extras.
         */
        fun startTest(context: Context) {
            val discoverIntent = Intent(context, DiscoverPresetsTestActivity::class.java)
            context.startActivity(discoverIntent)
        }
    }

    private fun configureStatusbar() {
        val window : Window = window

        val layoutParams = window.attributes

        // ANDing with the bitwise inverse clears only the translucent status flag and leaves every
        // other window flag as it was.
        layoutParams.flags = layoutParams.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()

        window.attributes = layoutParams

        val mDecorView = window.decorView
        // Fullscreen layout lets the content extend under the status bar, and stable layout keeps
        // the insets fixed. Together with the transparent colour, the content shows through the
        // status bar.
        mDecorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
    }


    private fun fixToolbarMarginsForFullScreenCollapseView() {
        val lp = (presetDetailsActivityBinding.presetDetailToolbar.layoutParams as ViewGroup.MarginLayoutParams)
        val marginParams = lp
        // The content now starts at the top edge of the screen, so the toolbar is pushed down by
        // the status bar height to stay clear of it.
        marginParams.topMargin = resources.getStatusBarHeight(this)
        presetDetailsActivityBinding.presetDetailToolbar.layoutParams = marginParams
    }


    private fun initToolbar() {
        fixToolbarMarginsForFullScreenCollapseView()
        setSupportActionBar(presetDetailsActivityBinding.presetDetailToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // This asks for the menu to be rebuilt now that the support action bar is installed.
        invalidateOptionsMenu()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.d(TAG, "onCreate")
        configureStatusbar()
        super.onCreate(savedInstanceState)
        presetDetailsActivityBinding = ActivityPresetDetailBinding.inflate(layoutInflater)
        setContentView(presetDetailsActivityBinding.root)
        initToolbar()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        return true
    }


}
