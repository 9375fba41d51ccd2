/*
 * Binds the firmware update card to a DashboardViewModel: the title and description follow two
 * observable strings, and an observable urgency flag switches the card between an urgent and a
 * normal look. Bits in mDirtyFlags record what changed (0x1 instruction, 0x2 title, 0x4 urgency,
 * 0x8 view model, 0x10 full invalidation). setViewModel, invalidateAll and the change handlers set
 * these bits and request a rebind, and executeBindings consumes them. Each text, and the urgency
 * styling, is refreshed only when its own bit, the view-model bit or the invalidation bit is set.
 */
package com.quarinia.audio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;

public class FirmwareUpdateDashboardCardBindingImpl extends FirmwareUpdateDashboardCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView rootCard;
    // dirty flags, all set until the first binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FirmwareUpdateDashboardCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the layout's 5 views: index 0 is the root MaterialCardView, then 1
        // the urgency icon, 2 the title, 3 the description and 4 the update button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FirmwareUpdateDashboardCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local field slots: 0 instruction, 1 title, 2 urgency flag.
        super(bindingComponent, root, 3
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            );
        this.description.setTag(null);
        this.iconUrgent.setTag(null);
        this.rootCard = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.rootCard.setTag(null);
        this.title.setTag(null);
        this.updateButton.setTag(null);
        setRootTag(root);
        // First pass; with no view model it sets null texts and the non-urgent styling.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in each of the masks 0x19, 0x1a and 0x1c, so every view is refreshed
                // on the next pass.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2, the view model, is accepted; other ids return false.
        if (2 == variableId) {
            setViewModel((com.quarinia.audio.ui.dashboard.viewmodel.DashboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quarinia.audio.ui.dashboard.viewmodel.DashboardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in all three masks, so a new view model re-reads every observable and
            // re-registers all three slots.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each handler sets its bit only for fieldId 0, the whole-object change that
        // ObservableField and ObservableBoolean report when set. It then returns true so that a
        // rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFirmwareUpdateInstruction((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelFirmwareUpdateTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelIsFirmwareUpdateUrgent((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFirmwareUpdateInstruction(androidx.databinding.ObservableField<java.lang.String> ViewModelFirmwareUpdateInstruction, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirmwareUpdateTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelFirmwareUpdateTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsFirmwareUpdateUrgent(androidx.databinding.ObservableBoolean ViewModelIsFirmwareUpdateUrgent, int fieldId) {
        // Bit 0x4 is tested only by mask 0x1c, so a flip of the flag restyles the card without
        // re-reading either text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes arriving during this pass set new bits for
        // the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quarinia.audio.ui.dashboard.viewmodel.DashboardViewModel viewModel = mViewModel;
        java.lang.String viewModelFirmwareUpdateInstructionGet = null;
        int ivToggleVisibility = 0;
        androidx.databinding.ObservableBoolean viewModelIsFirmwareUpdateUrgent = null;
        int colorColor = 0;
        int updateButtonColorColor = 0;
        float titleResourcesGetDimensionTitleDimenDimen9AndTitleResourcesGetDimensionTitleDimenDimen = 0;
        boolean viewModelIsFirmwareUpdateUrgentGet = false;
        int updateButtonColorColor1 = 0;
        java.lang.String viewModelFirmwareUpdateTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelFirmwareUpdateInstruction = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelFirmwareUpdateTitle = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 covers invalidation, view model or instruction. Example: dirtyFlags 0x1 passes
            // here but gives 0 with 0x1a and 0x1c, so only the description text is set.
            if ((dirtyFlags & 0x19L) != 0) {


                    // read viewModel.firmwareUpdateInstruction
                    if (viewModel != null) {
                        viewModelFirmwareUpdateInstruction = viewModel.getFirmwareUpdateInstruction();
                    }
                updateRegistration(0, viewModelFirmwareUpdateInstruction);


                if (viewModelFirmwareUpdateInstruction != null) {
                    // read viewModel.firmwareUpdateInstruction.get()
                    viewModelFirmwareUpdateInstructionGet = viewModelFirmwareUpdateInstruction.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                    // read viewModel.firmwareUpdateTitle
                    if (viewModel != null) {
                        viewModelFirmwareUpdateTitle = viewModel.getFirmwareUpdateTitle();
                    }
                updateRegistration(1, viewModelFirmwareUpdateTitle);


                if (viewModelFirmwareUpdateTitle != null) {
                    // read viewModel.firmwareUpdateTitle.get()
                    viewModelFirmwareUpdateTitleGet = viewModelFirmwareUpdateTitle.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {


                    // read viewModel.isFirmwareUpdateUrgent
                    if (viewModel != null) {
                        viewModelIsFirmwareUpdateUrgent = viewModel.isFirmwareUpdateUrgent();
                    }
                // Moves slot 2 to the current urgency flag so later flips reach
                // onChangeViewModelIsFirmwareUpdateUrgent.
                updateRegistration(2, viewModelIsFirmwareUpdateUrgent);


                // A null view model or null field leaves the flag false, so the card then gets the
                // non-urgent styling.
                if (viewModelIsFirmwareUpdateUrgent != null) {
                    // read viewModel.isFirmwareUpdateUrgent.get()
                    viewModelIsFirmwareUpdateUrgentGet = viewModelIsFirmwareUpdateUrgent.get();
                }
            if((dirtyFlags & 0x1cL) != 0) {
                if(viewModelIsFirmwareUpdateUrgentGet) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
            }


                // read viewModel.isFirmwareUpdateUrgent.get() ? View.VISIBLE : View.GONE
                ivToggleVisibility = ((viewModelIsFirmwareUpdateUrgentGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read androidx.databinding.ViewDataBinding.getColorFromResource(rootCard, viewModel.isFirmwareUpdateUrgent.get() ? R.color.firmware_update_card_urgent_color : android.R.color.transparent)
                colorColor = androidx.databinding.ViewDataBinding.getColorFromResource(rootCard, viewModelIsFirmwareUpdateUrgentGet ? R.color.firmware_update_card_urgent_color : android.R.color.transparent);
                // read androidx.databinding.ViewDataBinding.getColorFromResource(updateButton, viewModel.isFirmwareUpdateUrgent.get() ? R.color.on_primary_l : R.color.primary_button_green_text_selector)
                updateButtonColorColor = androidx.databinding.ViewDataBinding.getColorFromResource(updateButton, viewModelIsFirmwareUpdateUrgentGet ? R.color.on_primary_l : R.color.primary_button_green_text_selector);
                // read androidx.databinding.ViewDataBinding.getColorFromResource(updateButton, viewModel.isFirmwareUpdateUrgent.get() ? R.color.firmware_update_card_urgent_color : R.color.primary_button_green_bg_selector)
                updateButtonColorColor1 = androidx.databinding.ViewDataBinding.getColorFromResource(updateButton, viewModelIsFirmwareUpdateUrgentGet ? R.color.firmware_update_card_urgent_color : R.color.primary_button_green_bg_selector);
                // read title.getResources().getDimension(viewModel.isFirmwareUpdateUrgent.get() ? R.dimen.dimen_9 : R.dimen.dimen_21)
                titleResourcesGetDimensionTitleDimenDimen9AndTitleResourcesGetDimensionTitleDimenDimen = viewModelIsFirmwareUpdateUrgentGet ? title.getResources().getDimension(R.dimen.dimen_9) : title.getResources().getDimension(R.dimen.dimen_21);
            }
        }
        // Set under the same mask that read the text, so the null placeholder of a skipped read
        // never reaches the view.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, viewModelFirmwareUpdateInstructionGet);
        }
        // All five styling values come from one flag. Urgent gives a visible icon, the urgent
        // stroke color, top padding dimen_9, and on_primary_l text on an urgent-colored button.
        // Otherwise the icon is GONE, the stroke transparent, the padding dimen_21, and the button
        // uses the green text and background color resources.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.iconUrgent.setVisibility(ivToggleVisibility);
            this.rootCard.setStrokeColor(colorColor);
            // getDimension yields a pixel float; setPaddingTop applies it as the title's top
            // padding and keeps the other three paddings.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.title, titleResourcesGetDimensionTitleDimenDimen9AndTitleResourcesGetDimensionTitleDimenDimen);
            this.updateButton.setTextColor(updateButtonColorColor);
            // View.setBackgroundTintList exists only from API 21, so older devices skip the tint
            // and keep their current background.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 21) {
                // Wraps the single resolved color in a state list that returns it for every state.
                this.updateButton.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(updateButtonColorColor1));
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The title text depends on mask 0x1a and its padding on 0x1c, so a title change alone
            // does not recompute the padding.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelFirmwareUpdateTitleGet);
        }
    }
}
