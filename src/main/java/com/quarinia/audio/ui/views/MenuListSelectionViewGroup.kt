/*
 * Shows a fixed set of menu options, loaded once from a JSON asset named in XML, as a RecyclerView
 * list in single-choice or multi-choice form. The constructor parses the asset into settingMenus
 * and inflates the layout. bindData must run next, because it creates the ListMenuAdapter that
 * every other public method delegates to. The adapter starts on the very list parsed from JSON, so
 * flags such as isChecked, isEnabled and isHidden change in place on shared MenuListItem objects.
 * Items are matched to MenuList constants by comparing itemType with the enum ordinal;
 * single-choice selection is tracked by checkedPosition, multi-choice by each item's isChecked.
 */
package com.quarinia.audio.ui.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.google.gson.Gson
import com.quarinia.audio.R
import com.quarinia.audio.databinding.SelectionListViewGroupBinding
import com.quarinia.audio.ui.common.MenuListItem
import com.quarinia.audio.util.FileUtil
import com.quarinia.audio.util.extension.getLocalResourceId
import java.io.IOException

/**
 * Basic List/RadioGroup with fixed option
 * - Clicking on item will update the icon colour and background colour
 * - Radio List/Checkbox items can be updated dynamically
 * - Options are read from a JSON asset whose file name is given by the first
 * attribute of `CustomListSelectionViewGroup` in XML
 */
