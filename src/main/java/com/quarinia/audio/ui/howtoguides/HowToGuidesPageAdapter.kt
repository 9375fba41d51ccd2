/*
 * Turns a list of how-to guide page items into RecyclerView rows, choosing a layout and a view
 * holder from each item's type. getItemViewType reports the type's enum ordinal;
 * onCreateViewHolder maps that ordinal back to the type, inflates the layout from
 * getLayoutIdByPageItemType and wraps it in a GuideViewHolder subclass, and onBindViewHolder
 * passes the item to that holder's bind. Holders fill views from resource ids, hide views whose id
 * is null, and splice drawables into text at a placeholder. Images go through
 * enableAutoMirroredDrawables, which skips names on an exclusion list, and drop-down rows forward
 * menu clicks to the constructor's listener.
 */
package com.quarinia.audio.ui.howtoguides

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textview.MaterialTextView
import com.quarinia.audio.R
import com.quarinia.audio.ui.howtoguides.model.HowToGuidesItemType
import com.quarinia.audio.ui.howtoguides.model.HowToGuidesPageItem
import com.quarinia.audio.util.Utils

/**
 * pageItems is read by position on every count, type and bind call, so it must not change without
 * the RecyclerView being notified; context inflates every row and resolves every string and
 * drawable.
 */
