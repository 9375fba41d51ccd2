package com.quarinia.audio.controller.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetManager.ACTION_APPWIDGET_UPDATE as APPWIDGET_UPDATE
import android.appwidget.AppWidgetProvider
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import com.quarinia.audio.R
import com.quarinia.audio.database.MySoundDB
import com.quarinia.audio.database.dao.UserPresetDao
import com.quarinia.audio.database.tables.UserPreset
import com.quarinia.audio.repos.DeviceRepository
import com.quarinia.audio.ui.EntryActivity
import com.quarinia.audio.util.SharedPreferenceAccessor.getLastConnectedHeadsetName
import com.quarinia.audio.util.SharedPreferenceAccessor.getWidgetIds
import com.quarinia.audio.util.SharedPreferenceAccessor.setWidgetEnabled
import com.quarinia.audio.util.SharedPreferenceAccessor.setWidgetIds
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.audio.util.extension.getLocalResourceId
import com.quarinia.audio.util.extension.isLocalResource
import com.quarinia.audio.util.image.BudImageLoader
import com.quarinia.audio.util.image.ImageHandler
import com.quarinia.audio.util.image.MySoundImageModel
import com.quarinia.bluetooth.AudioDeviceBatteryDetails
import com.quarinia.bluetooth.data.ConnectionState
import com.quarinia.bluetooth.data.DeviceConnectionStatus
import com.quarinia.util.Logger
import java.io.BufferedInputStream
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The class represents the widget application providing a small app that can reside on the home screen
 */
abstract class HeadsetWidgetProvider : AppWidgetProvider() {

    companion object {
        const val TAG = "HeadsetWidgetProvider"

        /**
         * The key for passing the device name to the widget
         */
        const val WIDGET_DEVICE_NAME = "com.quarinia.audio.controller.widget.device_name"

        /**
         * The key for passing the device connection event to the widget
         */
        const val WIDGET_DEVICE_CONNECTION_EVENT = "com.quarinia.audio.controller.widget.device_connection_event"

        /**
         * The key for passing the preset changed event to the widget
         */
        const val WIDGET_PRESET_CHANGED = "com.quarinia.audio.controller.widget.preset_changed_event"

        /**
         * The key for passing the preset order changed event to the widget
         */
        const val WIDGET_PRESET_ORDER_CHANGED = "com.quarinia.audio.controller.widget.preset_order_changed_event"

        /**
         * The key for passing the preset installed event to the widget
         */
        const val WIDGET_PRESET_INSTALLED_EVENT = "com.quarinia.audio.controller.widget.preset_installed_event"

        /**
         * The key for passing the preset removed event to the widget
         */
        const val WIDGET_PRESET_REMOVED_EVENT = "com.quarinia.audio.controller.widget.preset_removed_event"

        /**
         * The key for passing the preset id to the widget
         */
        const val WIDGET_PRESET_ID = "com.quarinia.audio.controller.widget.preset_id"

        /**
         * The key for passing the preset bitmap to the widget
         */
        const val WIDGET_PRESET_BITMAP = "com.quarinia.audio.controller.widget.preset_bitmap"

        /**
         * The key for passing the single battery level to the widget
         */
        const val WIDGET_SINGLE_BATTERY_LEVEL = "com.quarinia.audio.controller.single_battery_level"

        /**
         * The key for passing the right battery level to the widget
         */
        const val WIDGET_RIGHT_BATTERY_LEVEL = "com.quarinia.audio.controller.right_battery_level"

        /**
         * The key for passing the left battery level to the widget
         */
        const val WIDGET_LEFT_BATTERY_LEVEL = "com.quarinia.audio.controller.left_battery_level"

        private const val MAX_PRESET_TILES = 6
        /**
         * This map is shared by every widget size, because it lives in the companion. A key means
         * the preset is shown with a graph slot. A null value means its snapshot has not arrived
         * yet. Keys are added and pruned only by loadPresets, and values are filled only by
         * sendPresetImageBitmap.
         */
        protected val presetGraphBitmaps = HashMap<Long /* Preset id */, Bitmap?>()

        fun doesWidgetContainsPreset(presetId: Long): Boolean = presetGraphBitmaps.containsKey(presetId)
        fun doesWidgetContainsPresetGraph(presetId: Long): Boolean = presetGraphBitmaps[presetId] != null

        /**
         * Send a message to the widget that contains connection change state
         *
         * @param context The context within which the widget is being used
         * @param state The new connection status for the device
         */
        fun sendDeviceConnectionEvent(context: Context, state: ConnectionState) {
            val intent = Intent(APPWIDGET_UPDATE)
            intent.putExtra(WIDGET_DEVICE_CONNECTION_EVENT, state.name)
            context.sendBroadcast(intent.setPackage(context.packageName))
        }

        /**
         * Send a message to the widget that contains the device name
         *
         * @param context The context within which the application is being used
         * @param name The name of the new device
         */
        fun sendDeviceName(context: Context, name: String?) {
            val intent = Intent(APPWIDGET_UPDATE)
            intent.putExtra(WIDGET_DEVICE_NAME, name)
            context.sendBroadcast(intent.setPackage(context.packageName))
        }

        /**
         * Send a message to the widget with the user's preset id that has been changed
         *
         * @param context The context within which the application is being used
         * @param presetId The id of the preset that has been changed
         */
        fun sendPresetChangedEvent(context: Context, presetId: Long) {
            val intent = Intent(APPWIDGET_UPDATE)
            intent.putExtra(WIDGET_PRESET_CHANGED, presetId)
            context.sendBroadcast(intent.setPackage(context.packageName))
        }

        /**
         * Send a message to the widget with the preset graph snapshot to be displayed on the widget
         *
         * @param context The context within which the application is being used
         * @param presetId The id of the preset
         * @param bitmap The snapshot of the preset graph
         */
        fun sendPresetImageBitmap(context: Context, presetId: Long, bitmap: Bitmap) {
            // Snapshots for presets that loadPresets is not tracking are dropped, and no broadcast
            // goes out for them. The tile list must therefore be loaded before a snapshot for it
            // is sent.
            synchronized(presetGraphBitmaps) {
            if (presetGraphBitmaps.containsKey(presetId)) {
                presetGraphBitmaps[presetId] = bitmap
                val intent = Intent(APPWIDGET_UPDATE)
                intent.putExtra(WIDGET_PRESET_BITMAP, presetId)
                context.sendBroadcast(intent.setPackage(context.packageName))
            }
            }
        }

        /**
         * Send a message to the widget that a preset has been installed
         *
         * @param context The context within which the application is being used
         */
        fun sendPresetInstalledEvent(context: Context) {
            val intent = Intent(APPWIDGET_UPDATE)
            // The receiver checks only hasExtra for this key, so the value is never read.
            intent.putExtra(WIDGET_PRESET_INSTALLED_EVENT, "")
            context.sendBroadcast(intent.setPackage(context.packageName))
        }

        /**
         * Send a message to the widget with the user's preset id that has been removed
         *
         * @param context The context within which the application is being used
         * @param presetId The id of the preset that has been removed
         */
        fun sendPresetRemovedEvent(context: Context, presetId: Long) {
            val intent = Intent(APPWIDGET_UPDATE)
            intent.putExtra(WIDGET_PRESET_REMOVED_EVENT, presetId)
            context.sendBroadcast(intent.setPackage(context.packageName))
        }

        /**
         * Send a message to the widget with the user's presets ordering has been changed
         *
         * @param context The context within which the application is being used
         */
        fun sendPresetOrderChangedEvent(context: Context) {
            val intent = Intent(APPWIDGET_UPDATE)
            intent.putExtra(WIDGET_PRESET_ORDER_CHANGED, "")
            context.sendBroadcast(intent.setPackage(context.packageName))
        }

        /**
         * Send a message to the widget with the audio device's battery level
         *
         * @param context The context within which the application is being used
         * @param deviceBatteryDetails The last known battery levels
         */
        fun sendBatteryStatus(context: Context, deviceBatteryDetails: AudioDeviceBatteryDetails) {
            val intent = Intent(APPWIDGET_UPDATE)
            // Each level is sent only when it is known. The receiver uses the presence of a key to
            // tell a single battery from left and right buds.
            deviceBatteryDetails.singleBatteryLevel?.let { level ->
                intent.putExtra(WIDGET_SINGLE_BATTERY_LEVEL, level.toInt())
            }
            deviceBatteryDetails.rightBatteryLevel?.let { level ->
                intent.putExtra(WIDGET_RIGHT_BATTERY_LEVEL, level.toInt())
            }
            deviceBatteryDetails.leftBatteryLevel?.let { level ->
                intent.putExtra(WIDGET_LEFT_BATTERY_LEVEL, level.toInt())
            }
            // The intent has no extras when all three levels are null, so extras is null and
            // nothing is sent.
            if (intent.extras?.isEmpty == false) {
                context.sendBroadcast(intent.setPackage(context.packageName))
            }
        }
    }

