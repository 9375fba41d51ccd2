/*
 * A RelativeLayout that reads a JSON menu file from assets, parses it with Gson into SettingMenus
 * and lists its items in a vertical RecyclerView through the nested SettingsItemAdapter. The asset
 * name comes from the settings_file_name XML attribute, and a deepCopy of the parsed menu is kept
 * as masterMenu for resetMenu. Items are matched to SettingsMenu entries by comparing each
 * MenuItem.itemType with the entry's ordinal. bindData must run before any other public method
 * that touches settingsItemAdapter, because that field is lateinit and is only assigned there.
 */
package com.quarinia.audio.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.google.gson.Gson
import com.quarinia.audio.R
import com.quarinia.audio.databinding.SettingsViewGroupBinding
import com.quarinia.audio.ui.settings.MenuItem
import com.quarinia.audio.ui.settings.SettingMenus
import com.quarinia.audio.util.FileUtil
import com.quarinia.audio.util.extension.getLocalResourceId
import de.hdodenhof.circleimageview.CircleImageView

class SettingsViewGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Menu items in the JSON name their type by this enum's ordinal, so reordering or inserting
     * entries changes which itemType number each entry matches.
     */
    enum class SettingsMenu {
        /**
         * List of settings items
         */
        BUTTON_CONTROLS,
        MORE_SETTING,
        SUPPORT,
        SHOP_JAYBIRD,
        JAYBIRD_STORIES,
        NOTIFICATIONS,
        MANAGE_BUDS,
        PROFILE_SUPPORT,
        ORDER_HISTORY,
        CONTACT_US,
        FIND_MY_FIT,
        FAQ,
        HOW_TO_GUIDES,
        FIRMWARE,
        PAIR_NEW_HEADPHONES,
        ABOUT,
        NAME_YOUR_BUD,
        VOICE_PROMPTS,
        AUTO_PAUSE,
        SWITCH_LEFT_RIGHT_AUDIO,
        AUTO_OFF,
        DEBUG_SCREEN,
        SERIAL_NUMBERS;
        companion object {
            /**
             * The search always finds menuItem itself, so the result is just its ordinal, for
             * example MORE_SETTING gives 1.
             */
            fun getSettingMenuAction(menuItem: SettingsMenu) = values().first { it == menuItem }.ordinal
        }
    }

    /**
     * Receives the clicked item's itemType, which is the ordinal of its SettingsMenu entry.
     */
    fun interface SettingsItemClickListener {
        fun onSettingsItemClicked(itemType: Int)
    }

    class SettingsItemAdapter : RecyclerView.Adapter<SettingsItemAdapter.CustomViewHolder> {

        /**
         * The cast shares the menu's own list instead of copying it, so every removal or edit made
         * here also changes settings.items; it throws ClassCastException if items is not an
         * ArrayList.
         */
        constructor(context: Context, settings: SettingMenus, listener: SettingsItemClickListener? = null) {
            this.context = context
            this.listener = listener
            this.settingMenus = settings
            this.settingsList = settings.items as ArrayList<MenuItem>
        }

        val listener: SettingsItemClickListener?
        val context: Context

        var settingMenus: SettingMenus

        private var settingsList: ArrayList<MenuItem>
        /**
         * Only TYPE_GENERAL_SETTING is checked in onCreateViewHolder; every other view type
         * inflates the story layout.
         */
        private val TYPE_GENERAL_SETTING = 1

        private val TYPE_JAYBIRD_STORY = 2

        /**
         * Dims every child view to half opacity when disabled; any holder that is not a
         * SettingsViewHolder is assumed to be a StoryViewHolder.
         */
        private fun enableItem(holder: CustomViewHolder, enable: Boolean) {
            val opacity = if (enable) OPACITY_FULL else OPACITY_HALF
            holder.itemView.isEnabled = enable
            holder.settingName.alpha = opacity
            holder.settingDescription.alpha = opacity
            if (holder is SettingsViewHolder) {
                holder.settingIcon.alpha = opacity
            } else {
                (holder as StoryViewHolder).storyIcon.alpha = opacity
            }
            holder.chevron.alpha = opacity
        }

        /**
         * Marks every item disabled and rebinds all rows, so each row turns half transparent and
         * its itemView becomes disabled.
         */
        fun disableAllMenuItems() {
            settingsList.forEach { it.enabled = false }
            notifyDataSetChanged()
        }

        /**
         * Sets the action text without notifying the adapter, so the change shows only after the
         * next rebind, such as refreshMenu.
         */
        fun enableActionMenu(menuItem: SettingsMenu, action: String?) {
            settingsList.firstOrNull { it.itemType == menuItem.ordinal }?.action = action

        }

        override fun getItemCount(): Int = settingsList.size

        override fun getItemViewType(position: Int): Int {
            // The story layout is used only when the menu's menu_type is 0 and the row is
            // JAYBIRD_STORIES; the same item in any other menu uses the general layout.
            return if (settingMenus.menu_type == 0 && settingsList[position].itemType == SettingsMenu.JAYBIRD_STORIES.ordinal) {
                TYPE_JAYBIRD_STORY
            } else {
                TYPE_GENERAL_SETTING
            }
        }

        /**
         * Drops every item whose fixed flag is false, then rebinds the whole list.
         */
        fun keepOnlyFixedItems() {
            settingsList.removeAll { !it.fixed }
            notifyDataSetChanged()
        }

        /**
         * Removes matching items without notifying, so the list on screen is stale until a refresh
         * call.
         */
        fun removeItem(menuItem: SettingsMenu) {
            settingsList.removeAll { it.itemType == menuItem.ordinal }
        }

        fun resetMenu(menu: SettingMenus) {
            this.settingMenus = menu
            this.settingsList = menu.items as ArrayList<MenuItem>
            notifyDataSetChanged()
        }

        /**
         * position is not used; every item equal to settingsItem is removed and the whole list is
         * rebound.
         */
        fun updateAdapter(position: Int, settingsItem: MenuItem) {
            settingsList.removeAll { it == settingsItem }
            notifyDataSetChanged()
        }

        /**
         * Flags the stories row so onBindViewHolder picks the selected or unselected circle
         * marker; nothing happens if the row is absent.
         */
        fun updateJaybirdStoriesMenu(isNewStory: Boolean) {
            val index = settingsList.indexOfFirst { it.itemType == SettingsMenu.JAYBIRD_STORIES.ordinal }
            if (index != -1) {
                settingsList[index].newStory = isNewStory
                notifyItemChanged(index)
            }
        }

        /**
         * Like enableActionMenu, this edits data only and needs a refresh to appear.
         */
        fun updateMenuDescription(menuItem: SettingsMenu, description: String) {
            settingsList.firstOrNull { it.itemType == menuItem.ordinal }?.itemDescription = description
        }

        /**
         * Titles are always looked up as string resource names, but a description whose lookup
         * returns -1 is shown as literal text, for example a plain serial number string.
         */
        override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
            if (settingsList.isNotEmpty()) {
                val context = holder.itemView.context
                val settingsItem = settingsList[position]
                holder.settingName.text = context.getText(
                    settingsItem.itemTitle.getLocalResourceId(context, "string")
                )
                val id = settingsItem.itemDescription.getLocalResourceId(context, "string")
                holder.settingDescription.text =  if (id == -1) settingsItem.itemDescription else context.getText(id)

                // A null action hides the action view, and a non-empty action shows it with that
                // text.
                if (settingsItem.action == null) {
                    holder.action.visibility = View.GONE
                } else if (!settingsItem.action.isNullOrEmpty()) {
                    holder.action.text = settingsItem.action
                    holder.action.visibility = View.VISIBLE
                }

                enableItem(holder, settingsItem.enabled)

                // The click listener is attached only for enabled items; disabled rows also have
                // itemView.isEnabled set false by enableItem.
                if (settingsItem.enabled) {
                    holder.itemView.setOnClickListener { listener?.onSettingsItemClicked(settingsItem.itemType) }
                }
                // Story rows show the icon in a circle whose background marker reflects the item's
                // newStory flag.
                if (holder.itemViewType == TYPE_JAYBIRD_STORY) {
                    (holder as StoryViewHolder).storyIcon.setImageResource(
                        settingsItem.icon.getLocalResourceId(context, "drawable")
                    )
                    holder.storyIconBackground.background = if (settingsItem.newStory)
                        ContextCompat.getDrawable(context, R.drawable.marker_selected_circle)
                    else
                        ContextCompat.getDrawable(context, R.drawable.marker_unselected_circle)
                } else {
                    (holder as SettingsViewHolder).settingIcon.setImageResource(
                       settingsItem.icon.getLocalResourceId(context, "drawable")
                    )
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
            return if (viewType == TYPE_GENERAL_SETTING) {
                SettingsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.settings_item, parent, false))
            } else {
                StoryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.settings_jaybird_story_item, parent, false))
            }
        }

        /**
         * Looks the item up by the enum ordinal and rebinds only that row; an item not in the list
         * is ignored.
         */
        fun enableItem(settingsItem: SettingsMenu, enable: Boolean) {
            val index = settingsList.indexOfFirst { it.itemType == settingsItem.ordinal}
            if (index != -1) {
                settingsList[index].enabled = enable
                notifyItemChanged(index)
            }
        }

        /**
         * A custom view holder to represent a view, which should hold general data
         */
        inner class SettingsViewHolder(itemView: View) : CustomViewHolder(itemView) {
            /**
             * Icon view used only by the general settings layout.
             */
            val settingIcon: AppCompatImageView = itemView.findViewById(R.id.setting_icon)
        }

        /**
         * A custom view holder to represent a view, which should hold Jaybird Stories data
         */
        inner class StoryViewHolder(itemView: View) : CustomViewHolder(itemView) {
            /**
             * Circular icon and its background container, found only in the story layout.
             */
            val storyIcon: CircleImageView = itemView.findViewById(R.id.story_icon)
            val storyIconBackground: ConstraintLayout = itemView.findViewById(R.id.story_background)
        }

        /**
         * A custom view holder which will hold underlying views and data
         */
        open class CustomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * Views shared by both layouts, so both item XML files must contain these ids.
             */
            val settingName: MaterialTextView = itemView.findViewById(R.id.setting_title)
            val settingDescription: MaterialTextView = itemView.findViewById(R.id.setting_desc)
            val chevron: AppCompatImageView = itemView.findViewById(R.id.setting_chevron)
            val action: MaterialTextView = itemView.findViewById(R.id.menu_action)
        }

    }

    companion object {
        const val TAG = "SettingsViewGroup"

        /**
         * Alpha values applied by the adapter's enableItem to enabled and disabled rows.
         */
        const val OPACITY_FULL = 1.0F

        const val OPACITY_HALF = 0.5F

    }

    /**
     * A reference to the Settings adapter
     */
    private lateinit var settingsItemAdapter: SettingsItemAdapter

    /**
     * A reference to the view binding of this layout
     */
    private val settingsViewBinding: SettingsViewGroupBinding

    /**
     * The name of the menu file.
     *
     * _Note:_ this must be initialized via the class attribute tag in xml
     */
    private var menuFile: String?

    /**
     * A data class containing menu information
     */
    private var settingMenus: SettingMenus

    /**
     * An instance of the master menu, which cannot be modified
     */
    private var masterMenu: SettingMenus

    /**
     * The binding is inflated and attached to this view before the menu is read, so
     * initSettingsLayout can reach its child views.
     */
    init {
        settingsViewBinding = SettingsViewGroupBinding.inflate(LayoutInflater.from(context), this, true)

        context.obtainStyledAttributes(
            attrs,
            R.styleable.SettingsViewGroup
        ).apply {
            // The !! throws if the XML leaves out settings_file_name, so the attribute is
            // required; the typed array is recycled straight after the read.
            menuFile = this.getString(R.styleable.SettingsViewGroup_settings_file_name)!!
            recycle()
        }
        with(settingsViewBinding) {
            // settingMenus has to be parsed before initSettingsLayout, which reads its title, and
            // masterMenu is taken from it before any adapter change can alter its items.
            val jsonFile = FileUtil.readAsStringFromAsset(context, menuFile!!)
            settingMenus = Gson().fromJson(jsonFile, SettingMenus::class.java)
            masterMenu = settingMenus.deepCopy()
            initSettingsLayout()
        }
    }

    /**
     * Initialize the variables and data inside the settings item
     */
    private fun initSettingsLayout() {
        with(settingsViewBinding) {
            // An empty title hides the header; otherwise the title is looked up as a string
            // resource name.
            if (settingMenus.title.isEmpty()) {
                generalTitle.visibility = View.GONE
            } else {
                generalTitle.text =  context.getText(
                    settingMenus.title.getLocalResourceId(context, "string")
                )
            }

            with(rvContent) {
                // Nested scrolling is turned off so the list scrolls together with any scrolling
                // parent.
                isNestedScrollingEnabled = false
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            }
        }
    }

    /**
     * A way to add a list of items to the settings adapter
     */
    fun bindData(listener: SettingsItemClickListener? = null) {
        // Only the first call creates and attaches the adapter; later calls keep the original
        // listener and ignore the one passed in.
        if(settingsViewBinding.rvContent.adapter == null) {
            settingsItemAdapter = SettingsItemAdapter(settingsViewBinding.rvContent.context, settingMenus, listener)
            with(settingsViewBinding.rvContent) {
                adapter = settingsItemAdapter
                setHasFixedSize(true)
            }
        }
    }

    /**
     * This and the other delegating methods below throw UninitializedPropertyAccessException if
     * called before bindData.
     */
    fun disableAllMenuItems() {
        settingsItemAdapter.disableAllMenuItems()
    }

    fun enableActionMenu(menuItem: SettingsMenu, action: String?) {
        settingsItemAdapter.enableActionMenu(menuItem, action)
    }

    fun enableMenuItem(settingsItem: SettingsMenu, enable: Boolean) {
        settingsItemAdapter.enableItem(settingsItem, enable)
    }

    fun getGeneralTitle(): TextView {
        return settingsViewBinding.generalTitle
    }

    /**
     * Returns the view's own settingMenus items, which is the adapter's list until resetMenu hands
     * the adapter a different menu.
     */
    fun getSettingsMenu(): List<MenuItem>{
        return settingMenus.items
    }

    fun keepOnlyFixedMenuItems() {
        settingsItemAdapter.keepOnlyFixedItems()
    }

    fun refreshList(position: Int, settingsItem: MenuItem) {
        settingsItemAdapter.updateAdapter(position, settingsItem)
    }

    /**
     * Full rebind, used to show changes made by methods that do not notify, such as removeMenuItem
     * or updateMenuDescription.
     */
    fun refreshMenu() {
        settingsItemAdapter.notifyDataSetChanged()
    }

    fun refreshSettings() {
        settingsItemAdapter.notifyDataSetChanged()
    }

    fun removeMenuItem(menuItem: SettingsMenu) {
        settingsItemAdapter.removeItem(menuItem)
    }

    /**
     * Reset the menu back to the initial read-only version
     */
    fun resetMenu() {
        // The adapter gets a fresh deepCopy each time, so later edits to the adapter's list leave
        // masterMenu as it was parsed.
        settingsItemAdapter.resetMenu(masterMenu.deepCopy())
    }

    fun updateJaybirdStoriesMenu(isNewStory: Boolean) {
        settingsItemAdapter.updateJaybirdStoriesMenu(isNewStory)
    }

    fun updateMenuDescription(menuItem: SettingsMenu, desc: String) {
        settingsItemAdapter.updateMenuDescription(menuItem, desc)
    }
}
