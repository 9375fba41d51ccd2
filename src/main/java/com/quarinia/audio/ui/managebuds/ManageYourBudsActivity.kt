/*
 * Shows the saved headphones in a swipeable list and lets the user remove them. The view model
 * supplies the headphone list, the connection status and the name of each deleted headphone. The
 * activity keeps the connected device's name and an edit flag. The menu item toggles the flag,
 * which opens or closes each row's swipe options. A tapped delete button asks for confirmation
 * before the view model deletes the headphone.
 */
package com.quarinia.audio.ui.managebuds

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarinia.audio.R
import com.quarinia.audio.common.model.ConnectionStatus
import com.quarinia.audio.database.tables.Headphones
import com.quarinia.audio.databinding.ActivityManageYourBudsBinding
import com.quarinia.audio.ui.MySoundBaseActivity
import com.quarinia.audio.ui.common.SimpleDialog
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.ui.views.SwipeAbleRecyclerView
import com.quarinia.audio.util.UIUtil
import com.quarinia.audio.util.analytics.AnalyticsUtil

class ManageYourBudsActivity : MySoundBaseActivity(), OnBudDeleteListener {

    private lateinit var manageYourBudsAdapter: ManageYourBudsAdapter
    private lateinit var headphones: List<Headphones>
    /**
     * Edit mode flag; it drives the menu title, which rows are opened and whether delete is
     * allowed.
     */
    private var isBudListPromptedToEdit: Boolean = false
    private lateinit var manageYourBudViewModel: ManageYourBudViewModel
    /**
     * Name of the connected device, or null when nothing is connected; that row is never opened or
     * deletable.
     */
    private var connectedHeadPhoneName: String? = null
    private lateinit var swipeableRecyclerView: SwipeAbleRecyclerView
    /**
     * The first access, in onCreate, inflates the layout and sets it as the content view.
     */
    private val activityManageYourBudsBinding: ActivityManageYourBudsBinding by lazy {
        DataBindingUtil.setContentView<ActivityManageYourBudsBinding>(this, R.layout.activity_manage_your_buds)
    }

    companion object {
        fun start(context: Context) {
            val starter = Intent(context, ManageYourBudsActivity::class.java)
            context.startActivity(starter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModelFactory = BaseViewModel.JaybirdViewModelFactory(application)
        manageYourBudViewModel = ViewModelProvider(this, viewModelFactory).get(ManageYourBudViewModel::class.java)
        initToolBar(activityManageYourBudsBinding.plainToolbar.toolbar, resources.getString(R.string.profile_settings_manage_buds))
        registerObservers()
        AnalyticsUtil.sendScreenHit("Headphones")
    }

    private fun registerObservers() {
        manageYourBudsAdapter = ManageYourBudsAdapter(this)
        activityManageYourBudsBinding.yourBudList.layoutManager = LinearLayoutManager(this)
        swipeableRecyclerView = SwipeAbleRecyclerView(this, activityManageYourBudsBinding.yourBudList)
        // Makes rows swipeable, using the card and delete view ids from the item layout.
        swipeableRecyclerView.setSwipeAble(R.id.bud_info_card, R.id.delete_bud, true)
        activityManageYourBudsBinding.yourBudList.adapter = manageYourBudsAdapter
        // The adapter's list is lateinit, so it gets an empty list before the RecyclerView asks
        // for its item count.
        manageYourBudsAdapter.setHeadPhones(emptyList())
        manageYourBudViewModel.getHeadPhones().observe(this, Observer {
            it?.let {
                headphones = it
                manageYourBudsAdapter.setHeadPhones(headphones as MutableList<Headphones>)
                // Re-applies the edit state so the new rows match the current mode.
                promptBudsToEdit()
            }
        })

        // Applies the current status before the observer is attached, so connectedHeadPhoneName is
        // set right away.
        manageYourBudViewModel.connectionStatusEvent.value?.let {
            updateConnectedHeadPhone(it)
        }

        manageYourBudViewModel.connectionStatusEvent.observe(this, Observer {
            updateConnectedHeadPhone(it)
        })

        manageYourBudViewModel.getDeleteHeadPhonesName().observe(this, Observer {
            it?.let {
                UIUtil.showSnackBar(activityManageYourBudsBinding.root, String.format(getString(R.string.bud_deleted_snack_bar_msg), it, true),
                        snackState = UIUtil.Companion.SnackState.SUCCESS)
            }
        })
    }

    private fun updateConnectedHeadPhone(connectionStatus: ConnectionStatus?) {
        // CONNECTED with device name "X" gives "X"; any other status, or a null status, gives
        // null.
        connectedHeadPhoneName = if (connectionStatus?.status == ConnectionStatus.Status.CONNECTED) connectionStatus.deviceData?.deviceName else null
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = getMenuInflater()
        inflater.inflate(R.menu.menu_save, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val saveItem = menu?.findItem(R.id.menu_item_save)
        // "Done" while editing, "Edit" otherwise; this runs after each invalidateOptionsMenu.
        if (isBudListPromptedToEdit) saveItem?.title = getString(R.string.common_done)
        else saveItem?.title = getString(R.string.edit)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onDelete(headphones: Headphones) {
        // The rule matches promptBudsToEdit, so only rows that are opened can be deleted; when
        // nothing is connected, every headphone qualifies.
        if (isBudListPromptedToEdit && headphones.name != connectedHeadPhoneName)
            SimpleDialog.showCustomButtonDialog(this, false, String.format(getString(R.string.bud_delete_title), headphones.name), getString(R.string.bud_delete_desc),
                    getString(R.string.remove), getString(R.string.dialog_button_cancel),
                    DialogInterface.OnClickListener { _, _ -> manageYourBudViewModel.deleteHeadPhones(headphones) },
                    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
    }

    private fun promptBudsToEdit() {
        // The menu can be toggled before the first list arrives, and reading the lateinit list
        // then would throw.
        if (!::headphones.isInitialized) return
        // For an empty list the range is 0..-1, so the loop body never runs.
        for (i in 0..headphones.size - 1) {
            if (isBudListPromptedToEdit && headphones[i].name != connectedHeadPhoneName) swipeableRecyclerView.openSwipeOptions(i)
            else swipeableRecyclerView.closeVisibleBG(i)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_item_save) {
            // Toggles the mode, updates the rows, then rebuilds the menu so its title follows.
            isBudListPromptedToEdit = !isBudListPromptedToEdit
            promptBudsToEdit()
            invalidateOptionsMenu()
        }
        return super.onOptionsItemSelected(item)
    }
}
