/*
 * Shows one database table as a grid: a header strip of column names above a scrolling list of
 * rows. onCreateView builds a view model tied to this fragment's own store and asks it for the
 * column names and rows of the table named by the "dynamicTitle" argument. It then observes both
 * results. Column names become header cells added straight into the layout. Each row list installs
 * a new TableAdapter, which turns every value into one cell.
 */
package com.quarinia.audio.ui.debug.dbviewer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.quarinia.audio.R
import com.quarinia.audio.databinding.FragmentTableBinding
import com.quarinia.audio.databinding.ViewDbCellItemBinding
import com.quarinia.audio.databinding.ViewDbRowItemBinding
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.util.Logger

class TableFragment : Fragment() {

    private lateinit var databaseViewerViewModel: DatabaseViewerViewModel
    private lateinit var fragmentTableBinding: FragmentTableBinding

    companion object {
        const val TAG = "TableFragment"
        /**
         * Launches DatabaseViewerActivity from any context; it neither adds this fragment nor
         * passes a table name.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, DatabaseViewerActivity::class.java))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentTableBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_table, container, false) as FragmentTableBinding
        val localActivity = activity
        // Without an attached activity no view model is made and nothing is observed, so only the
        // empty inflated layout is returned.
        if (localActivity != null) {
            val appScreenName = arguments?.getString("dynamicTitle")
            // Scoped to this fragment's viewModelStore, so each TableFragment keeps its own view
            // model, and that view model outlives configuration changes along with the fragment.
            databaseViewerViewModel = ViewModelProvider(
                viewModelStore,
                BaseViewModel.JaybirdViewModelFactory(localActivity.application)
            )[DatabaseViewerViewModel::class.java]

            // Both loads are skipped when the argument is missing, leaving the header and rows
            // empty.
            if (appScreenName != null) {
                databaseViewerViewModel.retrieveTableColumn(appScreenName)
                databaseViewerViewModel.retrieveTableData(appScreenName)
            }

            databaseViewerViewModel.columnNames.observe(viewLifecycleOwner) { columnNames ->
                Logger.d(TAG, "Columns names observe: $columnNames")

                // Each name in an emission appends one header cell to the columnNames container,
                // in list order.
                for (columnName in columnNames) {
                    val cellItemBinding = ViewDbCellItemBinding.inflate(LayoutInflater.from(requireContext()), fragmentTableBinding.columnNames, false)
                    // The name goes through snakeToUpperCamelCase, taken from
                    // DatabaseTablesListFragment's scope, and any underscore left in its result
                    // becomes a space.
                    cellItemBinding.cellText.text = with(DatabaseTablesListFragment) { columnName.snakeToUpperCamelCase() }.replace("_", " ")
                    // Only header cells get this background; data cells built in TableAdapter keep
                    // the layout's own look.
                    cellItemBinding.cellText.background = ContextCompat.getDrawable(requireContext(), R.drawable.db_column_cell_bg)
                    fragmentTableBinding.columnNames.addView(cellItemBinding.root)
                }
            }

            // Every emission installs a fresh adapter, so the whole list redraws rather than
            // updating changed rows.
            databaseViewerViewModel.tableData.observe(viewLifecycleOwner) { dataList ->
                fragmentTableBinding.tableData.adapter = TableAdapter(dataList)
            }
        }
        return fragmentTableBinding.root
    }

    /**
     * Each inner list is one row and each of its values one cell, in list order; nothing here
     * checks that a row's length matches the header.
     */
    private class TableAdapter(val tableList: List<List<Any?>>) :
        RecyclerView.Adapter<TableAdapter.DBViewerViewHolder>() {

        class DBViewerViewHolder(private val viewDataBinding: ViewDbRowItemBinding) :
            RecyclerView.ViewHolder(viewDataBinding.root) {

            fun bindItem(tableData: List<Any?>) {
                // A recycled row still holds the cells of the row it showed before
                viewDataBinding.rowLayout.removeAllViews()
                for (data in tableData) {
                    val cellItemBinding = ViewDbCellItemBinding.inflate(LayoutInflater.from(viewDataBinding.root.context), viewDataBinding.rowLayout, false)
                    // Cell text is the value's toString(); a null shows as "null".
                    cellItemBinding.cellText.text = data.toString()
                    viewDataBinding.rowLayout.addView(cellItemBinding.root)
                }
            }
        }

        override fun getItemCount(): Int {
            return tableList.size
        }

        override fun onBindViewHolder(holder: DBViewerViewHolder, position: Int) {
            holder.bindItem(tableList[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DBViewerViewHolder {
            val dbViewerItemBinding = ViewDbRowItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            return DBViewerViewHolder(dbViewerItemBinding)
        }

        companion object {
            private const val TAG: String = "TableAdapter"
        }
    }

}
