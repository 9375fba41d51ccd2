/*
 * Shows a debug menu whose rows come from a string array in a RecyclerView, and tapping a row
 * opens the debug screen mapped to its position. The nested adapter binds each string into a
 * genre-select item layout and passes each click's position to a listener callback. The activity
 * implements that callback as a position-to-screen mapping. In onCreate, the adapter is built
 * first, and the first read of the lazy binding inflates the layout and sets it as the content
 * view.
 */
package com.quarinia.audio.ui.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quarinia.audio.R
import com.quarinia.audio.databinding.ActivityDebugBinding
import com.quarinia.audio.databinding.LayoutGenreSelectItemBinding
import com.quarinia.audio.ui.MySoundBaseActivity
import com.quarinia.audio.ui.debug.dbviewer.DatabaseViewerActivity
import com.quarinia.audio.ui.debug.ota.OtauDebugActivity
import com.quarinia.audio.ui.debug.otaregression.OtauRegressionDebugActivity
import com.quarinia.audio.ui.support.banners.BannerDebugActivity
import com.quarinia.audio.util.SharedPreferenceAccessor

class MySoundDebugActivity : MySoundBaseActivity() {
    companion object {
        const val TAG = "MySoundDebugActivity"
        /**
         * Launches this screen through an explicit intent, so any context can open it.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, MySoundDebugActivity::class.java))
        }
    }

    private lateinit var menuAdapter: DebugMenuAdapter

    // Inflates the layout and sets it as the content view on first access
    private val activityDebugBinding by lazy {
        DataBindingUtil.setContentView<ActivityDebugBinding>(this, R.layout.activity_debug)
    }

    private val onAlexaSwitchChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        SharedPreferenceAccessor.setDebugAlexaOption(this@MySoundDebugActivity, isChecked)
    }

    /**
     * Positions follow the order of the debug menu string array, so reordering that array changes
     * which screen each row opens; a position above 3 does nothing.
     */
    private val onItemSelectedListener = object : DebugMenuAdapter.OnItemSelectedListener {
        override fun onItemSelected(position: Int) {
            when (position) {
                0 -> {
                    BannerDebugActivity.start(this@MySoundDebugActivity)
                }
                1 -> {
                    OtauDebugActivity.start(this@MySoundDebugActivity)
                }
                2 -> {
                    OtauRegressionDebugActivity.start(this@MySoundDebugActivity)
                }
                3 -> {
                    DatabaseViewerActivity.start(this@MySoundDebugActivity)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        menuAdapter = DebugMenuAdapter(resources.getStringArray(R.array.debug_menu_list), onItemSelectedListener)
        // This first read of the binding is what inflates the layout and sets the content view,
        // before the list gets its layout manager and adapter.
        activityDebugBinding.debugMenuList.layoutManager = LinearLayoutManager(this)
        activityDebugBinding.debugMenuList.adapter = menuAdapter
        val toolbar = activityDebugBinding.plainToolbar.toolbar
        val toolbarTitle = resources.getString(R.string.debug_screen)
        initToolBar(toolbar, toolbarTitle)
    }

    private class DebugMenuAdapter(
        val menuList: Array<String>,
        val onItemSelectedListener: OnItemSelectedListener
    ) : RecyclerView.Adapter<DebugMenuAdapter.DebugViewHolder>() {

        companion object {
            private const val TAG = "DebugMenuAdapter"
        }

        override fun getItemCount(): Int {
            return menuList.size
        }

        override fun onBindViewHolder(holder: DebugViewHolder, position: Int) {
            holder.bindItem(menuList[position])
            // The lambda keeps the position given at bind time, which is the value reported to the
            // listener when the row is tapped.
            holder.itemView.setOnClickListener { onItemSelectedListener.onItemSelected(position) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DebugViewHolder {
            // attachToRoot is false because the RecyclerView attaches item views itself.
            val itemBinding = LayoutGenreSelectItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return DebugViewHolder(itemBinding)
        }

        class DebugViewHolder(private val viewDataBinding: ViewDataBinding) : RecyclerView.ViewHolder(viewDataBinding.root) {
            /**
             * The cast holds because onCreateViewHolder only creates holders from
             * LayoutGenreSelectItemBinding; the tick is hidden so rows look like plain menu
             * entries.
             */
            fun bindItem(menu: String) = with(viewDataBinding as LayoutGenreSelectItemBinding) {
                genreTitle.text = menu
                tick.visibility = View.GONE
            }
        }

        /**
         * Receives the adapter position of the tapped row.
         */
        interface OnItemSelectedListener {
            fun onItemSelected(position: Int)
        }
    }
}
