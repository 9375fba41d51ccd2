/*
 * Lays out preset tiles for the 4x2 widget in a single row and pushes the result to every placed
 * instance of this provider. initPresetTileViews empties both rows and hides the second, so each
 * tile later passed to addPresetTileView goes into the first row whatever its index.
 */
package com.quarinia.audio.controller.appwidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.view.View
import android.widget.RemoteViews
import com.quarinia.audio.R

/**
 * The home screen widget for Jaybird headsets that is 4x2 in size
 */
class MediumHeadsetWidgetProvider : HeadsetWidgetProvider() {

  override val PRESET_TILES_COLUMNS_COUNT = 3
  override val PRESET_TILES_ROWS_COUNT = 1
  override val WIDGET_SIZE = "4x2"

  override fun enabled(context: Context): Boolean {
    val manager = AppWidgetManager.getInstance(context)
    val componentName = ComponentName(context, MediumHeadsetWidgetProvider::class.java)
    val widgetIds = manager.getAppWidgetIds(componentName)

    // True once any instance of this provider has been placed.
    return widgetIds.isNotEmpty()
  }

  override fun initPresetTileViews(views: RemoteViews) {
    views.removeAllViews(R.id.widget_presets_linear_layout)
    views.removeAllViews(R.id.widget_presets_linear_layout_second)
    // GONE rather than INVISIBLE, so the empty second row takes no space in the layout.
    views.setViewVisibility(R.id.widget_presets_linear_layout_second, View.GONE)
  }

  override fun addPresetTileView(
    views: RemoteViews,
    presetView: RemoteViews,
    index: Int
  ) {
    views.addView(R.id.widget_presets_linear_layout, presetView)
  }

  override fun updateAppWidget(context: Context, views: RemoteViews) {
    val appWidgetManager = AppWidgetManager.getInstance(context)
    val componentName = ComponentName(context, MediumHeadsetWidgetProvider::class.java)
    appWidgetManager.updateAppWidget(componentName, views)
  }
}
