/*
 * Keeps the OTA failure screen's views in step with a FirmwareUpdateViewModel through the Android
 * data binding library. The constructors map the layout's views into a seven-slot array, hand them
 * to the parent binding and mark everything dirty. setViewModel and the three onChange handlers
 * only OR bits into mDirtyFlags. setViewModel then requests a rebind, and the handlers return true
 * to report that one is needed. executeBindings later takes those bits under the lock, rereads
 * just the view-model observables whose bits are set, re-registers them for change callbacks, and
 * pushes text, drawable, visibility and the cancel click listener onto the views. A null view
 * model leaves the text and image empty, the image gone and the button without a listener.
 */
package com.quarinia.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;

public class FragmentOtaFailureBindingImpl extends FragmentOtaFailureBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by resource id rather than by binding tag; each value is the slot that view
        // takes in the bindings array, so they fill slots 4–6 after the tagged views in 0–3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ota_success_image, 4);
        sViewsWithIds.put(R.id.ota_failure_title, 5);
        sViewsWithIds.put(R.id.ota_failure_retry_button, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mViewModelOnErrorScreenCancelClickedAndroidViewViewOnClickListener;

    public FragmentOtaFailureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the length of the bindings array, covering slots 0–6 that the private
        // constructor and sViewsWithIds use.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentOtaFailureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots this binding watches, matching cases 0–2 in
        // onFieldChange; each cast assumes the layout puts a view of that type in that slot, and a
        // mismatch throws ClassCastException.
        super(bindingComponent, root, 3
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Once mapping is done, the bound views have their tags cleared so they no longer carry
        // the layout's binding markers.
        this.mboundView0.setTag(null);
        this.otaFailureCancelButton.setTag(null);
        this.otaFailureDesc.setTag(null);
        this.twsFailureOutOfCase.setTag(null);
        // Stores this binding on the root view; invalidateAll then queues the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x10 is part of every mask in executeBindings, so
                // on its own it forces every view to be recomputed and dropping other bits loses
                // nothing. It also replaces the all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock executeBindings uses to take the flags, so a pass either has
        // already cleared the bits or has not yet started.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is handled, the same id setViewModel announces through
        // notifyPropertyChanged; any other id is left alone and reported as false.
        if (2 == variableId) {
            setViewModel((com.quarinia.audio.ui.ota.FirmwareUpdateViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable com.quarinia.audio.ui.ota.FirmwareUpdateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in masks 0x18, 0x19, 0x1a and 0x1c, so a new or null view model makes the
            // next pass reread all three observables, move their registrations and reset the click
            // listener.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 the buds
        // visibility flag, 1 the description text, 2 the out-of-case image; any other slot is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFailureBudsVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelOtaFailureDesc((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTwsFailureOutOfCaseImage((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFailureBudsVisibility(androidx.databinding.ObservableBoolean ViewModelFailureBudsVisibility, int fieldId) {
        // Field id 0 is what an observable reports when its whole value changes; only then is bit
        // 0x1 set and true returned. The other two handlers do the same with bits 0x2 and 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOtaFailureDesc(androidx.databinding.ObservableField<java.lang.String> ViewModelOtaFailureDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTwsFailureOutOfCaseImage(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelTwsFailureOutOfCaseImage, int fieldId) {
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
        synchronized(this) {
            // Flags are copied and zeroed in one locked step, so a change that arrives during the
            // pass sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass works with one view model even if setViewModel
        // runs meanwhile.
        com.quarinia.audio.ui.ota.FirmwareUpdateViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelFailureBudsVisibility = null;
        android.graphics.drawable.Drawable viewModelTwsFailureOutOfCaseImageGet = null;
        java.lang.String viewModelOtaFailureDescGet = null;
        int viewModelFailureBudsVisibilityViewVISIBLEViewGONE = 0;
        boolean viewModelCom1jaybirdsportaudioUiOtaFirmwareUpdateViewModel = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelOtaFailureDesc = null;
        boolean viewModelFailureBudsVisibilityGet = false;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelTwsFailureOutOfCaseImage = null;

        // 0x1f covers bits 0–4, every bit a setter or observable sets; with none of them set, no
        // getter is called.
        if ((dirtyFlags & 0x1fL) != 0) {


            // The non-null check is needed only for the click listener, which depends on the view
            // model bit 0x8 or the full-rebind bit 0x10 alone.
            if ((dirtyFlags & 0x18L) != 0) {
                    // read viewModel != null
                    viewModelCom1jaybirdsportaudioUiOtaFirmwareUpdateViewModel = viewModel != null;
            }
            // Example: the buds flag changes to false, so only bit 0x1 is set; 0x19 matches, the
            // getter is reread, get() gives false and twsFailureOutOfCase becomes View.GONE, while
            // the 0x18, 0x1a and 0x1c blocks are skipped.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.failureBudsVisibility
                        viewModelFailureBudsVisibility = viewModel.getFailureBudsVisibility();
                    }
                // Registers even when the observable is null, so slot 0 follows whatever object
                // the current view model holds and the previous one no longer reaches
                // onFieldChange.
                updateRegistration(0, viewModelFailureBudsVisibility);

                    // With no view model or no observable the flag stays false, which gives
                    // View.GONE below.
                    if (viewModelFailureBudsVisibility != null) {
                        // read viewModel.failureBudsVisibility.get()
                        viewModelFailureBudsVisibilityGet = viewModelFailureBudsVisibility.get();
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelFailureBudsVisibilityGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.failureBudsVisibility.get() ? View.VISIBLE : View.GONE
                    viewModelFailureBudsVisibilityViewVISIBLEViewGONE = ((viewModelFailureBudsVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.otaFailureDesc
                        viewModelOtaFailureDesc = viewModel.getOtaFailureDesc();
                    }
                updateRegistration(1, viewModelOtaFailureDesc);

                    // A missing view model or observable leaves the text null, and that null is
                    // still applied to the view.
                    if (viewModelOtaFailureDesc != null) {
                        // read viewModel.otaFailureDesc.get()
                        viewModelOtaFailureDescGet = viewModelOtaFailureDesc.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.twsFailureOutOfCaseImage
                        viewModelTwsFailureOutOfCaseImage = viewModel.getTwsFailureOutOfCaseImage();
                    }
                updateRegistration(2, viewModelTwsFailureOutOfCaseImage);

                    if (viewModelTwsFailureOutOfCaseImage != null) {
                        // read viewModel.twsFailureOutOfCaseImage.get()
                        viewModelTwsFailureOutOfCaseImageGet = viewModelTwsFailureOutOfCaseImage.get();
                    }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // One OnClickListenerImpl is created on first need and reused; setValue points it at
            // the current view model and returns it. With no view model the listener is set to
            // null, so the button stops forwarding clicks.
            this.otaFailureCancelButton.setOnClickListener((viewModelCom1jaybirdsportaudioUiOtaFirmwareUpdateViewModel) ? (((mViewModelOnErrorScreenCancelClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnErrorScreenCancelClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnErrorScreenCancelClickedAndroidViewViewOnClickListener).setValue(viewModel)) : null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.otaFailureDesc, viewModelOtaFailureDescGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // A null drawable, from a missing view model or an empty field, is passed on to the
            // image view as well.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.twsFailureOutOfCase, viewModelTwsFailureOutOfCaseImageGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Visibility is applied under its own mask, apart from the drawable, so a change of
            // image alone never touches visibility.
            this.twsFailureOutOfCase.setVisibility(viewModelFailureBudsVisibilityViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Forwards each click, with the clicked view, to onErrorScreenCancelClicked on the held view
     * model. setValue returns null for a null view model, so its result can go straight to
     * setOnClickListener and no listener is left holding null.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.quarinia.audio.ui.ota.FirmwareUpdateViewModel value;
        public OnClickListenerImpl setValue(com.quarinia.audio.ui.ota.FirmwareUpdateViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onErrorScreenCancelClicked(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.failureBudsVisibility
        flag 1 (0x2L): viewModel.otaFailureDesc
        flag 2 (0x4L): viewModel.twsFailureOutOfCaseImage
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.failureBudsVisibility.get() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.failureBudsVisibility.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
