/*
 * Shows the app's database table names as a tappable list and opens a detail screen for the chosen
 * table. In onCreateView the fragment gets a DatabaseViewerViewModel, observes its tableList and
 * then asks it to load the tables. When the list arrives, the fragment builds a
 * DatabaseViewerAdapter that shows readable titles. Tapping a row passes the raw table name, not
 * the shown title, through DatabaseTablesListFragmentDirections to the navigation controller.
 */
package com.quarinia.audio.ui.debug.dbviewer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarinia.audio.R
import com.quarinia.audio.databinding.FragmentDbTablesBinding
import com.quarinia.audio.databinding.LayoutGenreSelectItemBinding
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.ui.safeNavigate

class DatabaseTablesListFragment : Fragment() {

    private lateinit var fragmentDbTablesBinding: FragmentDbTablesBinding
    private lateinit var databaseViewerViewModel: DatabaseViewerViewModel

    /**
     * Receives the raw table name from the adapter, so the detail screen gets the exact name to
     * query.
     */
    private val onItemSelectedListener = object : DatabaseViewerAdapter.OnItemSelectedListener {
        override fun onItemSelected(tableName: String) {
            findNavController().safeNavigate(DatabaseTablesListFragmentDirections.actionTableListTableDetail(tableName))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentDbTablesBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_db_tables, container, false)
        // If the fragment has no activity yet, no ViewModel is made and no load starts, so the
        // list stays empty.
        activity?.let {
            // The ViewModel comes from this fragment's own viewModelStore, so other fragments such
            // as the detail screen do not share this instance.
            databaseViewerViewModel =
                ViewModelProvider(viewModelStore, BaseViewModel.JaybirdViewModelFactory(it.application)).get(DatabaseViewerViewModel::class.java)
            databaseViewerViewModel.apply {
                tableList.observe(viewLifecycleOwner, {
                    fragmentDbTablesBinding.tableList.apply {
                        // Each new emission replaces the whole adapter rather than updating the
                        // old one.
                        adapter = DatabaseViewerAdapter(it, onItemSelectedListener)
                        layoutManager = LinearLayoutManager(context)
                    }
                })
            }
            // Called after the observer is registered, so the posted result has a listener waiting
            // for it.
            databaseViewerViewModel.loadTables()
        }
        return fragmentDbTablesBinding.root
    }

    private class DatabaseViewerAdapter(
        val tableList: List<String>,
        val onItemSelectedListener: OnItemSelectedListener
    ) : RecyclerView.Adapter<DatabaseViewerAdapter.DBViewerViewHolder>() {
        override fun getItemCount(): Int = tableList.size

        override fun onBindViewHolder(holder: DBViewerViewHolder, position: Int) {
            val item = tableList[position]
            holder.bindItem(item)
            // The listener is set again on every bind, so a recycled view always reports the item
            // it now shows.
            holder.itemView.setOnClickListener {
                onItemSelectedListener.onItemSelected(item)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DBViewerViewHolder {
            val binding = LayoutGenreSelectItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return DBViewerViewHolder(binding)
        }

        class DBViewerViewHolder(
            private val viewDataBinding: ViewDataBinding
        ) : RecyclerView.ViewHolder(viewDataBinding.root) {
            fun bindItem(tableName: String) {
                with(viewDataBinding as LayoutGenreSelectItemBinding) {
                    // For example "user_preset_item" becomes "userPresetItem" and then
                    // "UserPresetItem". An underscore not followed by a letter is left by the
                    // regex, so "track_2" shows as "Track 2".
                    genreTitle.text = tableName.snakeToUpperCamelCase().replace("_", " ")
                    // The row layout has a tick view, which is always hidden in this list.
                    tick.visibility = View.GONE
                }
            }
        }

        interface OnItemSelectedListener {
            fun onItemSelected(tableName: String)
        }

        companion object {
            private const val TAG = "DatabaseViewerAdapter"
        }
    }

    companion object {
        const val TAG = DatabaseViewerActivity.TAG
        /**
         * Matches an underscore followed by one ASCII letter, the only pair the camel-case
         * conversion rewrites.
         */
        private val snakeRegex = "_[a-zA-Z]".toRegex()

        fun String.snakeToLowerCamelCase(): String =
            snakeRegex.replace(this) {
                // Drops the underscore and upper-cases the letter, so "_p" becomes "P".
                it.value.replace("_", "").toUpperCase()
            }

        fun String.snakeToUpperCamelCase(): String =
            snakeToLowerCamelCase().capitalize()

        /**
         * Opens DatabaseViewerActivity, the same as DatabaseViewerActivity.start.
         */
        fun start(context: Context) {
            val intent = Intent(context, DatabaseViewerActivity::class.java)
            context.startActivity(intent)
        }
    }

}
