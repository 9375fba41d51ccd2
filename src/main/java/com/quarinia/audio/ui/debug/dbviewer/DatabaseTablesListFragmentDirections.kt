/*
 * Builds the navigation action from the table list to the table detail screen, carrying the chosen
 * table name as an argument.
 */
package com.quarinia.audio.ui.debug.dbviewer

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quarinia.audio.R

class DatabaseTablesListFragmentDirections private constructor() {
  private data class ActionTableListTableDetail(
    val dynamicTitle: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_table_list_table_detail

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The table name is stored under the key "dynamicTitle", so the destination must read its
      // arguments with that key.
      result.putString("dynamicTitle", this.dynamicTitle)
      return result
    }
  }

  companion object {
    /**
     * Returns the private data class as a plain NavDirections, so this factory is the only way
     * callers can build it.
     */
    fun actionTableListTableDetail(dynamicTitle: String): NavDirections =
        ActionTableListTableDetail(dynamicTitle)
  }
}
