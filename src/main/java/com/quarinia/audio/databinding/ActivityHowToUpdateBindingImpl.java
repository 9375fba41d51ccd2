/*
 * Concrete binding that keeps the how-to-update layout in step with HowToUpdateFirmwareViewModel.
 * setViewModel, and any change to the view model's observable instruction text, set dirty bits and
 * request a rebind. executeBindings then reads the text into tvDescription and wires
 * btnGoToSupport to the view model's onGoToSupportClicked through a reused OnClickListenerImpl.
 * Bit 0x1 tracks the instruction text, 0x2 the view model and 0x4 a full invalidation, and each UI
 * update runs only when one of its bits is set.
 */
package com.quarinia.audio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.ui.ota.HowToUpdateFirmwareViewModel;

public class ActivityHowToUpdateBindingImpl extends ActivityHowToUpdateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // tv_title and btn_close carry no binding expressions, so they are mapped by id into slots
        // 3 and 4; slots 1 and 2 hold the tagged description and support button, and slot 0 holds
        // the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.quarinia.audio.R.id.tv_title, 3);
        sViewsWithIds.put(com.quarinia.audio.R.id.btn_close, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mViewModelOnGoToSupportClickedAndroidViewViewOnClickListener;

    public ActivityHowToUpdateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the highest slot index, 4, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityHowToUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            );
        this.btnGoToSupport.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDescription.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidation sets only the catch-all bit 0x4, which both masks in
                // executeBindings include, so every expression is recomputed.
                mDirtyFlags = 0x4L;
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
        // variable id 2 is viewModel
        if (2 == variableId) {
            // Id 2 is the viewModel variable, the same id setViewModel passes to
            // notifyPropertyChanged.
            setViewModel((HowToUpdateFirmwareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HowToUpdateFirmwareViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 lies in both masks, 0x7 and 0x6, so a new model rebuilds both the text and
            // the listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        // Schedules executeBindings instead of running it now.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field, registered in executeBindings through
                // updateRegistration(0, ...).
                return onChangeViewModelInstructionText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelInstructionText(androidx.databinding.ObservableField<java.lang.String> ViewModelInstructionText, int fieldId) {
        // field id 0 stands for "all properties"
        if (fieldId == 0) {
            synchronized(this) {
                    // Only a whole-value change of the ObservableField (field id 0) dirties the
                    // text; other ids return false and cause no rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock lets changes made during binding set
            // new bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelInstructionTextGet = null;
        com.quarinia.audio.ui.ota.HowToUpdateFirmwareViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelInstructionText = null;
        android.view.View.OnClickListener viewModelOnGoToSupportClickedAndroidViewViewOnClickListener = null;

        // Mask 0x7 covers the text, view model and full-invalidation bits. Example: an
        // instruction-text change sets only 0x1, and 0x1 & 0x7 = 0x1, so the text is reread, but
        // 0x1 & 0x6 = 0, so the listener work below is skipped.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.instructionText
                    viewModelInstructionText = viewModel.getInstructionText();
                }
                // Re-registering slot 0 moves observation to the current ObservableField, or drops
                // it when that field is null, so later set calls on an old field no longer dirty
                // this binding.
                updateRegistration(0, viewModelInstructionText);


                // With no view model or no field, the text stays null and null is what setText
                // receives below.
                if (viewModelInstructionText != null) {
                    // read viewModel.instructionText.get()
                    viewModelInstructionTextGet = viewModelInstructionText.get();
                }
        }
        // Mask 0x6 skips the listener when only the text changed, since the view model, and with
        // it the click target, is the same.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel::onGoToSupportClicked
                    viewModelOnGoToSupportClickedAndroidViewViewOnClickListener = (((mViewModelOnGoToSupportClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnGoToSupportClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnGoToSupportClickedAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.btnGoToSupport.setOnClickListener(viewModelOnGoToSupportClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // TextViewBindingAdapter.setText skips the update when the new text equals the current
            // one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, viewModelInstructionTextGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * onClick dereferences this without a check; the binding only installs the listener after
         * setValue with a non-null model.
         */
        private HowToUpdateFirmwareViewModel value;
        public OnClickListenerImpl setValue(HowToUpdateFirmwareViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onGoToSupportClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.instructionText
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