class HowToGuidesPageAdapter(
    val context: Context,
    private val pageItems: ArrayList<HowToGuidesPageItem>,
    private val menuItemClickListener: OnDropDownMenuItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Marker that string resources place where an inline drawable should appear;
         * TextWithDrawableViewHolder and FreedomTroubleshootingViewHolder swap its first
         * occurrence for a one-character image span. It is 10 characters long, and that is the
         * length removed.
         */
        private const val DRAWABLE_FLAG = "[drawable]"
        private const val TAG = "HowToGuidesPageAdapter"
    }

    /**
     * Resource names whose images are shown without passing through Utils.automirrowImageView. The
     * lookup is an exact, case-sensitive match against the item's image resource name, so a name
     * must be spelled exactly as the item carries it to take effect.
     */
    private val excludeAutoMirrorImages: ArrayList<String> = arrayListOf(
            "vista2_all_sizes_eargels",
            "vista2_sizing_location",
            "vista2_place_eargels",
            "vista2_se_connect_bluetooth_device",
            "vista2_connect_bluetooth_device",
            "run_runxt_pair_to_device",
            "run_runxt_place_oval_tips",
            "run_runxt_place_round_tips",
            "run_runxt_get_good_fit_with_fins",
            "run_runxt_charging_case_open",
            "run_runxt_charging_case_closed",
            "vista_sizing_location",
            "vista_place_eargels",
            "vista_connect_bluetooth_device",
            "tarah_pro_silicone_eargels",
            "tarah_pro_soundwave",
            "tarah_pro_connect_device_searching",
            "tarah_soundwave",
            "tarah_connect_device",
            "tarah_pro_fin_under_ear_placement",
            "tarah_pro_fin_placement",
            "tarah_multipoint",
            "tarah_pro_connect_device_searching",
            "tarah_pro_connect_device",
            "tarah_pro_magnets",
            "tarah_pro_fin_under_ear_placement",
            "tarah_pro_fin_placement",
            "freedom2_phone_connected",
            "freedom2_fit_fins_over_ear_steps",
            "freedom2_fit_fins_under_ear_steps",
            "freedom2_size_position_indication",
            "freedom2_size_position_indication_under_ear_correct",
            "freedom2_size_position_indication_under_ear_incorrect",
            "freedom_charge_clip_large",
            "freedom2_remove_attach",
            "freedom2_charge_clip_with_head",
            "freedom_bluetooth_icon",
            "freedom_battery_percentage",
            "freedom2_more_button_controls_one",
            "freedom2_multipoint",
            "freedom2_shareme",
            "x4_carry_pouch",
            "x4_connect_device_searching",
            "x4_connect_device",
            "x4_over_ear_fit_head",
            "x4_flip_fins",
            "x4_rotate_fins",
            "x4_under_ear_fit_head",
            "x4_multipoint",
            "freedom_button_controls",
            "freedom_phone_connected",
            "freedom_fin_placement_correct",
            "freedom_fin_placement_incorrect",
            "freedom_comply_ear_tips_one",
            "freedom_comply_ear_tips_two",
            "freedom_comply_ear_tips_three",
            "freedom_comply_ear_tips_four",
            "freedom_lock_to_bowl_of_ear",
            "freedom_charge_clip_large",
            "freedom_remove_attach",
            "freedom_charge_clip_with_head",
            "freedom_more_button_controls_one",
            "freedom_multipoint",
            "freedom2_shareme",
            "x3_carry_pouch",
            "x3_bluetooth_device_searching",
            "x3_bluetooth_device_connected",
            "x3_over_ear_fit_head",
            "x3_flip_fins",
            "x3_rotate_fins",
            "x3_under_ear_fit_head",
            "x3_multipoint",
            "x3_shareme_step_two",
            "freedom2_button_controls",
            "freedom2_charge_clip_large"
    )

    /**
     * Implemented by the host of this adapter and passed to each DropDownListViewHolder, which
     * hands it on to its nested HowToGuidesDropDownMenuAdapter.
     */
    interface OnDropDownMenuItemClickListener {
        fun onDropDownMenuItemClicked(targetPageId: Int)
    }

    /**
     * Common base for every holder this adapter creates, so onBindViewHolder can bind any row
     * through one cast and one call without knowing its concrete type.
     */
    abstract class GuideViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(context: Context, pageItem: HowToGuidesPageItem)
    }

    /**
     * Binds a two-column row: left and right each have an optional text and an optional image,
     * each shown or hidden on its own. All four views are looked up with !!, so the layout must
     * contain all four ids or construction throws.
     */
    inner class TextAndImageDualViewHolder(view: View) : GuideViewHolder(view) {
        private val leftText: MaterialTextView = view.findViewById(R.id.tv_left_text)!!
        private val rightText: MaterialTextView = view.findViewById(R.id.tv_right_text)!!
        private val leftImage: AppCompatImageView = view.findViewById(R.id.iv_left_image)!!
        private val rightImage: AppCompatImageView = view.findViewById(R.id.iv_right_image)!!

        override fun bind(context: Context, pageItem: HowToGuidesPageItem) {
            // Every slot is set to VISIBLE or GONE on each bind, not just filled, because a
            // recycled holder keeps the visibility left by the previous item; a null id hides a
            // view that an earlier item may have shown.
            pageItem.leftTextResourceId?.let { resourceId ->
                leftText.visibility = View.VISIBLE
                leftText.text = context.getString(resourceId)
            } ?: run {
                leftText.visibility = View.GONE
            }

            pageItem.leftImageResourceId?.let { resourceId ->
                leftImage.visibility = View.VISIBLE
                leftImage.setImageDrawable(AppCompatResources.getDrawable(context, resourceId))
                // Called after the drawable is set and with this image's own name, so exclusion is
                // decided separately for the left and right images.
                enableAutoMirroredDrawables(leftImage, pageItem.leftImageResourceName)
            } ?: run {
                leftImage.visibility = View.GONE
            }

            pageItem.rightTextResourceId?.let { resourceId ->
                rightText.visibility = View.VISIBLE
                rightText.text = context.getString(resourceId)
            } ?: run {
                rightText.visibility = View.GONE
            }

            pageItem.rightImageResourceId?.let { resourceId ->
                rightImage.visibility = View.VISIBLE
                rightImage.setImageDrawable(AppCompatResources.getDrawable(context, resourceId))
                enableAutoMirroredDrawables(rightImage, pageItem.rightImageResourceName)
            } ?: run {
                rightImage.visibility = View.GONE
            }
        }
    }

    /**
     * Binds the single-column step row, used for TEXT_AND_IMAGE and for any type no earlier branch
     * of onCreateViewHolder claims; its layout must hold all six ids. Title, subtitle, number,
     * text, image and caption each follow the same rule: a non-null resource id fills and shows
     * the view, null hides it.
     */
    inner class TextAndImageViewHolder(view: View) : GuideViewHolder(view) {
        private val title: MaterialTextView = view.findViewById(R.id.tv_title)!!
        private val subTitle: MaterialTextView = view.findViewById(R.id.tv_subtitle)!!
        private val textNum: MaterialTextView = view.findViewById(R.id.tv_num)!!
        private val text: MaterialTextView = view.findViewById(R.id.tv_text)!!
        private val image: AppCompatImageView = view.findViewById(R.id.iv_image)!!
        private val imageCaption: MaterialTextView = view.findViewById(R.id.tv_image_caption)!!

        override fun bind(context: Context, pageItem: HowToGuidesPageItem) {
            pageItem.titleResourceId?.let { resourceId ->
                title.visibility = View.VISIBLE
                title.text = context.getString(resourceId)
            } ?: run {
                title.visibility = View.GONE
            }

            pageItem.subtitleResourceId?.let { resourceId ->
                subTitle.visibility = View.VISIBLE
                subTitle.text = context.getString(resourceId)
            } ?: run {
                subTitle.visibility = View.GONE
            }

            pageItem.textNumResourceId?.let { resourceId ->
                textNum.visibility = View.VISIBLE
                textNum.text = context.getString(resourceId)
            } ?: run {
                textNum.visibility = View.GONE
            }

            pageItem.textResourceId?.let { resourceId ->
                text.visibility = View.VISIBLE
                text.text = context.getString(resourceId)
            } ?: run {
                text.visibility = View.GONE
            }

            pageItem.imageResourceId?.let { resourceId ->
                image.visibility = View.VISIBLE
                image.setImageDrawable(AppCompatResources.getDrawable(context, resourceId))
                enableAutoMirroredDrawables(image, pageItem.imageResourceName)
            } ?: run {
                image.visibility = View.GONE
            }

            pageItem.imageCaptionResourceId?.let { resourceId ->
                imageCaption.visibility = View.VISIBLE
                imageCaption.text = context.getString(resourceId)
            } ?: run {
                imageCaption.visibility = View.GONE
            }
        }
    }

    /**
     * Binds a category title and a nested list of menu entries; the click listener is the outer
     * adapter's, supplied through onCreateViewHolder.
     */
    inner class DropDownListViewHolder(
        view: View,
        private val itemClickListener: OnDropDownMenuItemClickListener
    ) :
        GuideViewHolder(view) {
        private val title: MaterialTextView = view.findViewById(R.id.tv_category_title)!!
        private val list: RecyclerView = view.findViewById(R.id.rv_content)!!

        override fun bind(context: Context, pageItem: HowToGuidesPageItem) {
            // titleResourceId is required for this type: a null value throws here instead of
            // hiding the title as the other holders do.
            title.text = context.getString(pageItem.titleResourceId!!)
            // A new nested adapter is built on every bind, so a recycled holder shows the current
            // item's entries and not the previous item's.
            list.adapter = HowToGuidesDropDownMenuAdapter(context, pageItem.dropDownListContent, itemClickListener)
        }
    }

    /**
     * Serves every type whose isCommonViewItemType is true, across many different layouts. Both
     * views are looked up without !!, so a layout may omit the image, the text or both, and a
     * missing view is skipped in bind.
     */
    inner class CustomViewViewHolder(view: View) : GuideViewHolder(view) {
        private val image: AppCompatImageView? = itemView.findViewById(R.id.iv_custom_image)
        private val text: MaterialTextView? = itemView.findViewById(R.id.tv_custom_text)

        override fun bind(context: Context, pageItem: HowToGuidesPageItem) {
            image?.run {
                // Visibility is set on every bind so the null case still hides what a recycled
                // holder showed; with a null id the old drawable stays in the view, only hidden.
                visibility = when (pageItem.imageResourceId) {
                    null -> View.GONE
                    else -> View.VISIBLE
                }

                pageItem.imageResourceId?.let { resourceId ->
                    setImageDrawable(AppCompatResources.getDrawable(context, resourceId))
                    enableAutoMirroredDrawables(this, pageItem.imageResourceName)
                }
            }

            text?.run {
                visibility = when (pageItem.textResourceId) {
                    null -> View.GONE
                    else -> View.VISIBLE
                }

                pageItem.textResourceId?.let { resourceId ->
                    setText(context.getString(resourceId))
                }
            }
        }
    }

    /**
     * Binds one text view whose string contains the drawable marker, putting the item's image in
     * the marker's place. Example: for "Press [drawable] to pair", startToken is 6, characters 6
     * to 16 become one space, and the span covers index 6 to 7, where the image is drawn.
     */
    inner class TextWithDrawableViewHolder(view: View) : GuideViewHolder(view) {
        private val textView: MaterialTextView? = itemView.findViewById(R.id.tv_custom_text)

        override fun bind(context: Context, pageItem: HowToGuidesPageItem) {
            textView?.let { view ->
                pageItem.textResourceId?.let { resourceId ->
                    val resourceText: CharSequence = context.getString(resourceId)
                    val spannableText = SpannableStringBuilder(resourceText)
                    // The placeholder is swapped for a single space that carries the image span
                    val startToken = resourceText.indexOf(DRAWABLE_FLAG, 0)
                    resourceText.replace(DRAWABLE_FLAG.toRegex(), " ")
                    // Replacing the 10-character marker with one character shifts the following
                    // text left by 9, but the span starts at startToken, which does not move, so
                    // no index needs adjusting.
                    spannableText.replace(startToken, startToken + DRAWABLE_FLAG.length, " ")
                    pageItem.imageResourceId?.let { drawableId ->
                        spannableText.setSpan(
                            CenteredImageSpan(context, drawableId), startToken,
                            startToken + 1, 0
                        )
                        // BufferType.SPANNABLE keeps the text in the view as a Spannable, so the
                        // image span set above is kept.
                        view.setText(spannableText, TextView.BufferType.SPANNABLE)
                    }
                }
            }
        }
    }

    /**
     * Used for both Freedom troubleshooting types, so both layouts must contain iv_custom_image,
     * tv_a_text and tv_b_text. Only the image comes from the page item; the two texts and their
     * inline drawables are fixed resources, so both types show the same a and b text.
     */
    inner class FreedomTroubleshootingViewHolder(view: View) : GuideViewHolder(view) {
        private val image: AppCompatImageView = itemView.findViewById(R.id.iv_custom_image)!!
        private val aTextView: MaterialTextView = itemView.findViewById(R.id.tv_a_text)!!
        private val bTextView: MaterialTextView = itemView.findViewById(R.id.tv_b_text)!!

        override fun bind(context: Context, pageItem: HowToGuidesPageItem) {
            pageItem.imageResourceId?.let { resourceId ->
                image.setImageDrawable(AppCompatResources.getDrawable(context, resourceId))
                enableAutoMirroredDrawables(image, pageItem.imageResourceName)
            }

            // "a" text
            run {
                // Each text sits in its own run block so both can declare startToken. The a string
                // must contain the marker; its first occurrence becomes one space carrying the
                // four_sec_press drawable, with the same index arithmetic as
                // TextWithDrawableViewHolder.
                val aContentText: CharSequence = context.getString(R.string.how_to_guides_freedom_troubleshooting_a_text)
                val aSpannableText = SpannableStringBuilder(aContentText)
                val startToken = aContentText.indexOf(DRAWABLE_FLAG, 0)
                aContentText.replace(DRAWABLE_FLAG.toRegex(), " ")
                aSpannableText.replace(startToken, startToken + DRAWABLE_FLAG.length, " ")
                aSpannableText.setSpan(
                    CenteredImageSpan(context, R.drawable.four_sec_press), startToken,
                    startToken + 1, 0)
                aTextView.setText(aSpannableText, TextView.BufferType.SPANNABLE)
            }

            // "b" text
            run {
                // Repeats the a steps with its own string and the double_press drawable; the two
                // blocks share no state.
                val bContentText: CharSequence = context.getString(R.string.how_to_guides_freedom_troubleshooting_b_text)
                val bSpannableText = SpannableStringBuilder(bContentText)
                val startToken = bContentText.indexOf(DRAWABLE_FLAG, 0)
                bContentText.replace(DRAWABLE_FLAG.toRegex(), " ")
                bSpannableText.replace(startToken, startToken + DRAWABLE_FLAG.length, " ")
                bSpannableText.setSpan(
                    CenteredImageSpan(context, R.drawable.double_press), startToken,
                    startToken + 1, 0
                )
                bTextView.setText(bSpannableText, TextView.BufferType.SPANNABLE)
            }
        }
    }

    override fun getItemCount(): Int {
        return pageItems.size
    }

    /**
     * The enum ordinal is the view type, and onCreateViewHolder reverses it with
     * values()[viewType], so every item must have a non-null type. Example: an item whose type is
     * the enum's third constant reports 2, and values()[2] gives that constant back.
     */
    override fun getItemViewType(position: Int): Int {
        return pageItems[position].type!!.ordinal
    }

    /**
     * The cast holds because onCreateViewHolder returns only GuideViewHolder subclasses; the
     * holder binds with the adapter's context, not the parent view's.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as GuideViewHolder).bind(context, pageItems[position])
    }

    /**
     * Maps each item type to its layout. The when is an expression over the enum with no else, so
     * the compiler requires a branch for every constant and a new type does not build until its
     * layout is added here. Each layout must also contain the ids its holder looks up with !!.
     */
    private fun getLayoutIdByPageItemType(type: HowToGuidesItemType): Int {
        return when (type) {
            HowToGuidesItemType.DROP_DOWN_LIST -> R.layout.view_guide_dropdown_menu
            HowToGuidesItemType.TEXT_AND_IMAGE -> R.layout.view_guide_text_and_image
            HowToGuidesItemType.TEXT_AND_IMAGE_DUAL -> R.layout.view_guide_text_and_image_dual
            HowToGuidesItemType.TEXT_WITH_DRAWABLE -> R.layout.view_guide_text_with_drawable

            HowToGuidesItemType.CV_VISTA2_IN_THE_BOX_VIEW_1 -> R.layout.view_guide_vista2_in_the_box_view_1
            HowToGuidesItemType.CV_VISTA2_IN_THE_BOX_VIEW_2 -> R.layout.view_guide_vista2_in_the_box_view_2
            HowToGuidesItemType.CV_VISTA2_IN_THE_BOX_VIEW_3 -> R.layout.view_guide_vista2_in_the_box_view_3
            HowToGuidesItemType.CV_VISTA2_IN_THE_BOX_VIEW_4 -> R.layout.view_guide_vista2_in_the_box_view_4
            HowToGuidesItemType.CV_VISTA2_FIT_VIEW -> R.layout.view_guide_vista2_fit_view
            HowToGuidesItemType.CV_VISTA2_BUTTON_CONTROLS_VIEW -> R.layout.view_guide_vista2_button_controls_view
            HowToGuidesItemType.CV_VISTA2_BUTTON_CONTROLS_SINGLE_PRESS_VIEW -> R.layout.view_guide_vista2_button_controls_single_press_view
            HowToGuidesItemType.CV_VISTA2_BUTTON_CONTROLS_DOUBLE_PRESS_VIEW -> R.layout.view_guide_vista2_button_controls_double_press_view
            HowToGuidesItemType.CV_VISTA2_BUTTON_CONTROLS_LONG_PRESS_VIEW -> R.layout.view_guide_vista2_button_controls_long_press_view
            HowToGuidesItemType.CV_VISTA2_BUTTON_CONTROLS_DOUBLE_TAP_VIEW -> R.layout.view_guide_vista2_button_controls_double_tap_view
            HowToGuidesItemType.CV_VISTA2_CASE_CONTROLS_VIEW -> R.layout.view_guide_vista2_case_controls_view
            HowToGuidesItemType.CV_VISTA2_CASE_CONTROLS_SINGLE_PRESS_VIEW -> R.layout.view_guide_vista2_case_controls_single_press_view
            HowToGuidesItemType.CV_VISTA2_CASE_CONTROLS_LONG_PRESS_VIEW -> R.layout.view_guide_vista2_case_controls_long_press_view
            HowToGuidesItemType.CV_VISTA2_CONNECTION_TIP_VIEW -> R.layout.view_guide_vista2_connection_tip_view

            HowToGuidesItemType.CV_RUN_IN_THE_BOX_VIEW_1 -> R.layout.view_guide_run_in_the_box_view_1
            HowToGuidesItemType.CV_RUN_IN_THE_BOX_VIEW_2 -> R.layout.view_guide_run_in_the_box_view_2
            HowToGuidesItemType.CV_RUN_PAIRING_3_SEC_VIEW -> R.layout.view_guide_run_3_sec_press_view
            HowToGuidesItemType.CV_RUN_PAIRING_6_SEC_VIEW -> R.layout.view_guide_run_6_sec_press_view
            HowToGuidesItemType.CV_RUN_PAIRING_DOUBLE_PRESS_VIEW -> R.layout.view_guide_run_double_press_view
            HowToGuidesItemType.CV_RUN_BUTTON_CONTROLS_SINGLE_PRESS_VIEW -> R.layout.view_guide_run_button_controls_single_press_view
            HowToGuidesItemType.CV_RUN_BUTTON_CONTROLS_DOUBLE_PRESS_VIEW -> R.layout.view_guide_run_button_controls_double_press_view
            HowToGuidesItemType.CV_RUN_FIT_VIEW -> R.layout.view_guide_run_getting_a_good_fit_view
            HowToGuidesItemType.CV_RUN_CHARGING_BUDS_VIEW -> R.layout.view_guide_run_charging_buds_view
            HowToGuidesItemType.CV_RUN_CHARGING_CASE_VIEW -> R.layout.view_guide_run_charging_case_view

            HowToGuidesItemType.CV_TARAH_PRO_IN_THE_BOX_VIEW_1 -> R.layout.view_guide_tarah_pro_in_the_box_view_1
            HowToGuidesItemType.CV_TARAH_PRO_CHARGING_VIEW -> R.layout.view_guide_tarah_pro_charging_view
            HowToGuidesItemType.CV_TARAH_PRO_CHARGING_ADDITIONAL_TIPS_VIEW -> R.layout.view_guide_tarah_pro_charging_additional_tips
            HowToGuidesItemType.CV_TARAH_PRO_BUTTON_CONTROLS_VIEW_1 -> R.layout.view_guide_tarah_pro_button_controls_view_1
            HowToGuidesItemType.CV_TARAH_PRO_BUTTON_CONTROLS_VIEW_2 -> R.layout.view_guide_tarah_pro_button_controls_view_2
            HowToGuidesItemType.CV_TARAH_PRO_BUTTON_CONTROLS_VIEW_3 -> R.layout.view_guide_tarah_pro_button_controls_view_3
            HowToGuidesItemType.CV_TARAH_PRO_BUTTON_CONTROLS_VIEW_4 -> R.layout.view_guide_tarah_pro_button_controls_view_4
            HowToGuidesItemType.CV_TARAH_PRO_BUTTON_CONTROLS_VIEW_5 -> R.layout.view_guide_tarah_pro_button_controls_view_5
            HowToGuidesItemType.CV_TARAH_PRO_FIT_VIEW -> R.layout.view_guide_tarah_pro_fit_view
            HowToGuidesItemType.CV_TARA_PRO_TROUBLESHOOTING_VIEW -> R.layout.view_guide_tarah_pro_troubleshooting

            HowToGuidesItemType.CV_TARAH_BUTTON_CONTROLS_VIEW_3 -> R.layout.view_guide_tarah_button_controls_view_3
            HowToGuidesItemType.CV_TARAH_BUTTON_CONTROLS_VIEW_4 -> R.layout.view_guide_tarah_button_controls_view_4

            HowToGuidesItemType.CV_X4_IN_THE_BOX_VIEW -> R.layout.view_guide_x4_in_the_box_view
            HowToGuidesItemType.CV_X4_CHARGING_TIPS -> R.layout.view_guide_x4_charging_additional_tips_view
            HowToGuidesItemType.CV_X4_BUTTON_CONTROLS_VIEW -> R.layout.view_guide_x4_button_controls_view
            HowToGuidesItemType.CV_X4_OVER_EAR_FIT_VIEW -> R.layout.view_guide_x4_over_ear_fit_view
            HowToGuidesItemType.CV_X4_UNDER_EAR_FIT_VIEW -> R.layout.view_guide_x4_under_ear_fit_view
            HowToGuidesItemType.CV_X4_TIPS_AND_FINS_VIEW -> R.layout.view_guide_x4_tips_and_fins_view
            HowToGuidesItemType.CV_X4_TROUBLESHOOTING_VIEW -> R.layout.view_guide_x4_troubleshooting

            HowToGuidesItemType.CV_X3_IN_THE_BOX_VIEW -> R.layout.view_guide_x3_in_the_box_view
            HowToGuidesItemType.CV_X3_BUTTON_CONTROLS_VIEW_1 -> R.layout.view_guide_x3_button_controls_view_1
            HowToGuidesItemType.CV_X3_BUTTON_CONTROLS_VIEW_2 -> R.layout.view_guide_x3_button_controls_view_2
            HowToGuidesItemType.CV_X3_BUTTON_CONTROLS_VIEW_3 -> R.layout.view_guide_x3_button_controls_view_3
            HowToGuidesItemType.CV_X3_OVER_EAR_FIT_VIEW -> R.layout.view_guide_x3_over_ear_fit_view
            HowToGuidesItemType.CV_X3_SPEED_CINCH_VIEW -> R.layout.view_guide_x3_speed_cinch_view

            HowToGuidesItemType.CV_FREEDOM_CHARGING_VIEW -> R.layout.view_guide_freedom_charging_view
            HowToGuidesItemType.CV_FREEDOM_BUTTON_CONTROLS_VIEW -> R.layout.view_guide_freedom_button_controls_view
            HowToGuidesItemType.CV_FREEDOM_FIT_VIEW -> R.layout.view_guide_freedom_fit_view
            HowToGuidesItemType.CV_FREEDOM_EAR_TIPS_VIEW -> R.layout.view_guide_freedom_ear_tips_view
            HowToGuidesItemType.CV_FREEDOM_COMPLY_EAR_TIPS_VIEW -> R.layout.view_guide_freedom_comply_ear_tips_view
            HowToGuidesItemType.CV_FREEDOM_EAR_FINS_VIEW_1 -> R.layout.view_guide_freedom_ear_fins_view_1
            HowToGuidesItemType.CV_FREEDOM_EAR_FINS_VIEW_2 -> R.layout.view_guide_freedom_ear_fins_view_2
            HowToGuidesItemType.CV_FREEDOM_HOW_TO_CHARGE_VIEW_1 -> R.layout.view_guide_freedom_how_to_charge_view_1
            HowToGuidesItemType.CV_FREEDOM_HOW_TO_CHARGE_VIEW_2 -> R.layout.view_guide_freedom_how_to_charge_view_2
            HowToGuidesItemType.CV_FREEDOM_BATTERY_STATUS_VIEW -> R.layout.view_guide_freedom_battery_status_view
            HowToGuidesItemType.CV_FREEDOM_MORE_BUTTONS_CONTROL_VIEW_1 -> R.layout.view_guide_freedom_more_buttons_control_view_1
            HowToGuidesItemType.CV_FREEDOM_MORE_BUTTONS_CONTROL_VIEW_2 -> R.layout.view_guide_freedom_more_buttons_control_view_2
            HowToGuidesItemType.CV_FREEDOM_CORD_MANAGEMENT_CLIPS_VIEW -> R.layout.view_guide_freedom_cord_management_clips_view
            HowToGuidesItemType.CV_FREEDOM_TROUBLESHOOTING_VIEW -> R.layout.view_guide_freedom_troubleshooting_view

            // Has its own layout but shares FreedomTroubleshootingViewHolder with
            // CV_FREEDOM_TROUBLESHOOTING_VIEW, so it needs the same view ids.
            HowToGuidesItemType.CV_FREEDOM2_TROUBLESHOOTING_VIEW -> R.layout.view_guide_freedom2_troubleshooting_view
            HowToGuidesItemType.CV_FREEDOM2_FIT_VIEW -> R.layout.view_guide_freedom2_fit_view
            HowToGuidesItemType.CV_FREEDOM2_UNDER_EAR_FIT_VIEW -> R.layout.view_guide_freedom2_under_ear_fit_view
            HowToGuidesItemType.CV_FREEDOM2_OVER_EAR_FIT_VIEW -> R.layout.view_guide_freedom2_over_ear_fit_view

            HowToGuidesItemType.CV_X3_SHAREME_VIEW_1 -> R.layout.view_guide_x3_shareme_view_1
            HowToGuidesItemType.CV_X3_SHAREME_VIEW_2 -> R.layout.view_guide_x3_shareme_view_2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is the ordinal from getItemViewType, so indexing values() recovers the exact
        // type.
        val itemType: HowToGuidesItemType = HowToGuidesItemType.values()[viewType]
        @LayoutRes val layoutResource: Int = getLayoutIdByPageItemType(itemType)

        // apply is inline, so the return inside it returns the holder from onCreateViewHolder
        // itself; attachToRoot is false because the RecyclerView attaches each row itself.
        LayoutInflater.from(context).inflate(layoutResource, parent, false).apply {
            return when {
                // Branch order matters: the common-view flag is tested first, so any type with it
                // set gets CustomViewViewHolder even if a later branch names it. Types matching no
                // branch fall to TextAndImageViewHolder.
                itemType.isCommonViewItemType -> {
                    CustomViewViewHolder(this)
                }

                itemType == HowToGuidesItemType.DROP_DOWN_LIST -> {
                    DropDownListViewHolder(this, menuItemClickListener)
                }

                itemType == HowToGuidesItemType.TEXT_AND_IMAGE_DUAL -> {
                    TextAndImageDualViewHolder(this)
                }

                itemType == HowToGuidesItemType.TEXT_WITH_DRAWABLE -> {
                    TextWithDrawableViewHolder(this)
                }

                itemType == HowToGuidesItemType.CV_FREEDOM_TROUBLESHOOTING_VIEW -> {
                    FreedomTroubleshootingViewHolder(this)
                }

                itemType == HowToGuidesItemType.CV_FREEDOM2_TROUBLESHOOTING_VIEW -> {
                    FreedomTroubleshootingViewHolder(this)
                }

                else -> {
                    TextAndImageViewHolder(this)
                }
            }
        }
    }

    /**
     * Applies Utils.automirrowImageView unless the name is on the exclusion list. The list holds
     * no null, so a null name is never found and an image without a name always goes through
     * Utils.automirrowImageView.
     */
    private fun enableAutoMirroredDrawables(view: ImageView, resourceName: String?) {
        if (!excludeAutoMirrorImages.contains(resourceName)) {
            Utils.automirrowImageView(view)
        }
    }
}