    /**
     * This holds the widget ids the partial updates are pushed to. It is reloaded from shared
     * preferences on every onReceive.
     */
    private var appWidgetIds: IntArray = intArrayOf()

    /**
     * Called when the widget receives options change event.
     *
     * @param context The context within which the widget is being used
     * @param appWidgetManager The [AppWidgetManager] for the new widget
     * @param appWidgetId The widget ID for which the options were changed
     * @param newOptions The new widget options
     */
    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        Logger.d(TAG, "onAppWidgetOptionsChanged")
    }

    /**
     * Called when the widget is deleted.
     *
     * @param context The context in which the widget is being removed
     * @param deletedIds The array of widget IDs that are being removed
     * @see .onUpdate
     */
    override fun onDeleted(context: Context, deletedIds: IntArray) {
        super.onDeleted(context, deletedIds)
        Logger.d(TAG, "Widget deleted")
        removeDeletedIdsFromSharedPreferences(context, deletedIds)
    }

    /**
     * Called when all the widgets are deleted.
     *
     * @param context The context within which the application is being used
     */
    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        Logger.d(TAG, "Widget disabled")
        // Mark the widget as disabled
        setWidgetEnabled(context, false)

        AnalyticsUtil.sendEventHit(
            "Widget",
            "Delete",
            null
        )
    }

    /**
     * Called when the first widget is created.
     *
     * @param context The context within which the application is being used
     */
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        Logger.d(TAG, "Widget enabled")
        // Mark the widget as enabled
        setWidgetEnabled(context, true)

        // Only enabling reports the widget size. Deletion reports none.
        AnalyticsUtil.sendEventHit(
            "Widget",
            "Enable",
            WIDGET_SIZE
        )
    }

    /**
     * Called when a user's preset has been changed.
     *
     * @param context The context within which the application is being used
     * @param presetId The id of the user's preset which has been changed
     */
    fun onPresetChanged(context: Context, presetId: Long) {
        CoroutineScope(Dispatchers.IO).launch {
            val userPresets = loadPresets(MySoundDB.getInstance(context).userPresetDao())
            if (userPresets.any { it._id == presetId }) {
                Logger.d(TAG, "Preset changed")
                // The old snapshot is cleared but the key is kept. The stale graph is then no
                // longer drawn, and sendPresetImageBitmap still accepts the new one. loadPresets
                // runs first so the key exists when the preset is on the tiles.
                synchronized(presetGraphBitmaps) { presetGraphBitmaps[presetId] = null }
                addPresetTiles(context, userPresets)
            }
        }
    }

    /**
     * Called when the preset's graph snapshot received
     *
     * @param context The context within which the application is being used
     */
    fun onPresetGraphReceived(context: Context) {
        Logger.d(TAG, "Preset graph snapshot received")
        updatePresets(context)
    }

    /**
     * Called when a new message received.
     *
     * @param context The context in which the widget is being used
     * @param intent The message sent to the receiver
     */
    override fun onReceive(context: Context, intent: Intent?) {
        // super.onReceive calls onUpdate only for APPWIDGET_UPDATE intents that carry widget ids.
        // The broadcasts built in the companion carry none, so they reach only onWidgetUpdate
        // below. The field is reloaded from shared preferences after super, which overrides the
        // ids onUpdate just set.
        super.onReceive(context, intent)
        appWidgetIds = getWidgetIds(context)
        // if widget is enabled (not removed from home screen) and action equals to widget update
        if (enabled(context) && intent != null && intent.action == APPWIDGET_UPDATE) {
            onWidgetUpdate(context, intent)
        }
    }

    /**
     * Called when multiple widgets updated
     *
     * @param context The context in which the widget is being used
     * @param appWidgetManager The [AppWidgetManager] for the new widget
     * @param appWidgetIds The array of widget IDs that are being updated
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        Logger.d(TAG, "onUpdate: widget updated")
        // There may be multiple widgets active, so update all of them
        addWidgetIdsToSharedPreferences(context, appWidgetIds)
        // The click targets are set up before the preset and status refresh, and the preset
        // refresh then runs asynchronously.
        setupApplicationLauncher(context, appWidgetIds)
        updatePresets(context)
        checkCurrentConnectionStatus(context)
    }

    /**
     * The size of the widget
     */
    abstract val WIDGET_SIZE: String

    /**
     * The columns number of the preset tiles
     */
    abstract val PRESET_TILES_COLUMNS_COUNT: Int

    /**
     * The rows number of the preset tiles
     */
    abstract val PRESET_TILES_ROWS_COUNT: Int

    /**
     * Check that the receiver is enabled (not deleted) for the correct widget size
     *
     * @param context The context within which the broadcast receiver is running
     */
    abstract fun enabled(context: Context): Boolean

    /**
     * This method updates the preset tile view
     *
     * @param parentView The parent of the view that should be updated
     * @param presetView The view itself that should be updated
     * @param index The index of the current preset view
     */
    abstract fun addPresetTileView(parentView: RemoteViews, presetView: RemoteViews, index: Int)

    /**
     * This method initialises the preset tiles
     *
     * @param parentView The parent of the views that should be initialised
     */
    abstract fun initPresetTileViews(parentView: RemoteViews)

    /**
     * This method updates the whole widget view such as preset views
     *
     * @param context The context within which the widget is being used
     * @param parentView The parent of the whole widget that should be initialised
     */
    abstract fun updateAppWidget(context: Context, parentView: RemoteViews)

    /**
     * Add widget IDs that are created to the shared preferences to use later inside the application
     *
     * @param context The context within which the application is being used
     * @param appWidgetIds The array of widget IDs that are going to be saved
     */
    private fun addWidgetIdsToSharedPreferences(context: Context, appWidgetIds: IntArray) {
        var ids = getWidgetIds(context)
        // Ids are only added here, and removal happens only in onDeleted.
        appWidgetIds.asSequence().filterNot { id -> ids.contains(id) }.forEach { id ->
            ids += id
        }
        setWidgetIds(context, ids)
        // Only the ids from this call are kept in the field, while preferences hold the merged
        // list.
        this.appWidgetIds = appWidgetIds
    }

    /**
     * Check the current connection status, and does notify the widget about what is happening
     *
     * @param context The context within which the application is being used
     */
    private fun checkCurrentConnectionStatus(context: Context) {
        checkCurrentStatusOfDevice(context, DeviceRepository.getInstance(context).connectionState.value)
    }

    /**
     * This method updates the components of the widget to show the current status of the device
     *
     * @param context The context within which the application is being used
     * @param connectionStatus The connection status of the current device
     */
    private fun checkCurrentStatusOfDevice(context: Context, connectionStatus: DeviceConnectionStatus?) {
        val views = RemoteViews(context.packageName, R.layout.view_group_app_widget)
        updateAllWidgetFields(context, views, connectionStatus)
        val manager = AppWidgetManager.getInstance(context)
        // A partial update applies only the changes recorded in these views and keeps the rest of
        // each widget as it was.
        manager.partiallyUpdateAppWidget(appWidgetIds, views)
    }

    /**
     * This method enable the preset selection item wiht all the inner presets panel
     *
     * @param context The context within which the application is being used
     * @param enable Flag to enable or disable the settings
     * @param parentView The parent of the whole widget that should be initialised
     */
    private fun enablePresetSelection(context: Context, enable: Boolean, parentView: RemoteViews) {
        if (enable) {
            // Change the text colour to the connected colour
            parentView.setTextColor(
                R.id.tv_select_preset_text,
                ContextCompat.getColor(context, R.color.widget_text_color)
            )
            // Hide the foreground transparent panel
            parentView.setViewVisibility(R.id.widget_preset_panel_foreground, View.GONE)
        } else {
            // Change the text colour to the disconnected colour
            parentView.setTextColor(
                R.id.tv_select_preset_text,
                ContextCompat.getColor(context, R.color.widget_text_color_disconnected)
            )
            // Displays the foreground transparent panel
            parentView.setViewVisibility(R.id.widget_preset_panel_foreground, View.VISIBLE)
        }
    }

    /**
     * This method returns the default Bitmap
     *
     * @param context The context within which the application is being used
     */
    private fun getDefaultPresetBitmap(context: Context): Bitmap =
        BitmapFactory.decodeResource(context.resources, R.drawable.ic_jaybird_logo_dark)

    /**
     * This method returns the preset bitmap with the combination of (preset Bitmap, snapshot graph and alpha applied)
     *
     * @param context The context within which the application is being used
     * @param userPreset The user's preset model
     * @param tileSize The size of the tile
     */
    private fun getPresetImageBitmap(context: Context, userPreset: UserPreset, tileSize: Int): Bitmap {
        // The icon can be a local resource name, an android.resource URI, a content or file URI,
        // or a server image reference. The branches below are tried in that order.
        var icon = userPreset.preset.icon
        // The tile is drawn fully opaque when a device is connected and at 51 out of 255 (20%)
        // otherwise.
        val alpha =
            if (DeviceRepository.getInstance(context).isDeviceConnected()) 255
            else 51
        var bitmap: Bitmap?
        if (icon.isLocalResource()) {
            bitmap = BitmapFactory.decodeResource(context.resources, icon.getLocalResourceId(context, "drawable"))
        } else if (icon.isResourceUriScheme()) {
            bitmap = BitmapFactory.decodeResource(
                context.resources,
                icon.substring(icon.lastIndexOf("/") + 1, icon.length).getLocalResourceId(context, "drawable")
            )
        } else if (icon.isNotEmpty() && !icon.trim().lowercase(Locale.getDefault()).startsWith("http") &&
            icon.isLocalUriScheme()
        ) {
            // Load the custom image from device storage
            try {
                val inputStream = context.contentResolver.openInputStream(Uri.parse(icon))
                // A null stream throws here, and the catch below then uses the default logo.
                bitmap = BitmapFactory.decodeStream(BufferedInputStream(inputStream!!))
            } catch (e: Throwable) {
                Logger.d(
                    TAG,
                    "Error loading user custom image ${Uri.parse(icon)}, ${e.message}"
                )
                bitmap = getDefaultPresetBitmap(context)
            }
        } else {
            // Load the image from the server
            icon = MySoundImageModel(icon).getUrl(
                tileSize,
                tileSize
            ) ?: icon
            bitmap = try {
                // This is reached only from coroutines on Dispatchers.IO, through addPresetTiles,
                // so the load runs off the main thread.
                ImageHandler.getImageBitmap(icon)
            } catch (e: Throwable) {
                Logger.e(
                    TAG,
                    "Error loading image from server $icon" + ", displaying default icon." + e.message
                )
                getDefaultPresetBitmap(context)
            }
        }

        // Crop a bitmap to given size
        bitmap = ThumbnailUtils.extractThumbnail(
            bitmap ?: getDefaultPresetBitmap(context),
            tileSize,
            tileSize
        )

        // Add to the image the rounded corners
        val result =
            if (userPreset.preset.installed) bitmap!!.toSelectedPresetTileBitmap(
                context,
                presetGraphBitmaps[userPreset._id],
                alpha
            )
            else bitmap!!.toPresetTileBitmap(context, presetGraphBitmaps[userPreset._id], alpha)
        return result
    }

    /**
     * This method hides the audio device battery level indicators
     *
     * @param context The context within which the application is being used
     * @param parentView The parent of the whole widget that should be initialised
     */
    private fun hideBatteryLevel(context: Context, parentView: RemoteViews) {
        parentView.setViewVisibility(R.id.widget_single_battery_layout, View.GONE)
        parentView.setViewVisibility(R.id.widget_dual_battery_layout, View.GONE)
        parentView.setViewVisibility(R.id.right_bud_layout, View.GONE)
        parentView.setViewVisibility(R.id.left_bud_layout, View.GONE)
    }

    /**
     * This method hides all the connection status elements inside the widget
     *
     * @param parentView The parent of the whole widget that should be initialised
     */
    private fun hideConnectionStatus(parentView: RemoteViews) {
        // The same views are set once per stored id. With no stored ids, nothing is changed.
        for (id in appWidgetIds) {
            parentView.setViewVisibility(R.id.tv_disconnected, View.GONE)
            parentView.setViewVisibility(R.id.connecting_layout, View.GONE)
        }
    }

    /**
     * This method extension helps users to check the uri scheme of the image.
     *
     * @return True, if the image is a local image, false otherwise.
     */
    private fun String.isLocalUriScheme(): Boolean {
        val scheme = Uri.parse(this)?.scheme
        return scheme == ContentResolver.SCHEME_CONTENT || scheme == ContentResolver.SCHEME_FILE
    }

    /**
     * This method extension helps users to check the uri scheme of the image.
     *
     * @return True, if the image is a demo image, false otherwise.
     */
    private fun String.isResourceUriScheme(): Boolean =
        (Uri.parse(this)?.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE)

    /**
     * This method provides max number of presents based on the device state
     *
     * @param userPresetDao The user's stored presets model dao
     * @return The list of presets
     */
    private fun loadPresets(userPresetDao: UserPresetDao): List<UserPreset> {
        val presets = mutableListOf<UserPreset>()
        /* The presets that used to load the snapshots of the graph */
        val presetsToLoadGraph = mutableListOf<UserPreset>()

        // Get installed preset
        val preset = userPresetDao.getInstalledPreset()?.userPreset
        // Get the preset tiles where the first tile is no more than installed preset
        val tilePresets = userPresetDao.getUserFavouritesOrdered().map { it.userPreset }.toMutableList()
        // This is the number of grid cells. When a preset is installed it takes the first cell, so
        // only maxPresets - 1 favourites follow it.
        val maxPresets = PRESET_TILES_ROWS_COUNT * PRESET_TILES_COLUMNS_COUNT

        if (preset != null) {
            // Remove the installed preset from the user favourites if it belongs to them
            tilePresets.firstOrNull { it._id == preset._id }?.let { tilePresets.remove(it) }
            // Move the selected preset to the first place and add other tiles after that
            presets.add(preset)
            presets.addAll(tilePresets.take(maxPresets - 1))

            // Load the graph snapshot for the installed preset and the 5 favourites (if they are created)
            presetsToLoadGraph.add(preset)
            // The graph list is capped at MAX_PRESET_TILES whatever the grid size, while the shown
            // list uses rows times columns. For example, a 2x4 grid with an installed preset shows
            // the installed preset plus 7 favourites. Graphs are tracked only for the installed
            // preset and the first 5 favourites.
            presetsToLoadGraph.addAll(tilePresets.take(MAX_PRESET_TILES - 1))
        } else {
            // If there is no installed preset, then just limit according to the max presets
            presets.addAll(tilePresets.take(maxPresets))

            // Load the graph snapshot for the first six favourites (if they are created)
            presetsToLoadGraph.addAll(tilePresets.take(MAX_PRESET_TILES))
        }

        // Insert the first six favourites or the installed preset and first five favourites
        // into the bitmap maps to check if the graph's snapshot is exists
        synchronized(presetGraphBitmaps) {
        presetsToLoadGraph.forEach { item ->
            if (!presetGraphBitmaps.containsKey(item._id)) {
                // Existing entries are kept so that a snapshot already received is not lost on
                // every reload.
                presetGraphBitmaps[item._id] = null
            }
        }

        // Delete the bitmap of the item in the map if the item is not exists in the presets list
        val iterator = presetGraphBitmaps.iterator()
        // Removal goes through the iterator, because removing from the map while iterating it
        // directly would throw ConcurrentModificationException. Any preset not in the graph list
        // loses its entry, and a later snapshot for it is ignored.
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val deleteItem = presetsToLoadGraph.any { it._id == entry.key }.not()
            if (deleteItem) {
                iterator.remove()
            }
        }
        }
        return presets
    }

    /**
     * This method manges the on battery level changed event
     *
     * @param context The context within which the application is being used
     * @param intent The message sent to the received
     * @param parentView The parent of the whole widget that should be initialised
     */
    private fun onBatteryLevelChanged(context: Context, intent: Intent, parentView: RemoteViews) {
        Logger.d(TAG, "Battery level changed")
        // hasExtra is checked because getIntExtra would return 0 for a missing level, and that
        // cannot be told apart from a real 0 battery level.
        val singleLevel = if (intent.hasExtra(WIDGET_SINGLE_BATTERY_LEVEL)) {
            intent.getIntExtra(
                WIDGET_SINGLE_BATTERY_LEVEL,
                0
            )
        } else null
        val rightLevel = if (intent.hasExtra(WIDGET_RIGHT_BATTERY_LEVEL)) {
            intent.getIntExtra(
                WIDGET_RIGHT_BATTERY_LEVEL,
                0
            )
        } else null
        val leftLevel = if (intent.hasExtra(WIDGET_LEFT_BATTERY_LEVEL)) {
            intent.getIntExtra(
                WIDGET_LEFT_BATTERY_LEVEL,
                0
            )
        } else null
        if (singleLevel != null || rightLevel != null || leftLevel != null) {
            updateBatteryLevel(context, singleLevel, rightLevel, leftLevel, parentView)
        }
    }

    /**
     * This method manges the on connection state changed event
     *
     * @param context The context within which the application is being used
     * @param connectionState The new version fo the connection state
     * @param parentView The parent of the whole widget that should be initialised
     */
    private fun onConnectionStateChanged(
        context: Context,
        connectionState: ConnectionState,
        parentView: RemoteViews
    ) {
        Logger.d(TAG, "Connection state changed")
        updateConnectedText(context, connectionState, parentView)
        // Battery views are hidden only on a disconnect. A failed connection leaves them as they
        // were.
        if (connectionState == ConnectionState.DEVICE_DISCONNECTED) {
            hideBatteryLevel(context, parentView)
        }
        // The name comes from the last connected headset in preferences, not from the intent.
        updateDeviceName(getLastConnectedHeadsetName(context), parentView)
        // Only DEVICE_CONNECTED enables preset selection. Connecting and failed states both
        // disable it.
        enablePresetSelection(context, connectionState == ConnectionState.DEVICE_CONNECTED, parentView)
        // The tiles are rebuilt because their opacity and click handlers depend on the connection
        // state.
        updatePresets(context)
    }

    /**
     * This method manges the on preset installed event
     *
     * @param context The context within which the application is being used
     */
    private fun onPresetInstalled(context: Context) {
        Logger.d(TAG, "Preset installed")
        updatePresets(context)
    }

    /**
     * This method manges the on preset removed event
     *
     * @param context The context within which the application is being used
     * @param presetId The id of the preset that has been removed
     */
    private fun onPresetRemoved(context: Context, presetId: Long) {
        CoroutineScope(Dispatchers.IO).launch {
            // loadPresets runs here even when the tiles are not redrawn, so the snapshot map is
            // still pruned.
            val userPresets = loadPresets(MySoundDB.getInstance(context).userPresetDao())
            if (userPresets.none { it._id == presetId }) {
                Logger.d(TAG, "Preset removed")
                addPresetTiles(context, userPresets)
            }
        }
    }

    /**
     * This method manges the on preset order changed event
     *
     * @param context The context within which the application is being used
     */
    private fun onPresetsOrderChanged(context: Context) {
        Logger.d(TAG, "Preset order changed")
        updatePresets(context)
    }

    /**
     * This method manges on widget updated event
     *
     * @param context The context within which the application is being used
     * @param intent The message sent to the received
     */
    private fun onWidgetUpdate(context: Context, intent: Intent) {
        // All changes from one intent are collected in this one RemoteViews and pushed together at
        // the end. The preset handlers build their own views asynchronously.
        val parentView = RemoteViews(context.packageName, R.layout.view_group_app_widget)

        // Check for device connection status events
        if (intent.hasExtra(WIDGET_DEVICE_CONNECTION_EVENT)) {
            try {
                // valueOf throws for an unknown state name. That is caught below and logged, and
                // the other extras are still processed.
                intent.getStringExtra(WIDGET_DEVICE_CONNECTION_EVENT)?.let {
                    onConnectionStateChanged(
                        context,
                        ConnectionState.valueOf(it),
                        parentView
                    )
                }
            } catch (e: Exception) {
                Logger.e(TAG, "onWidgetUpdate - ${intent.getStringExtra(WIDGET_DEVICE_CONNECTION_EVENT)}", e)
            }
        }

        // Check for the device name
        if (intent.hasExtra(WIDGET_DEVICE_NAME)) {
            updateDeviceName(intent.getStringExtra(WIDGET_DEVICE_NAME), parentView)
        }

        // Check for battery level
        if (intent.hasExtra(WIDGET_SINGLE_BATTERY_LEVEL) ||
            intent.hasExtra(WIDGET_RIGHT_BATTERY_LEVEL) ||
            intent.hasExtra(WIDGET_LEFT_BATTERY_LEVEL)
        ) {
            onBatteryLevelChanged(context, intent, parentView)
        }

        // Check for installed preset
        if (intent.hasExtra(WIDGET_PRESET_INSTALLED_EVENT)) {
            onPresetInstalled(context)
        }

        // Check for removed preset
        if (intent.hasExtra(WIDGET_PRESET_REMOVED_EVENT)) {
            // The default -1 is used when the extra is not a Long.
            onPresetRemoved(context, intent.getLongExtra(WIDGET_PRESET_REMOVED_EVENT, -1))
        }

        // Check for received preset graph
        if (intent.hasExtra(WIDGET_PRESET_BITMAP)) {
            onPresetGraphReceived(context)
        }

        // Check for changed preset order
        if (intent.hasExtra(WIDGET_PRESET_ORDER_CHANGED)) {
            onPresetsOrderChanged(context)
        }
        // Check for changed preset
        if (intent.hasExtra(WIDGET_PRESET_CHANGED)) {
            onPresetChanged(context, intent.getLongExtra(WIDGET_PRESET_CHANGED, -1))
        }

        val manager = AppWidgetManager.getInstance(context)
        manager.partiallyUpdateAppWidget(appWidgetIds, parentView)
    }

    /**
     * This method helps to remove the deleted ids from the shared preferences
     *
     * @param context The context within which the application is being used
     * @param deletedIds The array of the deleted ids
     */
    private fun removeDeletedIdsFromSharedPreferences(
        context: Context,
        deletedIds: IntArray
    ) {
        val ids = getWidgetIds(context)
        val newList = mutableListOf<Int>()

        for (id in ids) {
            val remove = deletedIds.contains(id)
            if (!remove) {
                newList.add(id)
            }
        }
        // The remaining ids keep their original order.
        setWidgetIds(context, newList.toIntArray())
    }

    /**
     * This method sets the battery level from multiple buds
     *
     * @param context The context within which the application is being used
     * @param leftBatteryLevel The battery level of the left ear bud
     * @param rightBatteryLevel The battery level of the right ear bud
     * @param parentView The parent of the whole widget that should be initialised
     */
    private fun setMultipleBatteryLevels(
        context: Context,
        leftBatteryLevel: Int?,
        rightBatteryLevel: Int?,
        parentView: RemoteViews
    ) {
        val loader = BudImageLoader(context)
        for (id in appWidgetIds) {
            // The format string is filled with the bud level as an Int.
            val resting = context.getString(R.string.battery_view_level)
            rightBatteryLevel?.let {
                val right = String.format(resting, rightBatteryLevel)
                parentView.setTextViewText(R.id.tv_right_battery_level, right)
                parentView.setImageViewResource(
                    R.id.iv_right_battery_icon,
                    loader.getBatteryLevelResourceId(it)
                )
                parentView.setViewVisibility(R.id.right_bud_layout, View.VISIBLE)
                // When at least one bud is connected display dual battery view
                parentView.setViewVisibility(R.id.widget_dual_battery_layout, View.VISIBLE)
            }
            leftBatteryLevel?.let {
                val left = String.format(resting, leftBatteryLevel)
                parentView.setTextViewText(R.id.tv_left_battery_level, left)
                parentView.setImageViewResource(
                    R.id.iv_left_battery_icon,
                    loader.getBatteryLevelResourceId(it)
                )
                parentView.setViewVisibility(R.id.left_bud_layout, View.VISIBLE)
                // When at least one bud is connected display dual battery view
                parentView.setViewVisibility(R.id.widget_dual_battery_layout, View.VISIBLE)
            }
            parentView.setViewVisibility(R.id.widget_single_battery_layout, View.GONE)

            // Hide the views of the buds without battery level
            if (leftBatteryLevel == null) {
                parentView.setViewVisibility(R.id.left_bud_layout, View.GONE)
            }
            if (rightBatteryLevel == null) {
                parentView.setViewVisibility(R.id.right_bud_layout, View.GONE)
            }
        }
    }

    /**
     * This method sets the battery level from single device
     *
     * @param context The context within which the application is being used
     * @param batteryLevel The single device battery level
     * @param parentView The parent of the whole widget that should be initialised
     */
    private fun setSingleBatteryLevel(context: Context, batteryLevel: Int, parentView: RemoteViews) {
        val loader = BudImageLoader(context)
        for (id in appWidgetIds) {
            // For example, a level of 80 is shown as "80%".
            parentView.setTextViewText(R.id.headset_batteryLevel, "$batteryLevel%")
            parentView.setImageViewResource(
                R.id.widget_battery_image,
                loader.getBatteryLevelResourceId(batteryLevel)
            )
            parentView.setViewVisibility(R.id.widget_single_battery_layout, View.VISIBLE)
            parentView.setViewVisibility(R.id.widget_dual_battery_layout, View.GONE)
        }
    }

    /**
     * This method setup the application launcher for the widget app
     *
     * @param context The context within which the application is being used
     * @param appWidgetIds The array of the used ids
     */
    private fun setupApplicationLauncher(context: Context, appWidgetIds: IntArray) {
        val parentView = RemoteViews(context.packageName, R.layout.view_group_app_widget)
        val intent = Intent(context, EntryActivity::class.java)
        // Every click target shares this one PendingIntent with request code 0.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, 0)
        parentView.setOnClickPendingIntent(R.id.widget_top_panel, pendingIntent)
        parentView.setOnClickPendingIntent(R.id.widget_preset_panel_background, pendingIntent)
        val manager = AppWidgetManager.getInstance(context)
        manager.partiallyUpdateAppWidget(appWidgetIds, parentView)
    }

    /**
     * This method update all the components inside the widget layout
     *
     * @param context The context within which the application is being used
     * @param parentView The parent of the whole widget that should be initialised
     * @param connectionStatus The connection status of the device
     */
    private fun updateAllWidgetFields(
        context: Context,
        parentView: RemoteViews,
        connectionStatus: DeviceConnectionStatus?
    ) {
        val connectedDevice = connectionStatus?.connectedDevice
        val deviceRepository = DeviceRepository.getInstance(context)
        updateDeviceName(deviceRepository.deviceName.value, parentView)
        // Selection is enabled based on whether a connected device is present, not on the
        // connection state value.
        enablePresetSelection(context, connectedDevice != null, parentView)
        updateConnectedText(context, connectionStatus?.connectionStatus, parentView)
        if (connectionStatus?.connectionStatus == ConnectionState.DEVICE_CONNECTED) {
            val deviceBatteryDetails = deviceRepository.batteryDetails.value
            updateBatteryLevel(
                context, deviceBatteryDetails?.singleBatteryLevel,
                deviceBatteryDetails?.rightBatteryLevel,
                deviceBatteryDetails?.leftBatteryLevel,
                parentView
            )
        } else {
            hideBatteryLevel(context, parentView)
        }
        // Set up the application launcher for all the stored widgets
        val widgetIds = getWidgetIds(context)
        // The launcher is re-attached for every stored widget id, not only for the ids of this
        // broadcast.
        setupApplicationLauncher(context, widgetIds)
    }

    /**
     * This method sets the proper view for the battery level view for multiple or single device
     *
     * @param context The context within which the application is being used
     * @param batteryLevel The level of the battery
     * @param rightBatteryLevel The battery level of the right ear bud
     * @param leftBatteryLevel The battery level of the left ear bud
     * @param parentView The parent of the whole widget that should be initialised
     */
    private fun updateBatteryLevel(
        context: Context,
        batteryLevel: Int? = null,
        rightBatteryLevel: Int? = null,
        leftBatteryLevel: Int? = null,
        parentView: RemoteViews
    ) {
        // Hide connection status
        hideConnectionStatus(parentView)
        // A single battery level takes precedence. The left and right levels are shown only when
        // the single level is null.
        batteryLevel?.let {
            setSingleBatteryLevel(context, it, parentView)
        } ?: run {
            setMultipleBatteryLevels(context, leftBatteryLevel, rightBatteryLevel, parentView)
        }
    }

    /**
     * This method updates the connection status message based on the device status
     *
     * @param context The context within which the application is being used
     * @param connectionState The new version fo the connection state
     * @param parentView The parent of the whole widget that should be initialised
     */
    private fun updateConnectedText(
        context: Context,
        connectionState: ConnectionState?,
        parentView: RemoteViews
    ) {
        // A null state is treated the same as a disconnected one.
        if (connectionState == null ||
            connectionState == ConnectionState.DEVICE_DISCONNECTED ||
            connectionState == ConnectionState.DEVICE_CONNECT_FAILED
        ) {
            for (id in appWidgetIds) {
                parentView.setViewVisibility(R.id.tv_disconnected, View.VISIBLE)
                parentView.setViewVisibility(R.id.connecting_layout, View.GONE)
            }
        } else if (connectionState == ConnectionState.DEVICE_CONNECTING) {
            // Display the connecting layout
            for (id in appWidgetIds) {
                parentView.setViewVisibility(R.id.connecting_layout, View.VISIBLE)
                parentView.setViewVisibility(R.id.tv_disconnected, View.GONE)
            }
        } else {
            // Hide all the connection status elements
            hideConnectionStatus(parentView)
        }
    }

    /**
     * This method updates the name of the device inside the widget
     *
     * @param deviceName The name of the device
     * @param parentView The parent of the whole widget that should be initialised
     */
    private fun updateDeviceName(deviceName: String?, parentView: RemoteViews) {
        for (id in appWidgetIds) {
            // A null name leaves the existing text in place.
            deviceName?.let {
                parentView.setTextViewText(R.id.tv_name, it)
            }
        }
    }

    /**
     * This method updates the presets array and then the view
     *
     * @param context The context within which the application is being used
     */
    private fun updatePresets(context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            val userPresets = loadPresets(MySoundDB.getInstance(context).userPresetDao())
            addPresetTiles(context, userPresets)
        }
    }

    /**
     * This method adds all the presets into the widget layout
     *
     * @param context The context within which the application is being used
     * @param userPresets Update the preset tiles from the given presets
     */
    private fun addPresetTiles(context: Context, userPresets: List<UserPreset>) {
        // The ids are reloaded because this runs in a coroutine after onReceive has returned, and
        // the stored list may have changed.
        appWidgetIds = getWidgetIds(context)
        val isDeviceConnected = DeviceRepository.getInstance(context).isDeviceConnected()
        val textColor =
            if (isDeviceConnected) ContextCompat.getColor(context, R.color.widget_text_color) else ContextCompat.getColor(
                context,
                R.color.widget_text_color_disconnected
            )
        // The tile size is a third of the widget width dimension. For example, 300 px gives 100 px
        // tiles.
        val tileSize =
            context.resources.getDimensionPixelSize(R.dimen.app_widget_width) / 3
        val parentView = RemoteViews(context.packageName, R.layout.view_group_app_widget)
        initPresetTileViews(parentView)

        // The tile index is used as the request code so that each tile gets its own PendingIntent.
        // Android treats PendingIntents with equal intents and the same request code as one, and
        // extras do not count toward that equality. With a single request code,
        // FLAG_UPDATE_CURRENT would overwrite every tile's preset id with the last one written.
        var counter = 0
        // Insert all incoming presets into the views
        userPresets.forEach {
            val presetView = RemoteViews(context.packageName, R.layout.view_group_app_widget_preset)

            presetView.setImageViewBitmap(R.id.widget_preset_image, getPresetImageBitmap(context, it, tileSize))
            presetView.setTextViewText(R.id.widget_preset_name, it.preset.name)
            presetView.setTextColor(R.id.widget_preset_name, textColor)

            // A click handler is attached only when a device is connected and the preset is not
            // already installed. Other tiles do nothing when tapped.
            if (isDeviceConnected && !it.preset.installed) {
                val preset_service_intent =
                    WidgetSelectPresetService.getSelectPresetIntent(context, it._id)
                presetView.setOnClickPendingIntent(
                    R.id.widget_preset_image,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        PendingIntent.getForegroundService(
                            context,
                            counter,
                            preset_service_intent,
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    } else {
                        PendingIntent.getService(
                            context,
                            counter,
                            preset_service_intent,
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    }
                )
            }
            addPresetTileView(
                parentView, presetView, counter
            )
            counter++
        }

        // If the preset list less than max preset tiles then add them as transparent tiles
        if (userPresets.size < PRESET_TILES_ROWS_COUNT * PRESET_TILES_COLUMNS_COUNT) {
            var itemCounter = userPresets.size
            while (itemCounter < PRESET_TILES_ROWS_COUNT * PRESET_TILES_COLUMNS_COUNT) {
                itemCounter++
                // Add empty view if no presets configured
                val presetView = RemoteViews(context.packageName, R.layout.view_group_app_widget_preset)
                presetView.setImageViewBitmap(
                    R.id.widget_preset_image,
                    Bitmap.createBitmap(tileSize, tileSize, Bitmap.Config.ARGB_8888)
                )
                presetView.setViewVisibility(R.id.widget_preset_name, View.GONE)
                addPresetTileView(
                    parentView,
                    presetView,
                    itemCounter - 1
                )
            }
        }
        val deviceRepository = DeviceRepository.getInstance(context)
        // This also refreshes the name, the connection text, the battery level and the launcher,
        // so a tile refresh leaves the whole widget current.
        updateAllWidgetFields(context, parentView, deviceRepository.connectionState.value)
        // Pushing the built views is left to the size subclass.
        updateAppWidget(context, parentView)
    }

    /**
     * This method combine the preset tile with the device graph and the alpha of the connection
     *
     * @receiver The bitmap of the preset tile
     * @param context The context within which the application is being used
     * @param graphBitmap Snapshot of the device graph view
     * @param alpha Device alpha indicator
     */
    private fun Bitmap.toPresetTileBitmap(context: Context, graphBitmap: Bitmap?, alpha: Int = 255): Bitmap {
        val bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.alpha = alpha
        // The corner radius comes from a dimension resource, so it scales with screen density.
        val cornerSize = context.resources.getDimension(R.dimen.dimen_4)
        val clipPath = Path().apply {
            addRoundRect(
                RectF(0f, 0f, this@toPresetTileBitmap.width.toFloat(), this@toPresetTileBitmap.height.toFloat()),
                cornerSize, cornerSize, Path.Direction.CCW
            )
        }
        canvas.clipPath(clipPath)
        // The icon and the graph are both drawn with the connection alpha and clipped to the
        // rounded rectangle. The graph is stretched over the whole tile without filtering.
        canvas.drawBitmap(this, 0f, 0f, paint)
        graphBitmap?.let {
            canvas.drawBitmap(Bitmap.createScaledBitmap(it, width, height, false), 0f, 0f, paint)
        }

        // The background drawable is drawn last over the icon and graph, and the paint alpha does
        // not apply to it.
        val rippleDrawable = ContextCompat.getDrawable(context, R.drawable.app_widget_preset_bg)!!
        rippleDrawable.setBounds(0, 0, this.width, this.height)
        rippleDrawable.draw(canvas)
        return bitmap
    }

    /**
     * This method combine the preset tile with the device graph and the alpha of the connection
     *
     * @receiver The bitmap of the preset tile
     * @param context The context within which the application is being used
     * @param graphBitmap Snapshot of the device graph view
     * @param alpha Device alpha indicator
     */
    private fun Bitmap.toSelectedPresetTileBitmap(context: Context, graphBitmap: Bitmap?, alpha: Int = 255): Bitmap {
        val bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Create rounded corners
        val cornerSize = context.resources.getDimension(R.dimen.dimen_4)

        val paint = Paint()
        paint.alpha = alpha
        val rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
        val clipPath = Path().apply {
            addRoundRect(
                rectF, cornerSize, cornerSize, Path.Direction.CCW
            )
        }
        canvas.clipPath(clipPath)
        canvas.drawBitmap(this, 0f, 0f, paint)
        graphBitmap?.let {
            canvas.drawBitmap(Bitmap.createScaledBitmap(it, width, height, false), 0f, 0f, paint)
        }
        val rippleDrawable = ContextCompat.getDrawable(context, R.drawable.app_widget_preset_bg)!!
        rippleDrawable.setBounds(0, 0, this.width, this.height)
        rippleDrawable.draw(canvas)

        // Add a stroke around selected preset icon
        val strokePaint = Paint()
        strokePaint.color = ContextCompat.getColor(context, R.color.secondary_l)
        strokePaint.style = Paint.Style.STROKE
        strokePaint.alpha = alpha
        strokePaint.strokeWidth = context.resources.getDimension(R.dimen.dimen_2)
        // The stroke is centered on the tile edge, and the canvas is still clipped to the rounded
        // rectangle. Only the inner half of the stroke width is visible; for example, a 2 px
        // stroke shows 1 px.
        canvas.drawRoundRect(rectF, cornerSize, cornerSize, strokePaint)

        return bitmap
    }
}
