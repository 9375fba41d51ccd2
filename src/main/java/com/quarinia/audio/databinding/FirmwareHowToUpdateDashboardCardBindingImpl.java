/*
 * Binds the how-to-update firmware card to a DashboardViewModel: the title and description follow
 * two observable string fields, and the update and close buttons forward clicks to the view model.
 * Changes set bits in mDirtyFlags (0x1 instruction, 0x2 title, 0x4 view model, 0x8 full
 * invalidation) and request a rebind. executeBindings later takes and clears those bits and
 * refreshes only the views whose inputs changed. Field changes reach onFieldChange only after
 * executeBindings has registered the current fields with updateRegistration.
 */
package com.quarinia.audio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.ui.dashboard.viewmodel.DashboardViewModel;

public class FirmwareHowToUpdateDashboardCardBindingImpl extends FirmwareHowToUpdateDashboardCardBinding {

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
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private OnClickListenerImpl1 closeClickListener;
    private OnClickListenerImpl howToUpdateClickListener;
    // dirty flags, all set until the first binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FirmwareHowToUpdateDashboardCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 5 views: index 0 is the root ConstraintLayout, and 1
        // to 4 are the title, description, update button and close button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FirmwareHowToUpdateDashboardCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots are watched: 0 for the instruction field and 1 for the title
        // field.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        this.btnClose.setTag(null);
        this.btnUpdate.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvDescription.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the views are filled even before a view model is set; with a
        // null view model both texts are set to null and both buttons get null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags: 0x8 lies in every mask used by
                // executeBindings (0xc, 0xd, 0xe), so every view is refreshed.
                mDirtyFlags = 0x8L;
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
        // Id 2 is the one notified by setViewModel; any other id returns false, telling the caller
        // this layout has no such variable.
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
            // 0x4 also lies in all three masks, so a new view model refreshes the listeners and
            // both texts and moves the registrations to its fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration; a true return makes the library
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFirmwareUpdateInstruction((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelFirmwareUpdateTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFirmwareUpdateInstruction(androidx.databinding.ObservableField<java.lang.String> ViewModelFirmwareUpdateInstruction, int fieldId) {
        // fieldId 0 is the whole-object change an ObservableField reports when its value is set;
        // other ids are ignored and return false.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change arriving while binding runs sets
        // fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quarinia.audio.ui.dashboard.viewmodel.DashboardViewModel viewModel = mViewModel;
        java.lang.String viewModelFirmwareUpdateInstructionGet = null;
        OnClickListenerImpl viewModelOnHowToUpdateFirmwareClickedAndroidViewViewOnClickListener = null;
        java.lang.String viewModelFirmwareUpdateTitleGet = null;
        OnClickListenerImpl1 viewModelOnCloseHowToUpdateFirmwareCardClickedAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelFirmwareUpdateInstruction = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelFirmwareUpdateTitle = null;

        // Example: a title change alone gives 0x2; 0x2 & 0xc and 0x2 & 0xd are 0 and 0x2 & 0xe is
        // 2, so only the title field is read and only tvTitle is set.
        if ((dirtyFlags & 0xfL) != 0) {


            // Listeners depend only on which view model is bound, so they are rebuilt on bits 0x4
            // or 0x8 and never on a text change.
            if ((dirtyFlags & 0xcL) != 0) {
                // read viewModel::onHowToUpdateFirmwareClicked
                if (viewModel != null) {
                    if (howToUpdateClickListener == null) {
                        howToUpdateClickListener = new OnClickListenerImpl();
                    }
                    // setValue returns null for a null view model, so the button then gets a null
                    // listener instead of one that would call through a null reference.
                    viewModelOnHowToUpdateFirmwareClickedAndroidViewViewOnClickListener = howToUpdateClickListener.setValue(viewModel);
                    // read viewModel::onCloseHowToUpdateFirmwareCardClicked
                    if (viewModel != null) {
                        if (closeClickListener == null) {
                            closeClickListener = new OnClickListenerImpl1();
                        }
                        viewModelOnCloseHowToUpdateFirmwareCardClickedAndroidViewViewOnClickListener = closeClickListener.setValue(viewModel);
                    }

                }
            }
            if ((dirtyFlags & 0xdL) != 0) {


                    // read viewModel.firmwareUpdateInstruction
                    if (viewModel != null) {
                        viewModelFirmwareUpdateInstruction = viewModel.getFirmwareUpdateInstruction();
                    }
                // Points slot 0 at the current instruction field so its later changes reach
                // onFieldChange; a null view model passes null here.
                updateRegistration(0, viewModelFirmwareUpdateInstruction);


                if (viewModelFirmwareUpdateInstruction != null) {
                    // read viewModel.firmwareUpdateInstruction.get()
                    viewModelFirmwareUpdateInstructionGet = viewModelFirmwareUpdateInstruction.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {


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
        }
        // Applied under the same mask that read the listeners, so text-only passes never overwrite
        // them with the null placeholders.
        if ((dirtyFlags & 0xcL) != 0) {

            this.btnClose.setOnClickListener(viewModelOnCloseHowToUpdateFirmwareCardClickedAndroidViewViewOnClickListener);
            this.btnUpdate.setOnClickListener(viewModelOnHowToUpdateFirmwareClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, viewModelFirmwareUpdateInstructionGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelFirmwareUpdateTitleGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private DashboardViewModel value;
        public OnClickListenerImpl setValue(DashboardViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onHowToUpdateFirmwareClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private DashboardViewModel value;
        public OnClickListenerImpl1 setValue(DashboardViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCloseHowToUpdateFirmwareCardClicked(arg0); 
        }
    }
}
