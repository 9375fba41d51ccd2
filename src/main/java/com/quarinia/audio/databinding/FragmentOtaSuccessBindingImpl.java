/*
 * Implements the OTA success binding: it maps the inflated views into the parent's fields and
 * routes the close button's click to FirmwareUpdateViewModel.onInstallSuccessCloseClicked.
 * setViewModel stores the model, sets dirty bit 0x1 and requests a rebind, while invalidateAll
 * sets bit 0x2. executeBindings then takes and clears the bits under the lock. When either bit is
 * set, it points the reused OnClickListenerImpl at the current model, or clears the button's
 * listener if the model is null. mDirtyFlags is read and written inside synchronized(this) in
 * every method that touches it.
 */
package com.quarinia.audio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinia.audio.R;

public class FragmentOtaSuccessBindingImpl extends FragmentOtaSuccessBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These entries put the image in slot 2 and the title in slot 3. Slot 0 (the root) and
        // slot 1 (the close button) are not listed, and the constructor clears their tags after
        // mapping.
        sViewsWithIds.put(R.id.ota_success_image, 2);
        sViewsWithIds.put(R.id.ota_success_title, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mViewModelOnInstallSuccessCloseClickedAndroidViewViewOnClickListener;

    public FragmentOtaSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the length of the bindings array, covering slots 0 to 3, which the private
        // constructor reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentOtaSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no observable fields are tracked, which is why onFieldChange always returns
        // false. The slot indexes must stay in step with sViewsWithIds.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            );
        // Clears the tag that was used to find the close button, so it no longer carries a binding
        // marker.
        this.closeButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first binding pass so the click listener is attached even if setViewModel is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than OR-ing it in, which drops a pending 0x1. executeBindings
                // tests both bits with the mask 0x3, so either bit triggers the same work.
                mDirtyFlags = 0x2L;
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
        // 2 is the viewModel variable id, the same one passed to notifyPropertyChanged. Any other
        // id returns false to say nothing was set.
        if (2 == variableId) {
            setViewModel((com.quarinia.audio.ui.ota.FirmwareUpdateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quarinia.audio.ui.ota.FirmwareUpdateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers that viewModel changed before the rebind is queued.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags inside the lock means a setViewModel arriving during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quarinia.audio.ui.ota.FirmwareUpdateViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnInstallSuccessCloseClickedAndroidViewViewOnClickListener = null;

        // Example: setViewModel(null) leaves dirty as 0x1, so the local listener stays null and
        // setOnClickListener(null) removes click handling from the button.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // one listener instance is kept and reused across rebinds
                if (mViewModelOnInstallSuccessCloseClickedAndroidViewViewOnClickListener == null) {
                    mViewModelOnInstallSuccessCloseClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                viewModelOnInstallSuccessCloseClickedAndroidViewViewOnClickListener = mViewModelOnInstallSuccessCloseClickedAndroidViewViewOnClickListener.setValue(viewModel);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.closeButton.setOnClickListener(viewModelOnInstallSuccessCloseClickedAndroidViewViewOnClickListener);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.quarinia.audio.ui.ota.FirmwareUpdateViewModel value;
        public OnClickListenerImpl setValue(com.quarinia.audio.ui.ota.FirmwareUpdateViewModel value) {
            this.value = value;
            // Returning null for a null model means the caller installs no listener rather than
            // one that holds no model.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls the model last given to setValue. A null model leaves the listener detached,
            // so a click only reaches here after a non-null setValue.
            this.value.onInstallSuccessCloseClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
