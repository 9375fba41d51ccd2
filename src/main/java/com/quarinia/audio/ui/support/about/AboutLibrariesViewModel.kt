/*
 * Loads the list of open-source libraries from a JSON asset on an IO coroutine started at
 * construction, then turns each item's resource names into string resource ids. loadLibraries
 * parses into the public libraries list and only afterwards calls loadAssets, which needs the
 * parsed names; an IOException is logged and leaves the list empty.
 */
package com.quarinia.audio.ui.support.about

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.util.SerializableExclusionStrategy
import com.quarinia.audio.util.Utils
import com.quarinia.audio.util.extension.getLocalResourceId
import com.quarinia.util.Logger
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * ViewModel for the about libraries screen
 */
class AboutLibrariesViewModel(val application: Application) : BaseViewModel(application) {
  companion object {
    private const val TAG = "AboutLibrariesViewModel"

    /**
     * json file containing info about the libraries that we use in the application
     */
    private const val FILE_NAME = "about_open_source_libraries.json"

    private const val RESOURCE_TYPE_STRING = "string"
  }

  /**
   * List of libraries used in the application
   */
  val libraries = arrayListOf<AboutLibraryItem>()

  init {
    viewModelScope.launch(Dispatchers.IO) { loadLibraries() }
  }

  private fun loadAssets() {
    libraries.forEach {
      it.titleResId = it.titleResName?.getLocalResourceId(context, RESOURCE_TYPE_STRING)!!
      it.copyrightResId = it.copyrightResName?.getLocalResourceId(context, RESOURCE_TYPE_STRING)
    }
  }

  private fun loadLibraries() {
    try {
      val jsonString = Utils.getFileAsString(context, FILE_NAME)
      val exclusionStrategy = SerializableExclusionStrategy()
      // One exclusion strategy is registered for both directions, so a single rule decides which
      // fields Gson skips on writing and on reading.
      val gson: Gson = GsonBuilder()
          .addSerializationExclusionStrategy(exclusionStrategy)
          .addDeserializationExclusionStrategy(exclusionStrategy)
          .create()

      gson.fromJson<Array<AboutLibraryItem>>(jsonString, Array<AboutLibraryItem>::class.java)
          .also {
            libraries.addAll(it.toList())
          }
      loadAssets()
    } catch (e: IOException) {
      Logger.w(TAG, "error reading libraries file", e)
    }
  }
}
