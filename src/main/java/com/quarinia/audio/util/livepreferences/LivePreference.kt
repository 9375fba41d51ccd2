/*
 * Exposes one SharedPreferences key as LiveData. The value is read once at construction. While
 * observed, it listens to a shared stream of changed key names and posts a fresh read when its own
 * key appears. On each activation it re-reads the key and posts the value if the stored value
 * differs from the last one it posted. An absent value becomes defaultValue.
 */
package com.quarinia.audio.util.livepreferences

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.quarinia.util.Logger

class LivePreference<T>(
  private val preferenceSubscriber: LiveData<String>,
  private val preferences: SharedPreferences,
  private val key: String,
  private val defaultValue: T) : MutableLiveData<T>() {

  private var lastValue: T? = null
  private var observer: Observer<String>

  companion object {
    const val TAG = "LivePreference"
  }

  init {
    observer = Observer { s ->
      if (key == s) {
        lastValue = preferences.all[s] as? T ?: defaultValue
        Logger.d(TAG, "posting for :$key with value $lastValue")
        postValue(lastValue)
      }
    }
    value = preferences.all[key] as? T ?: defaultValue
  }

  override fun onActive() {
    super.onActive()
    Logger.d(TAG, "onActive  key:$key this is :$this, lastValue:$lastValue, currentValue:" +
        preferences.all[key])
    if (lastValue != preferences.all[key]) {
      lastValue = preferences.all[key] as? T ?: defaultValue
      postValue(lastValue)
    }
    // The listener exists only between onActive and onInactive, so a change made while inactive is
    // caught by the comparison above instead.
    preferenceSubscriber.observeForever(observer)
  }

  override fun onInactive() {
    super.onInactive()
    preferenceSubscriber.removeObserver(observer)
  }
}
