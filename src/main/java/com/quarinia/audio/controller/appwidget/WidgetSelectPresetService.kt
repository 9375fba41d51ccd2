package com.quarinia.audio.controller.appwidget

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat

import com.quarinia.audio.R
import com.quarinia.audio.database.tables.UserPreset
import com.quarinia.audio.manager.PresetManager
import com.quarinia.audio.repos.DeviceRepository
import com.quarinia.audio.repos.PresetsRepository
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.util.Logger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * An [IntentService] subclass for handling asynchronous task requests into a queue on a service handler thread.
 */
class WidgetSelectPresetService : IntentService("WidgetSelectPresetService") {

  private lateinit var deviceRepository: DeviceRepository
  private lateinit var presetManager: PresetManager
  private lateinit var presetRepository: PresetsRepository

  /**
   * Handle action installPreset in a background coroutine with the provided
   * parameters.
   */
  private fun handleSelectPreset(presetId: Long) {
    // The coroutine blocks onHandleIntent, which returns only after the preset is installed.
    runBlocking(Dispatchers.IO) {
      installPreset(presetId)
    }
  }

  /**
   * Install a [UserPreset] and send broadcast event to update widget
   */
  private suspend fun installPreset(presetId: Long) {
    val preset = presetManager.retrievePopulatedUserPresetById(presetId)
    // A missing preset is only logged. No EQ is sent and no widget event is broadcast.
    if (preset != null) {
      // The preset is marked installed before the EQ is sent and the widget is notified, so the
      // installed state is recorded first.
      presetRepository.markAsInstalled(preset).join()
      deviceRepository.sendEQ(preset)
      HeadsetWidgetProvider.sendPresetInstalledEvent(applicationContext)
      AnalyticsUtil.sendEventHit("Widget", "Select", preset.preset.name)
    } else {
      Logger.e(TAG, "handleSelectPreset() selected preset not found")
    }
  }

  private fun promoteToForegroundForAndroidO() {
    // From Android O, a service started from the background must call startForeground promptly.
    // Older versions skip this.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val builder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL)
      builder.setSmallIcon(R.drawable.ic_jaybird_logo_mark_light)
      val notification = builder.build()
      startForeground(FOREGROUND_ID, notification)
    }
  }

  companion object {

    private const val ACTION_SELECT_PRESET =
      "com.quarinia.audio.controller.widget.action.select_preset"

    private const val EXTRA_PRESET_ID = "com.quarinia.audio.controller.widget.extra.preset_id"

    const val TAG: String = "WidgetSelectPresetService"
    const val NOTIFICATION_CHANNEL = "default"
    const val FOREGROUND_ID = 705173

    /**
     * Builds an intent that makes this service select the preset with the given id.
     */
    fun getSelectPresetIntent(context: Context, presetId: Long): Intent {
      return Intent(context, WidgetSelectPresetService::class.java).apply {
        action = ACTION_SELECT_PRESET
        putExtra(EXTRA_PRESET_ID, presetId)
      }
    }
  }

  /**
   * Preload Dependencies
   */
  override fun onCreate() {
    super.onCreate()

    // These are set in onCreate, before any onHandleIntent call uses them.
    deviceRepository = DeviceRepository.getInstance(applicationContext)
    presetManager = PresetManager.getInstance(applicationContext)
    presetRepository = PresetsRepository.getInstance(applicationContext)
  }

  override fun onHandleIntent(intent: Intent?) {
    // Intents with any other action, or a null intent, are ignored.
    when (intent?.action) {
      ACTION_SELECT_PRESET -> {
        promoteToForegroundForAndroidO()
        // A missing extra yields 0, which is passed to the lookup like any other id.
        val presetId: Long = intent.getLongExtra(EXTRA_PRESET_ID, 0)
        handleSelectPreset(presetId)
      }
    }
  }
}
