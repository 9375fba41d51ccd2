/*
 * Process-wide source of LivePreference objects over the default SharedPreferences. One change
 * listener is registered at construction. Every change posts the changed key into a single
 * MutableLiveData, which all LivePreference instances made here share and filter by their own key.
 * Each getter builds a new LivePreference, so two calls for the same key return separate objects.
 */
package com.quarinia.audio.util.livepreferences

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager
import com.quarinia.audio.common.SingletonHolder

/**
 * args[0] must be a Context; any other first argument fails the cast at construction.
 */
class LiveSharedPreferences private constructor(vararg args: Any)  {
  private val preferenceSubscriber = MutableLiveData<String>()
  private val context: Context = args[0] as Context
  /**
   * Runs for each key changed through these preferences; postValue may be called from any thread
   * and delivers the key to observers on the main thread.
   */
  private val listener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
    preferenceSubscriber.postValue(key)
  }
  private var preferences: SharedPreferences =
                        PreferenceManager.getDefaultSharedPreferences(context)

  init {
    preferences.registerOnSharedPreferenceChangeListener(listener)
  }

  fun getBoolean(key: String, defaultValue: Boolean = false) : LivePreference<Boolean> {
    return LivePreference(preferenceSubscriber, preferences, key, defaultValue)
  }

  fun getFloat(key: String, defaultValue: Float?): LivePreference<Float?> {
    return LivePreference(preferenceSubscriber, preferences, key, defaultValue)
  }

  fun getInt(key: String, defaultValue: Int?): LivePreference<Int?> {
    return LivePreference(preferenceSubscriber, preferences, key, defaultValue)
  }

  fun getLong(key: String, defaultValue: Long?): LivePreference<Long?> {
    return LivePreference(preferenceSubscriber, preferences, key, defaultValue)
  }

  fun getString(key: String, defaultValue: String?): LivePreference<String?> {
    return LivePreference(preferenceSubscriber, preferences, key, defaultValue)
  }

  fun getStringSet(key: String, defaultValue: Set<String>?): LivePreference<Set<String>?> {
    return LivePreference(preferenceSubscriber, preferences, key, defaultValue)
  }

  /**
   * The private constructor is passed as the creator, so instances are obtained through the
   * companion.
   */
  companion object: SingletonHolder<LiveSharedPreferences, Any>(::LiveSharedPreferences)
}
