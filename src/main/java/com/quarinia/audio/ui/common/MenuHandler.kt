/*
 * Wraps a SettingsViewGroup so callers can change settings menu items without touching the view
 * directly. Most single-item methods forward one change and then call refreshMenu. updateMenu
 * resets the menu and rebuilds one of three variants from a DeviceFunctionality. In each variant,
 * a supported item is enabled only while connected, and an unsupported item is removed.
 * updateMenu, updateMenuToMinimalState and disableAllMenuItems lock on this handler, but the other
 * methods take no lock.
 */
package com.quarinia.audio.ui.common

import android.content.Context
import com.quarinia.audio.ui.views.SettingsViewGroup
import com.quarinia.bluetooth.peripheral.DeviceFunctionality
import com.quarinia.util.Logger

class MenuHandler(private val context: Context,
                  private val settingsMenu: SettingsViewGroup)
{
    fun getContext() = context

    /**
     * desc may be null and is passed to enableActionMenu unchanged.
     */
    fun updateAction(menuItem: SettingsViewGroup.SettingsMenu, desc: String?)
    {
        settingsMenu.enableActionMenu(menuItem, desc)
        settingsMenu.refreshMenu()
    }

    fun enableMenuItem(settingsItem: SettingsViewGroup.SettingsMenu, enable: Boolean)
    {
        settingsMenu.enableMenuItem(settingsItem, enable)
        settingsMenu.refreshMenu()
    }

    fun updateMenuDescription(menuItem: SettingsViewGroup.SettingsMenu, desc: String)
    {
        settingsMenu.updateMenuDescription(menuItem, desc)
        settingsMenu.refreshMenu()
    }

    fun updateJaybirdStoriesMenuItem(isNewStory: Boolean)
    {
        settingsMenu.updateJaybirdStoriesMenu(isNewStory)
        settingsMenu.refreshMenu()
    }

    fun removeMenuItem(menuItem: SettingsViewGroup.SettingsMenu)
    {
        settingsMenu.removeMenuItem(menuItem)
        settingsMenu.refreshMenu()
    }

    /**
     * Unlike most methods here, this does not call refreshMenu afterwards.
     */
    fun resetMenuItems()
    {
        settingsMenu.resetMenu()
    }

    fun updateMenuToMinimalState()
    {
        Logger.d(TAG, "updateMenuToMinimalState")
        // The lock is the handler instance, so only the three synchronized methods exclude each
        // other. The unsynchronized forwarding methods can still run alongside them.
        synchronized(this)
        {
            settingsMenu.keepOnlyFixedMenuItems()
            settingsMenu.refreshMenu()
        }
    }

    /**
     * No refreshMenu call follows here.
     */
    fun disableAllMenuItems()
    {
        synchronized(this)
        {
            settingsMenu.disableAllMenuItems()
        }
    }

    /**
     * hasJaybirdStories is read only by the dashboard variant. For example, MENU_MORE_SETTINGS
     * with connected=false and a device that supports renaming leaves NAME_YOUR_BUD present but
     * disabled. A device without renaming has it removed.
     */
    fun updateMenu(menuType: MenuType, functionality: DeviceFunctionality,
                   connected: Boolean, hasJaybirdStories: Boolean = false)
    {
        Logger.d(TAG, "updateMenu, menuType:$menuType,connected:$connected")
        synchronized(this)
        {
            // Reset and rebuild run under one lock, so no other synchronized update can run
            // between the reset and the variant's changes.
            settingsMenu.resetMenu()
            when (menuType)
            {
                MenuType.MENU_DASHBOARD_SETTINGS ->
                    updateDashboardMenu(functionality, connected, hasJaybirdStories)
                MenuType.MENU_MORE_SETTINGS ->
                    updateMoreSettingsMenu(functionality, connected)
                MenuType.MENU_DEVICE_SUPPORT_SETTINGS ->
                    updateDeviceSupportMenu(connected)
            }
        }
    }

    /**
     * BUTTON_CONTROLS and MORE_SETTING follow the connection state when the device supports them.
     * JAYBIRD_STORIES depends only on hasJaybirdStories.
     */
    private fun updateDashboardMenu(functionality: DeviceFunctionality,
                                    connected: Boolean,
                                    hasJaybirdStories: Boolean)
    {
        if (functionality.hasChangeButtonFunction()) {
            settingsMenu.enableMenuItem(SettingsViewGroup.SettingsMenu.BUTTON_CONTROLS, connected)
        } else {
            settingsMenu.removeMenuItem(SettingsViewGroup.SettingsMenu.BUTTON_CONTROLS)
        }

        if (functionality.hasAuxiliarySettingFunctions()) {
            settingsMenu.enableMenuItem(SettingsViewGroup.SettingsMenu.MORE_SETTING, connected)
        } else {
            settingsMenu.removeMenuItem(SettingsViewGroup.SettingsMenu.MORE_SETTING)
        }

        if (hasJaybirdStories)
        {
            // This is enabled with true whatever the connection state, unlike the device-dependent
            // items above.
            settingsMenu.enableMenuItem(SettingsViewGroup.SettingsMenu.JAYBIRD_STORIES, true)
        }
        else
        {
            settingsMenu.removeMenuItem(SettingsViewGroup.SettingsMenu.JAYBIRD_STORIES)
        }
        // A single refresh is made after all three items are set, and it still runs inside
        // updateMenu's lock.
        settingsMenu.refreshMenu()
    }

    /**
     * Only FIRMWARE is touched, and it is enabled exactly when connected. This variant never
     * removes an item.
     */
    private fun updateDeviceSupportMenu(connected: Boolean) {
        settingsMenu.enableMenuItem(SettingsViewGroup.SettingsMenu.FIRMWARE, connected)
        settingsMenu.refreshMenu()
    }

    /**
     * Each of the five items is either enabled according to connected or removed, depending on its
     * matching capability check.
     */
    private fun updateMoreSettingsMenu(functionality: DeviceFunctionality,
                                       connected: Boolean) {
        if (functionality.hasRenameFunction()) {
            settingsMenu.enableMenuItem(SettingsViewGroup.SettingsMenu.NAME_YOUR_BUD, connected)
        } else {
            settingsMenu.removeMenuItem(SettingsViewGroup.SettingsMenu.NAME_YOUR_BUD)
        }

        if (functionality.hasChangeAudioPromptFunction()) {
            settingsMenu.enableMenuItem(SettingsViewGroup.SettingsMenu.VOICE_PROMPTS, connected)
        } else {
            settingsMenu.removeMenuItem(SettingsViewGroup.SettingsMenu.VOICE_PROMPTS)
        }

        if (functionality.hasAutoPauseFunction()) {
            settingsMenu.enableMenuItem(SettingsViewGroup.SettingsMenu.AUTO_PAUSE, connected)
        } else {
            settingsMenu.removeMenuItem(SettingsViewGroup.SettingsMenu.AUTO_PAUSE)
        }

        if (functionality.hasAutoOffFunction()) {
            settingsMenu.enableMenuItem(SettingsViewGroup.SettingsMenu.AUTO_OFF, connected)
        } else {
            settingsMenu.removeMenuItem(SettingsViewGroup.SettingsMenu.AUTO_OFF)
        }

        if (functionality.hasSwitchAudioChannelsFunction())
        {
            settingsMenu.enableMenuItem(SettingsViewGroup.SettingsMenu.SWITCH_LEFT_RIGHT_AUDIO,
                                        connected)
        }
        else
        {
            settingsMenu.removeMenuItem(SettingsViewGroup.SettingsMenu.SWITCH_LEFT_RIGHT_AUDIO)
        }
        settingsMenu.refreshMenu()
    }

    /**
     * This selects which private builder updateMenu runs after the reset.
     */
    enum class MenuType {
        MENU_DASHBOARD_SETTINGS,
        MENU_MORE_SETTINGS,
        MENU_DEVICE_SUPPORT_SETTINGS
    }

    companion object
    {
        // Log tag passed to Logger.d.
        const val TAG = "MenuHandler"
    }
}
