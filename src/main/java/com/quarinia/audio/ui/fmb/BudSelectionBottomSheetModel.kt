/*
 * Backs the bud selection bottom sheet: the constructor's action decides the title and first
 * action label once, and the three perform methods route taps to the listener by that same action.
 * Every perform method ends by calling dismissSheet, so the listener always hears about the
 * dismissal after any bud action it receives.
 */
package com.quarinia.audio.ui.fmb

import android.content.Context
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.quarinia.audio.R
import com.quarinia.audio.database.tables.HeadphoneLocation

/**
 * Model for the bud selection bottom sheet.
 */
class BudSelectionBottomSheetModel(
    val context: Context,
    private val selectedBudItem: HeadphoneLocation,
    private val budAction: BudAction,
    private val budOptionsClickListener: OnBudOptionsClickListener
) : BaseObservable() {

    companion object {
        const val TAG = "BudSelectionBottomSheetModel"
    }

    /**
     * Only the title and the first action label are filled by this class; the second and third
     * labels stay unset here.
     */
    val selectionTitle = ObservableField<String>()
    val budSelectionActionOne = ObservableField<String>()
    val budSelectionActionTwo = ObservableField<String>()
    val budSelectionActionThree = ObservableField<String>()
    val shouldShowSecondaryOption = ObservableBoolean()


    /**
     * PLAY_SOUND gets the play sound title and the both-buds label; every other action, LED
     * included, gets the direction title and the maps label.
     */
    init {
        when (budAction) {
            BudAction.PLAY_SOUND -> {
                selectionTitle.set(context.resources.getString(R.string.bud_select_play_sound))
                budSelectionActionOne.set(context.resources.getString(R.string.bud_select_both_play))
                shouldShowSecondaryOption.set(false)
            }
            else -> {
                // The location's name fills the format placeholder of the direction text resource.
                val selectionTitleStr = String.format(
                    context.resources.getString(R.string.bud_select_direction_text),
                    selectedBudItem.name
                )

                selectionTitle.set(selectionTitleStr)
                budSelectionActionOne.set(context.resources.getString(R.string.bud_select_open_google_maps))
                shouldShowSecondaryOption.set(false)
            }
        }
    }

    fun dismissSheet() {
        budOptionsClickListener.onBudActionSheetDismissed()
    }

    /**
     * LED plays a single bud with side BOTH, PLAY_SOUND plays both buds and DIRECTION opens maps
     * for the selected location; other actions do nothing but still dismiss.
     */
    fun performBudActionOne(){
        when (budAction) {
            BudAction.LED -> {
                budOptionsClickListener.onPlaySingleBud(selectedBudItem, HeadphoneLocation.BudSide.BOTH)
            }

            BudAction.PLAY_SOUND -> {
                budOptionsClickListener.onPlayBothBuds(selectedBudItem)
            }

            BudAction.DIRECTION -> {
                budOptionsClickListener.onOpenGoogleMaps(selectedBudItem)
            }

            else -> {
                // Nothing
            }
        }
        // Runs after every branch, including the empty one, so any tap closes the sheet.
        dismissSheet()
    }

    /**
     * Only PLAY_SOUND reacts here, playing a single bud with side BOTH; other actions just
     * dismiss.
     */
    fun performBudActionTwo(){
        when (budAction) {
            BudAction.PLAY_SOUND -> {
                budOptionsClickListener.onPlaySingleBud(
                    selectedBudItem,
                    HeadphoneLocation.BudSide.BOTH
                )
            }

            else -> {
                // Nothing
            }
        }
        dismissSheet()
    }

    /**
     * Only PLAY_SOUND reacts here, playing both buds; other actions just dismiss.
     */
    fun performBudActionThree() {
        when (budAction) {
            BudAction.PLAY_SOUND -> { budOptionsClickListener.onPlayBothBuds(selectedBudItem) }
            else -> {}
        }
        dismissSheet()
    }
}
