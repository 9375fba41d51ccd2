/*
 * Reads the database's table list, a table's column names and a table's rows for the debug viewer.
 * Each load runs in its own coroutine on Dispatchers.IO in viewModelScope, calls
 * UserPresetRepository and posts the result to its LiveData. The three loads do not depend on each
 * other, and each must be triggered by its observer's screen.
 */
package com.quarinia.audio.ui.debug.dbviewer

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.quarinia.audio.common.LiveEvent
import com.quarinia.audio.repos.UserPresetRepository
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.util.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DatabaseViewerViewModel(app: Application) : BaseViewModel(app) {
    
    private val userRepository = UserPresetRepository.getInstance(app)
    
    private val _tableList = LiveEvent<List<String>>()
    val tableList: LiveData<List<String>> = _tableList

    private val _columnNames = LiveEvent<List<String>>()
    val columnNames: LiveData<List<String>> = _columnNames

    private val _tableData = LiveEvent<List<List<Any?>>>()
    val tableData: LiveData<List<List<Any?>>> = _tableData
    
    fun loadTables() {
        // The coroutine is cancelled with viewModelScope when the ViewModel is cleared, so a
        // result may never be posted.
        viewModelScope.launch(Dispatchers.IO) {
            val tables = userRepository.getAllTables()
            // postValue is used because this code runs on an IO thread rather than the main
            // thread.
            _tableList.postValue(tables)
            Logger.d("Tables Received", tables.toString())
        }
    }

    fun retrieveTableColumn(tableName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val columnNames = userRepository.getTableColumnNames(tableName)
            _columnNames.postValue(columnNames)
            Logger.d("Columns Received", columnNames.toString())
        }
    }

    fun retrieveTableData(tableName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val tableData = userRepository.getTableData(tableName)
            // Each inner list holds values of any type or null, as the repository returns them.
            _tableData.postValue(tableData)
        }
    }
}