class MenuListSelectionViewGroup @JvmOverloads @Throws(IOException::class) constructor(
    context: Context, attrs: AttributeSet, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Order matters: adapter lookups compare each item's itemType from the JSON with ordinal, so
     * SURROUND_SENSE_CLOSE matches 0 and WIND_FILTER_LOW matches 3. Inserting or reordering
     * constants shifts which items they address.
     */
    enum class MenuList {
        SURROUND_SENSE_CLOSE,
        SURROUND_SENSE_OPEN,
        SURROUND_SENSE_OFF,
        WIND_FILTER_LOW,
        WIND_FILTER_NORMAL,
        WIND_FILTER_HIGH,
        ASSISTANT_GOOGLE,
        ASSISTANT_PHONE,
        ASSISTANT_ALEXA_PRESS_TO_TALK,
        ASSISTANT_ALEXA_ALWAYS_VOICE_ON,
        ASSISTANT_NONE
    }

    data class ListMenu(var items: List<MenuListItem>) {
        /**
         * Round-trips through JSON so the result holds new MenuListItem objects, and flags changed
         * on the copy do not reach this instance.
         */
        fun deepCopy(): ListMenu {
            val gson = Gson().toJson(this, ListMenu::class.java)
            return Gson().fromJson(gson, ListMenu::class.java)
        }
    }

    private lateinit var listMenuAdapter: ListMenuAdapter
    private var selectionListViewGroupBinding: SelectionListViewGroupBinding
    /**
     * Asset file name taken from the first styled attribute; it is only read during init.
     */
    private var menuFile: String? = null
    /**
     * Parsed once in init. Its items list is the same object the adapter starts with, so adapter
     * edits such as keepOnlyFixedItems alter it too.
     */
    private var settingMenus: ListMenu
    /**
     * Updated on every bindData call, while the adapter keeps the value it was given when the
     * first call created it.
     */
    private var isMultiSelect: Boolean = false

    /**
     * Callbacks to the host: one for a row click in single-choice mode, one for a click on the
     * header action carrying the currently selected item.
     */
    interface MenuListItemClickListener {
        fun onMenuListItemClicked(menuListItem: MenuListItem)
        fun onSettingsClicked(menuListItem: MenuListItem)
    }

    init {
        context.obtainStyledAttributes(
            attrs, R.styleable.CustomListSelectionViewGroup
        ).apply {
            // Index 0 is the first attribute in the styleable; the !! makes construction fail with
            // a NullPointerException when the XML omits it.
            menuFile = getString(0)!!
            recycle()
        }
        // Must happen before bindData, which hands settingMenus.items to the adapter.
        settingMenus = Gson().fromJson(
            FileUtil.readAsStringFromAsset(context, menuFile!!),
            ListMenu::class.java
        )
        // attachToRoot is true, so the inflated layout becomes this RelativeLayout's child.
        selectionListViewGroupBinding = SelectionListViewGroupBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        initViews()
    }

    /**
     * Only the first call creates the adapter, so isMultiSelect, listener, radio style, click
     * reflection and fixed-item filtering take effect once; later calls re-apply only header,
     * action and divider settings. Call it before any other method that uses listMenuAdapter,
     * since that lateinit field is unset until then.
     */
    fun bindData(
        listener: MenuListItemClickListener? = null,
        isMultiSelect: Boolean,
        shouldShowHeader: Boolean = false,
        shouldShowDivider: Boolean,
        shouldChangeRadioSelector: Boolean = false,
        listTitle: String? = null,
        shouldShowAction: Boolean = false,
        shouldReflectClickImmediately: Boolean = true,
        shouldKeepFixedItems: Boolean = true
    ) {
        this.isMultiSelect = isMultiSelect
        if (selectionListViewGroupBinding.rvContent.adapter == null) {
            selectionListViewGroupBinding.apply {
                // The cast relies on Gson building List fields as ArrayList. No copy is made, so
                // the adapter works on settingMenus.items directly.
                listMenuAdapter = ListMenuAdapter(
                    rvContent.context, settingMenus.items as ArrayList<MenuListItem>, listener,
                    isMultiSelect, shouldChangeRadioSelector, shouldReflectClickImmediately
                )
                rvContent.adapter = listMenuAdapter
                if (shouldKeepFixedItems) {
                    // Drops items whose isHidden is true from the shared list, so they are also
                    // gone from settingMenus.items.
                    listMenuAdapter.keepOnlyFixedItems()
                }

                rvContent.setHasFixedSize(true)

            }
        }

        selectionListViewGroupBinding.apply {
            if (shouldShowAction) {
                listAction.visibility = View.VISIBLE
            } else
                listAction.visibility = View.GONE
            if (shouldShowHeader) {
                this.listTitle.visibility = View.VISIBLE
                // With no selection, checkedPosition is -1 and indexing throws
                // IndexOutOfBoundsException. The click is then ignored instead of reaching
                // onSettingsClicked.
                listAction.setOnClickListener {
                    val selectedItem = try {
                        listMenuAdapter.getSelectedItem()
                    } catch (e: IndexOutOfBoundsException) {
                        null
                    }
                    selectedItem?.let { listener?.onSettingsClicked(it) }
                }
                // Inside apply, listTitle alone is the String parameter while this.listTitle is
                // the binding's view; a null title keeps the existing text.
                listTitle?.let {
                    this.listTitle.text = it
                }
            } else {
                this.listTitle.visibility = View.GONE
            }
            // A true value only clears the background; the card colour, the divider decoration and
            // the dimen_12 side padding are applied when it is false.
            if (shouldShowDivider) {
                recycelreViewHolder.setBackgroundColor(Color.TRANSPARENT)

            } else {
                recycelreViewHolder.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.firmware_update_card_bg)
                )

                val divider = DividerItemDecorator(
                    ContextCompat.getDrawable(context, R.drawable.list_divider)!!
                )
                rvContent.addItemDecoration(divider)

                val padding = resources.getDimensionPixelSize(R.dimen.dimen_12)
                rvContent.setPadding(padding, 0, padding, 0)
            }
        }
    }

    /**
     * Leaves only the matching item disabled and re-enables every other one.
     */
    fun disableMenuItem(menuListItem: MenuList) {
        listMenuAdapter.disableItem(menuListItem)
    }

    /**
     * Also dims and disables the header action, and overwrites any earlier disableMenuItem choice
     * for every row.
     */
    fun enableItems(connected: Boolean) {
        selectionListViewGroupBinding.listAction.isEnabled = connected
        selectionListViewGroupBinding.listAction.alpha = if (connected) OPACITY_FULL else OPACITY_HALF
        listMenuAdapter.enableItems(connected)
    }

    /**
     * Throws IndexOutOfBoundsException while nothing is selected, because checkedPosition is then
     * -1.
     */
    fun getSelectedItem() = listMenuAdapter.getSelectedItem()

    /**
     * Returns the adapter's whole list, not only checked items; callers filter on isChecked.
     */
    fun getSelectedMenuList(): List<MenuListItem> = listMenuAdapter.getSelectedMenuList()

    /**
     * Called from init, so the layout manager exists before bindData attaches the adapter.
     */
    fun initViews() {
        selectionListViewGroupBinding.rvContent.apply {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
    }

    fun refreshSettings() = listMenuAdapter.notifyDataSetChanged()

    fun removeMenuItem(menu: MenuList) {
        listMenuAdapter.removeItem(menu)
    }

    fun resetMenus() {
        // Passes settingMenus.items back and clears isHidden on each item. Items removed earlier
        // by keepOnlyFixedItems are not restored, because they were taken out of that same list.
        listMenuAdapter.resetMenuItems(settingMenus.items as ArrayList<MenuListItem>)
    }

    /**
     * Clears every check, then checks the first item matching menu and makes it the single-choice
     * selection; returns false when none matches.
     */
    fun setChecked(menu: MenuList) = listMenuAdapter.setChecked(menu)

    fun showAction(shouldShowAction: Boolean) {
        selectionListViewGroupBinding.apply {
            listAction.visibility = if (shouldShowAction) View.VISIBLE else View.GONE
        }
    }

    fun showSettingAction(shouldShowAction: Boolean) = showAction(shouldShowAction)

    /**
     * Clears isChecked on matching items only; checkedPosition is left as it is.
     */
    fun uncheck(menu: MenuList) {
        listMenuAdapter.updateItem(menu)
    }

    /**
     * A null desc leaves the current text unchanged.
     */
    fun updateMenuDesc(desc: String?, menu: MenuList) {
        desc?.let {
            listMenuAdapter.updateMenuDesc(desc, menu)
        }
    }

    /**
     * The adapter adopts the caller's list object, so later edits by the caller show after the
     * next refresh.
     */
    fun updateMenus(menuItems: ArrayList<MenuListItem>) {
        listMenuAdapter.updateMenuItems(menuItems)

    }

    /**
     * Owns the displayed list and the single-choice selection. Rows read each MenuListItem's flags
     * on every bind, so changes become visible only after a notify call.
     */
    class ListMenuAdapter(
        val context: Context, private var menuListItemList: ArrayList<MenuListItem>,
        val listener: MenuListItemClickListener? = null,
        private val isMultiSelect: Boolean, private val shouldChangeRadioSelector: Boolean,
        private val shouldReflectClickImmediately: Boolean
    ) : RecyclerView.Adapter<ListMenuAdapter.MenuListViewHolder>() {

        /**
         * Index of the selected row in single-choice mode, or -1 when none; it is not shifted when
         * items are removed.
         */
        private var checkedPosition = -1

        fun disableItem(menuListItem: MenuList) {
            menuListItemList.forEach {
                // True for every non-matching item and false for the match, so disabling
                // ASSISTANT_NONE (ordinal 10) re-enables all others.
                it.isEnabled = it.itemType != menuListItem.ordinal
            }
            notifyDataSetChanged()
        }

        fun enableItems(connected: Boolean) {
            menuListItemList.forEach {
                it.isEnabled = connected
            }
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return menuListItemList.size
        }

        fun getSelectedItem() = menuListItemList[checkedPosition]

        fun getSelectedMenuList(): List<MenuListItem> = menuListItemList

        fun keepOnlyFixedItems() {
            menuListItemList.removeAll { it.isHidden }
            notifyDataSetChanged()
        }

        /**
         * Marks the matching item hidden and swaps in a freshly built list without hidden items.
         * From then on the adapter no longer shares its list with settingMenus.
         */
        fun removeItem(menu: MenuList) {
            var index = 0
            menuListItemList.forEach {
                if (menu.ordinal == it.itemType) {
                    menuListItemList[index].isHidden = true
                    menuListItemList =
                        ArrayList(menuListItemList.filter { !it.isHidden })
                }
                index++
            }
            notifyDataSetChanged()
        }

        /**
         * Adopts the given list and un-hides every item in it.
         */
        fun resetMenuItems(switchOptions: ArrayList<MenuListItem>) {
            menuListItemList = switchOptions
            menuListItemList.forEach {
                it.isHidden = false
            }
            notifyDataSetChanged()
        }

        /**
         * Marks the row checked without clearing the previous row's isChecked.
         */
        fun setChecked(position: Int) {
            checkedPosition = position
            menuListItemList[position].isChecked = true
            notifyItemChanged(position)
        }

        fun updateAdapter(position: Int, settingsItem: MenuListItem) {
            // Removes every element equal to settingsItem; position is not used.
            menuListItemList.removeAll { it == settingsItem }
            notifyDataSetChanged()
        }

        fun updateItem(menu: MenuList) {
            var index = 0
            menuListItemList.forEach {
                if (menu.ordinal == it.itemType) {
                    it.isChecked = false
                    notifyItemChanged(index)
                }
                index++
            }
        }

        fun updateMenuDesc(desc: String, menuItem: MenuList) {
            menuListItemList.forEach {
                if (it.itemType == menuItem.ordinal) {
                    it.desc = desc
                }
            }
            notifyDataSetChanged()
        }

        fun updateMenuItems(menuListItemList: ArrayList<MenuListItem>) {
            this.menuListItemList = menuListItemList
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: MenuListViewHolder, position: Int) {
            if (menuListItemList.isNotEmpty()) {
                val context = holder.itemView.context
                val menuListItem = menuListItemList[position]
                holder.itemView.apply {
                    alpha = if (menuListItem.isEnabled) OPACITY_FULL else OPACITY_HALF
                    isEnabled = menuListItem.isEnabled
                }
                holder.optionTitle.apply {
                    // Title must name a string resource; only desc falls back to literal text.
                    text = context.getText(menuListItem.title.getLocalResourceId(context, "string"))
                }
                val descStringResource = menuListItem.desc.getLocalResourceId(
                    context = context, defType = "string"
                )
                holder.optionDesc.apply {
                    // A lookup result of -1 is treated as no such resource, so desc is shown as
                    // written.
                    text =
                        if (descStringResource == -1) menuListItem.desc
                        else context.getText(descStringResource)
                }
                // An empty description hides its view, so the row shows only the title.
                if (holder.optionDesc.text.isEmpty()) {
                    holder.optionDesc.visibility = View.GONE
                } else {
                    holder.optionDesc.visibility = View.VISIBLE
                }
                // Multi-choice rows draw from each item's isChecked, single-choice rows from
                // checkedPosition.
                if (isMultiSelect) {
                    holder.selectedImage.setImageResource(
                        if (menuListItem.isChecked) R.drawable.ic_checked_box
                        else R.drawable.ic_checkbox_outlined
                    )
                } else {
                    if (shouldChangeRadioSelector) {
                        // Radio-selector style: with nothing selected, every row gets the card
                        // background and no icon; the selected row gets the highlight colour, the
                        // selected text state and a tick.
                        if (checkedPosition == -1) {
                            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.firmware_update_card_bg))
                            holder.selectedImage.visibility = View.GONE
                        } else if (checkedPosition == position) {
                            holder.optionTitle.isSelected = true
                            holder.optionDesc.isSelected = true
                            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.secondary_l))
                            holder.selectedImage.visibility = View.VISIBLE
                            holder.selectedImage.setImageResource(R.drawable.ic_dark_green_tick)
                        } else {
                            holder.selectedImage.visibility = View.GONE
                            holder.optionTitle.isSelected = false
                            holder.optionDesc.isSelected = false
                            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.firmware_update_card_bg))
                        }
                    } else {
                        // Plain style keeps a tick icon on every row, and it is green only on
                        // checkedPosition.
                        if (checkedPosition == -1) {
                            holder.selectedImage.setImageResource(R.drawable.ic_small_tick_outline)
                        } else {
                            holder.selectedImage.setImageResource(
                                if (checkedPosition == position) {
                                    R.drawable.ic_small_tick_green
                                } else {
                                    R.drawable.ic_small_tick_outline
                                }
                            )
                        }
                    }
                }

                // Listeners are set on each bind and capture this bind's item and position.
                if (isMultiSelect) {
                    holder.itemView.setOnClickListener {
                        menuListItem.isChecked = !menuListItem.isChecked
                        // Unchecking down to a single checked item re-checks all the others
                        if (menuListItemList.size == DEFAULT_CHECK_LIST_SIZE && !menuListItem.isChecked) {
                            // Example with A, B and C all checked: unchecking A leaves two
                            // checked, and only A redraws. Unchecking B then leaves only C, so A
                            // is checked again, ending with A and C checked and B clear.
                            if (menuListItemList.filter { it.isChecked }.size == 1) {
                                menuListItemList.forEach {
                                    if (!it.isChecked && menuListItem != it) {
                                        it.isChecked = true
                                    }
                                }
                                notifyDataSetChanged()
                            } else {
                                notifyItemChanged(position)
                            }
                        } else {
                            notifyItemChanged(position)
                        }
                    }
                } else {
                    holder.itemView.setOnClickListener {
                        // Clicking the row that is already selected does nothing.
                        if (checkedPosition != position) {
                            // When this is false, only the listener hears the click and the
                            // highlight stays put until the host calls setChecked. When true, the
                            // old row is redrawn first so its highlight clears.
                            if (shouldReflectClickImmediately) {
                                notifyItemChanged(checkedPosition)
                                checkedPosition = position
                                notifyItemChanged(position)
                            }
                            listener?.onMenuListItemClicked(menuListItem)
                        }
                    }
                }
            }
        }

        /**
         * Every row uses the same layout whatever the viewType.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            MenuListViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.custom_radio_button, parent, false)
            )

        fun setChecked(menu: MenuList): Boolean {
            menuListItemList.forEach {
                it.isChecked = false
                notifyDataSetChanged()
            }

            var index = 0
            // Only the first item with a matching itemType is selected. A miss leaves
            // checkedPosition at its old value, although all isChecked flags are now cleared.
            menuListItemList.forEach {
                if (menu.ordinal == it.itemType) {
                    it.isChecked = true
                    checkedPosition = index
                    notifyItemChanged(index)
                    return true
                }
                index++
            }
            return false
        }

        /**
         * Looks up the three row views once per holder so binds reuse them.
         */
        open class MenuListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val optionTitle: MaterialTextView = itemView.findViewById(R.id.radio_option_title)
            val optionDesc: MaterialTextView = itemView.findViewById(R.id.radio_option_desc)
            val selectedImage: AppCompatImageView = itemView.findViewById(R.id.selected_icon)
        }

    }

    companion object {
        const val OPACITY_HALF = 0.5f
        const val OPACITY_FULL = 1f

        /**
         * The re-check rule in multi-choice clicks applies only to lists of exactly this many
         * items.
         */
        const val DEFAULT_CHECK_LIST_SIZE = 3
    }
}
