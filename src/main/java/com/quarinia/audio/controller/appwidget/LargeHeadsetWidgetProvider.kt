/*
 * Lays out preset tiles for the 4x3 widget in two rows of three and pushes the result to every
 * placed instance of this provider. initPresetTileViews clears both tile rows and makes the second
 * row visible, so it must run before addPresetTileView. updateAppWidget then sends the finished
 * views.
 */
package com.quarinia.audio.controller.appwidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.view.View
import android.widget.RemoteViews
import com.quarinia.audio.R

/**
 * The home screen widget for Jaybird headsets that is 4x3 in size
 */
class LargeHeadsetWidgetProvider : HeadsetWidgetProvider() {

  override val PRESET_TILES_COLUMNS_COUNT = 3
  override val PRESET_TILES_ROWS_COUNT = 2
  override val WIDGET_SIZE = "4x3"

  override fun enabled(context: Context): Boolean {
    val manager = AppWidgetManager.getInstance(context)
    val componentName = ComponentName(context, LargeHeadsetWidgetProvider::class.java)
    val widgetIds = manager.getAppWidgetIds(componentName)

    // True once any instance of this provider has been placed.
    return widgetIds.isNotEmpty()
  }

  override fun initPresetTileViews(views: RemoteViews) {
    views.removeAllViews(R.id.widget_presets_linear_layout)
    views.removeAllViews(R.id.widget_presets_linear_layout_second)
    views.setViewVisibility(R.id.widget_presets_linear_layout_second, View.VISIBLE)
  }

  override fun addPresetTileView(
    views: RemoteViews,
    presetView: RemoteViews,
    index: Int
  ) {
    // Indices below three go to the first row and the rest to the second, so index 2 lands in row
    // one and index 3 starts row two.
    if (index < PRESET_TILES_COLUMNS_COUNT) {
      views.addView(R.id.widget_presets_linear_layout, presetView)
    } else {
      views.addView(R.id.widget_presets_linear_layout_second, presetView)
    }
  }

  override fun updateAppWidget(context: Context, views: RemoteViews) {
    val appWidgetManager = AppWidgetManager.getInstance(context)
    val componentName = ComponentName(context, LargeHeadsetWidgetProvider::class.java)
    appWidgetManager.updateAppWidget(componentName, views)
  }
}
