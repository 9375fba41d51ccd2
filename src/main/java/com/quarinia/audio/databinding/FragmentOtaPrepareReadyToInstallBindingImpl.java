/*
 * Fills the views of a firmware-update layout from a FirmwareUpdateViewModel and forwards two
 * button clicks back to it. The views are three battery text views (text, bottom drawable and
 * visibility each), a low-battery container, an image, a title, a description, a progress view,
 * and cancel and update buttons. Replacing the view model, or any of its sixteen observable
 * holders changing, sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears those bits under the object lock, re-reads only the affected holders, moves its
 * change listeners onto them, and writes the results to the matching views. The two nested
 * listener classes hold the view model and call its cancel and update handlers on click.
 */
package com.quarinia.audio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinia.audio.R;

/**
 * Each observable holder owns a listener slot and a dirty bit with the same number (slot n uses
 * bit 1<<n). Bits 16 and 17 force every view to refresh.
 */
public class FragmentOtaPrepareReadyToInstallBindingImpl extends FragmentOtaPrepareReadyToInstallBinding {

    /**
     * No included layouts, so mapBindings has no child bindings to build, and hasPendingBindings
     * has no children to ask.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to indices in the bindings array, for views that are referenced by id rather
     * than found through a binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // This id is placed at index 11, which the constructor casts to the FrameLayout argument.
        sViewsWithIds.put(R.id.prepare_low_batter_out_of_case_container, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // click listeners bound to the view model
    private OnClickListenerImpl mViewModelOnReadyToInstallCancelClickedAndroidViewViewOnClickListener;
    /**
     * Both listener fields start null and are created lazily in executeBindings the first time a
     * view model is bound. They are then reused, and later binds only re-point their target.
     */
    private OnClickListenerImpl1 mViewModelOnReadyToInstallUpdateClickedAndroidViewViewOnClickListener;

    /**
     * Entry point used when inflating or binding an existing root. It collects the views into an
     * array before delegating to the private constructor.
     */
    public FragmentOtaPrepareReadyToInstallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 12 slots. Index 0 is the root, indices 1 to 10 are views found by tag, and
        // index 11 is the view listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the view array from mapBindings and hands each view to the superclass in argument
     * order, which decides the field each one lands in.
     */
    private FragmentOtaPrepareReadyToInstallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 16 is the number of observable slots, matching the localFieldId values 0 to 15 handled
        // by onFieldChange.
        super(bindingComponent, root, 16
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (android.widget.FrameLayout) bindings[11]
            , (com.quarinia.audio.ui.views.ProgressView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            );
        // Tags are cleared on every view found by tag. The FrameLayout at index 11 was located by
        // id, so it is not touched here.
        this.batterPercentage1.setTag(null);
        this.batterPercentage2.setTag(null);
        this.batterPercentage3.setTag(null);
        this.lowBatteryContainer.setTag(null);
        // The root is kept in this class only; the superclass receives no reference to it in the
        // call above.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.otaPrepareCancel.setTag(null);
        this.otaPrepareDesc.setTag(null);
        this.otaPrepareTitle.setTag(null);
        this.otaPrepareUpdate.setTag(null);
        this.progress.setTag(null);
        this.twsOutOfCaseImage.setTag(null);
        // Links the root view to this binding, so the binding can later be looked up from the
        // root.
        setRootTag(root);
        // Requests the first full bind. Until executeBindings runs, the views show whatever the
        // layout inflated them with.
        invalidateAll();
    }

    /**
     * Marks everything as needing a refresh and schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        // The flags are only read and written while holding this object's lock, because observable
        // callbacks and binding can come from different threads.
        synchronized(this) {
                // Assigns instead of ORing, which drops any pending bits. No change is lost: bit
                // 17 (0x20000) is part of every mask executeBindings tests, so every read and
                // every view write runs on the next pass.
                mDirtyFlags = 0x20000L;
        }
        // Schedules executeBindings rather than running it at once, so several changes in a row
        // collapse into one pass.
        requestRebind();
    }

    /**
     * Reports whether a rebind is outstanding. Any non-zero bit counts, including those set by
     * invalidateAll or setViewModel.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Untyped setter used by generic binding code. Only the view model variable is accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the variable id for viewModel, the same id setViewModel passes to
        // notifyPropertyChanged. A value of another type fails the cast with ClassCastException.
        if (2 == variableId) {
            setViewModel((com.quarinia.audio.ui.ota.FirmwareUpdateViewModel) variable);
        }
        else {
            // Any other id is left alone, and the false result tells the caller this layout has no
            // such variable.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Accepts null. The next pass then reads no holders, so visibilities become GONE, texts and
     * drawables null, the update button disabled and both click listeners removed.
     */
    @Override
    public void setViewModel(@Nullable com.quarinia.audio.ui.ota.FirmwareUpdateViewModel ViewModel) {
        // The field is written before the bit is set. A pass that sees the bit therefore also sees
        // the new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 16 (0x10000) is in every mask executeBindings tests, so a new view model
            // refreshes all views and re-points all listener slots at its holders.
            mDirtyFlags |= 0x10000L;
        }
        // Notifies observers of this binding that its viewModel variable changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Called when a watched holder fires. localFieldId is the slot number passed to
     * updateRegistration in executeBindings. A true result means a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n dispatches to a handler that sets bit 1<<n. For example, slot 14
        // (otaPrepareProgress) sets 0x4000, and the next pass rewrites only the progress view's
        // visibility.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBattery1PercentageVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelBatteryContainerVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelUpdateButtonEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelPrepareBudVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelBattery2PercentageDrawable((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 5 :
                return onChangeViewModelBattery3PercentageDrawable((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 6 :
                return onChangeViewModelOtaPrepareTitleText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelBattery1PercentageText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelOtaPrepareDescText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelBattery2PercentageText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelBattery3PercentageText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelPrepareBudDrawable((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 12 :
                return onChangeViewModelBattery3PercentageVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeViewModelBattery1PercentageDrawable((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 14 :
                return onChangeViewModelOtaPrepareProgress((androidx.databinding.ObservableBoolean) object, fieldId);
            case 15 :
                return onChangeViewModelBattery2PercentageVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        // Unknown slots report no change, so nothing is scheduled.
        return false;
    }
    /**
     * Slot 0. Drives the visibility of batterPercentage1 through mask 0x30001.
     */
    private boolean onChangeViewModelBattery1PercentageVisibility(androidx.databinding.ObservableBoolean ViewModelBattery1PercentageVisibility, int fieldId) {
        // fieldId 0 is what ObservableBoolean and ObservableField report when their whole value is
        // set. Any other field id is ignored and reports no change.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true lets the caller request a rebind. This handler only records the bit.
            return true;
        }
        return false;
    }
    /**
     * Slot 1. Sets bit 0x2, which drives the visibility of lowBatteryContainer.
     */
    private boolean onChangeViewModelBatteryContainerVisibility(androidx.databinding.ObservableBoolean ViewModelBatteryContainerVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2. Sets bit 0x4, which drives whether otaPrepareUpdate is enabled.
     */
    private boolean onChangeViewModelUpdateButtonEnable(androidx.databinding.ObservableBoolean ViewModelUpdateButtonEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3. Sets bit 0x8, which drives the visibility of twsOutOfCaseImage, separately from its
     * drawable in slot 11.
     */
    private boolean onChangeViewModelPrepareBudVisibility(androidx.databinding.ObservableBoolean ViewModelPrepareBudVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4. Sets bit 0x10, which drives the bottom drawable of batterPercentage2.
     */
    private boolean onChangeViewModelBattery2PercentageDrawable(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelBattery2PercentageDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5. Sets bit 0x20, which drives the bottom drawable of batterPercentage3.
     */
    private boolean onChangeViewModelBattery3PercentageDrawable(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelBattery3PercentageDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6. Sets bit 0x40, which drives the text of otaPrepareTitle.
     */
    private boolean onChangeViewModelOtaPrepareTitleText(androidx.databinding.ObservableField<java.lang.String> ViewModelOtaPrepareTitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7. Sets bit 0x80, which drives the text of batterPercentage1.
     */
    private boolean onChangeViewModelBattery1PercentageText(androidx.databinding.ObservableField<java.lang.String> ViewModelBattery1PercentageText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8. Sets bit 0x100, which drives the text of otaPrepareDesc.
     */
    private boolean onChangeViewModelOtaPrepareDescText(androidx.databinding.ObservableField<java.lang.String> ViewModelOtaPrepareDescText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9. Sets bit 0x200, which drives the text of batterPercentage2.
     */
    private boolean onChangeViewModelBattery2PercentageText(androidx.databinding.ObservableField<java.lang.String> ViewModelBattery2PercentageText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10. Sets bit 0x400, which drives the text of batterPercentage3.
     */
    private boolean onChangeViewModelBattery3PercentageText(androidx.databinding.ObservableField<java.lang.String> ViewModelBattery3PercentageText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11. Sets bit 0x800, which drives the image drawable of twsOutOfCaseImage.
     */
    private boolean onChangeViewModelPrepareBudDrawable(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelPrepareBudDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12. Sets bit 0x1000, which drives the visibility of batterPercentage3.
     */
    private boolean onChangeViewModelBattery3PercentageVisibility(androidx.databinding.ObservableBoolean ViewModelBattery3PercentageVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13. Sets bit 0x2000, which drives the bottom drawable of batterPercentage1.
     */
    private boolean onChangeViewModelBattery1PercentageDrawable(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelBattery1PercentageDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14. Sets bit 0x4000, which drives the visibility of the progress view.
     */
    private boolean onChangeViewModelOtaPrepareProgress(androidx.databinding.ObservableBoolean ViewModelOtaPrepareProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15. Sets bit 0x8000, which drives the visibility of batterPercentage2.
     */
    private boolean onChangeViewModelBattery2PercentageVisibility(androidx.databinding.ObservableBoolean ViewModelBattery2PercentageVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. First it reads each holder whose bit is set, then it writes the results
     * to the views. Both phases test the same masks: each mask is the holder's own bit ORed with
     * 0x30000, so a new view model or invalidate-all refreshes everything.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear are done together under the lock. A holder that fires while the views are
        // being written sets a fresh bit and gets its own later pass, instead of being wiped by a
        // clear afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBattery1PercentageText = null;
        // Read once, so the whole pass works from one view model even if setViewModel runs
        // meanwhile.
        com.quarinia.audio.ui.ota.FirmwareUpdateViewModel viewModel = mViewModel;
        boolean viewModelUpdateButtonEnableGet = false;
        java.lang.String viewModelOtaPrepareDescText = null;
        android.graphics.drawable.Drawable viewModelBattery2PercentageDrawable = null;
        android.graphics.drawable.Drawable viewModelPrepareBudDrawable = null;
        android.graphics.drawable.Drawable viewModelBattery3PercentageDrawable = null;
        int viewModelBattery2PercentageVisibilityAndroidViewViewGONEViewModelBattery2PercentageVisibilityAndroidViewViewVISIBLE = 0;
        OnClickListenerImpl viewModelOnReadyToInstallCancelClickedAndroidViewViewOnClickListener = null;
        android.graphics.drawable.Drawable viewModelBattery1PercentageDrawable = null;
        int viewModelPrepareBudVisibilityAndroidViewViewGONEViewModelPrepareBudVisibilityAndroidViewViewVISIBLE = 0;
        OnClickListenerImpl1 viewModelOnReadyToInstallUpdateClickedAndroidViewViewOnClickListener = null;
        int viewModelBatteryContainerVisibilityAndroidViewViewGONEViewModelBatteryContainerVisibilityAndroidViewViewVISIBLE = 0;
        java.lang.String viewModelBattery3PercentageText = null;
        java.lang.String viewModelOtaPrepareTitleText = null;
        int viewModelBattery1PercentageVisibilityAndroidViewViewGONEViewModelBattery1PercentageVisibilityAndroidViewViewVISIBLE = 0;
        java.lang.String viewModelBattery2PercentageText = null;
        int viewModelBattery3PercentageVisibilityAndroidViewViewGONEViewModelBattery3PercentageVisibilityAndroidViewViewVISIBLE = 0;
        int viewModelOtaPrepareProgressAndroidViewViewGONEViewModelOtaPrepareProgressAndroidViewViewVISIBLE = 0;
        androidx.databinding.ObservableBoolean viewModelBattery1PercentageVisibility = null;
        androidx.databinding.ObservableBoolean viewModelUpdateButtonEnable1 = null;
        androidx.databinding.ObservableBoolean viewModelOtaPrepareProgress = null;
        androidx.databinding.ObservableBoolean viewModelBatteryContainerVisibility1 = null;
        androidx.databinding.ObservableBoolean viewModelBattery2PercentageVisibility1 = null;
        androidx.databinding.ObservableBoolean viewModelPrepareBudVisibility = null;
        androidx.databinding.ObservableBoolean viewModelBattery3PercentageVisibility1 = null;
        boolean viewModelBattery1PercentageVisibilityGet = false;
        boolean viewModelBatteryContainerVisibilityGet = false;
        boolean viewModelPrepareBudVisibilityGet = false;
        boolean viewModelBattery3PercentageVisibilityGet = false;
        boolean viewModelOtaPrepareProgressGet = false;
        boolean viewModelBattery2PercentageVisibilityGet = false;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelBattery1PercentageDrawable1 = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelBattery2PercentageDrawable1 = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelBattery3PercentageDrawable1 = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelPrepareBudDrawable1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelOtaPrepareTitleText1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelOtaPrepareDescText1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBattery1PercentageText1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBattery2PercentageText1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBattery3PercentageText1 = null;

        // 0x3ffff covers bits 0 to 17, meaning all sixteen holders plus the view-model and
        // invalidate-all bits. If none is set, every read is skipped.
        if ((dirtyFlags & 0x3ffffL) != 0) {


            // Example: only battery1PercentageVisibility fired, so dirtyFlags is 0x1. 0x1 &
            // 0x30001 is non-zero and this block runs, while 0x1 & 0x30002 is zero and the
            // container block is skipped.
            if ((dirtyFlags & 0x30001L) != 0) {

                    // With a null view model the holder stays null, and the code below treats that
                    // as false.
                    if (viewModel != null) {
                        // read viewModel.battery1PercentageVisibility
                        viewModelBattery1PercentageVisibility = viewModel.getBattery1PercentageVisibility();
                    }
                    // Moves slot 0's listener to the holder just read, dropping the one watched
                    // before. With a null view model null is passed, and slot 0 then watches
                    // nothing.
                    updateRegistration(0, viewModelBattery1PercentageVisibility);


                    if((dirtyFlags & 0x30001L) != 0) {
                        // A null holder leaves the boolean at its default false.
                        if(viewModelBattery1PercentageVisibility != null) {
                            // read viewModel.battery1PercentageVisibility.get()
                            viewModelBattery1PercentageVisibilityGet = viewModelBattery1PercentageVisibility.get();
                        }
                        if((dirtyFlags & 0x30001L) != 0) {
                            if(viewModelBattery1PercentageVisibilityGet) {
                                    dirtyFlags |= 0x20000000L;
                            }
                            else {
                                    dirtyFlags |= 0x10000000L;
                            }
                        }
                        // True maps to VISIBLE and false to GONE, never INVISIBLE. A missing view
                        // model or holder therefore hides the view instead of leaving its old
                        // visibility.
                        if(viewModelBattery1PercentageVisibilityGet) {
                            viewModelBattery1PercentageVisibilityAndroidViewViewGONEViewModelBattery1PercentageVisibilityAndroidViewViewVISIBLE = android.view.View.VISIBLE;
                        }
                        else {
                            viewModelBattery1PercentageVisibilityAndroidViewViewGONEViewModelBattery1PercentageVisibilityAndroidViewViewVISIBLE = android.view.View.GONE;
                        }
                    }
            }
            // Same pattern for slot 1. The result goes to lowBatteryContainer, which is hidden
            // with GONE whenever the holder is false or missing.
            if ((dirtyFlags & 0x30002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.batteryContainerVisibility
                        viewModelBatteryContainerVisibility1 = viewModel.getBatteryContainerVisibility();
                    }
                    updateRegistration(1, viewModelBatteryContainerVisibility1);


                    if((dirtyFlags & 0x30002L) != 0) {
                        if(viewModelBatteryContainerVisibility1 != null) {
                            // read viewModel.batteryContainerVisibility.get()
                            viewModelBatteryContainerVisibilityGet = viewModelBatteryContainerVisibility1.get();
                        }
                        if((dirtyFlags & 0x30002L) != 0) {
                            if(viewModelBatteryContainerVisibilityGet) {
                                    dirtyFlags |= 0x200000L;
                            }
                            else {
                                    dirtyFlags |= 0x100000L;
                            }
                        }
                        if(viewModelBatteryContainerVisibilityGet) {
                            viewModelBatteryContainerVisibilityAndroidViewViewGONEViewModelBatteryContainerVisibilityAndroidViewViewVISIBLE = android.view.View.VISIBLE;
                        }
                        else {
                            viewModelBatteryContainerVisibilityAndroidViewViewGONEViewModelBatteryContainerVisibilityAndroidViewViewVISIBLE = android.view.View.GONE;
                        }
                    }
            }
            // No visibility mapping here. The raw boolean goes to setEnabled on otaPrepareUpdate,
            // so a missing holder leaves the update button disabled.
            if ((dirtyFlags & 0x30004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.updateButtonEnable
                        viewModelUpdateButtonEnable1 = viewModel.getUpdateButtonEnable();
                    }
                    // Re-pointing slot 2 ties later enable or disable changes to this specific
                    // holder, so they rebind only the button's enabled state.
                    updateRegistration(2, viewModelUpdateButtonEnable1);


                    if((dirtyFlags & 0x30004L) != 0) {
                        if(viewModelUpdateButtonEnable1 != null) {
                            // read viewModel.updateButtonEnable.get()
                            viewModelUpdateButtonEnableGet = viewModelUpdateButtonEnable1.get();
                        }
                    }
            }
            // The image's visibility has its own slot, separate from its drawable in slot 11, so
            // toggling one does not re-read the other.
            if ((dirtyFlags & 0x30008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.prepareBudVisibility
                        viewModelPrepareBudVisibility = viewModel.getPrepareBudVisibility();
                    }
                    updateRegistration(3, viewModelPrepareBudVisibility);


                    if((dirtyFlags & 0x30008L) != 0) {
                        if(viewModelPrepareBudVisibility != null) {
                            // read viewModel.prepareBudVisibility.get()
                            viewModelPrepareBudVisibilityGet = viewModelPrepareBudVisibility.get();
                        }
                        if((dirtyFlags & 0x30008L) != 0) {
                            if(viewModelPrepareBudVisibilityGet) {
                                    dirtyFlags |= 0x800000L;
                            }
                            else {
                                    dirtyFlags |= 0x400000L;
                            }
                        }
                        if(viewModelPrepareBudVisibilityGet) {
                            viewModelPrepareBudVisibilityAndroidViewViewGONEViewModelPrepareBudVisibilityAndroidViewViewVISIBLE = android.view.View.VISIBLE;
                        }
                        else {
                            viewModelPrepareBudVisibilityAndroidViewViewGONEViewModelPrepareBudVisibilityAndroidViewViewVISIBLE = android.view.View.GONE;
                        }
                    }
            }
            // For drawable and text holders, a missing holder or a holder containing null leaves
            // the local null. That null is then passed to the adapter in the write phase instead
            // of keeping the view's previous content.
            if ((dirtyFlags & 0x30010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.battery2PercentageDrawable
                        viewModelBattery2PercentageDrawable1 = viewModel.getBattery2PercentageDrawable();
                    }
                    // Slot 4 now watches this drawable holder. A later set on it causes only
                    // batterPercentage2's bottom drawable to be rewritten.
                    updateRegistration(4, viewModelBattery2PercentageDrawable1);


                    if (viewModelBattery2PercentageDrawable1 != null) {
                        // read viewModel.battery2PercentageDrawable.get()
                        viewModelBattery2PercentageDrawable = viewModelBattery2PercentageDrawable1.get();
                    }
            }
            // Mask 0x30000 means listeners are re-pointed only when the view model is replaced or
            // everything is invalidated. Each listener object is created once and then given the
            // new view model as its target.
            if ((dirtyFlags & 0x30000L) != 0) {

                    // Skipped for a null view model, so both locals stay null and both buttons get
                    // a null click listener in the write phase.
                    if (viewModel != null) {
                        // read (viewModel::onReadyToInstallCancelClicked)
                        viewModelOnReadyToInstallCancelClickedAndroidViewViewOnClickListener = ((mViewModelOnReadyToInstallCancelClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnReadyToInstallCancelClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnReadyToInstallCancelClickedAndroidViewViewOnClickListener).setValue(viewModel);
                        // read (viewModel::onReadyToInstallUpdateClicked)
                        viewModelOnReadyToInstallUpdateClickedAndroidViewViewOnClickListener = ((mViewModelOnReadyToInstallUpdateClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnReadyToInstallUpdateClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnReadyToInstallUpdateClickedAndroidViewViewOnClickListener).setValue(viewModel);
                    }
            }
            // Slot 5, the bottom drawable of batterPercentage3. Same read-then-register pattern as
            // slot 4.
            if ((dirtyFlags & 0x30020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.battery3PercentageDrawable
                        viewModelBattery3PercentageDrawable1 = viewModel.getBattery3PercentageDrawable();
                    }
                    updateRegistration(5, viewModelBattery3PercentageDrawable1);


                    if (viewModelBattery3PercentageDrawable1 != null) {
                        // read viewModel.battery3PercentageDrawable.get()
                        viewModelBattery3PercentageDrawable = viewModelBattery3PercentageDrawable1.get();
                    }
            }
            // Slot 6. The title string is read here and written to otaPrepareTitle only when 0x40,
            // 0x10000 or 0x20000 is set.
            if ((dirtyFlags & 0x30040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.otaPrepareTitleText
                        viewModelOtaPrepareTitleText1 = viewModel.getOtaPrepareTitleText();
                    }
                    updateRegistration(6, viewModelOtaPrepareTitleText1);


                    if (viewModelOtaPrepareTitleText1 != null) {
                        // read viewModel.otaPrepareTitleText.get()
                        viewModelOtaPrepareTitleText = viewModelOtaPrepareTitleText1.get();
                    }
            }
            // Slot 7. The text of batterPercentage1 is refreshed independently of its visibility
            // (slot 0) and drawable (slot 13).
            if ((dirtyFlags & 0x30080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.battery1PercentageText
                        viewModelBattery1PercentageText1 = viewModel.getBattery1PercentageText();
                    }
                    updateRegistration(7, viewModelBattery1PercentageText1);


                    if (viewModelBattery1PercentageText1 != null) {
                        // read viewModel.battery1PercentageText.get()
                        viewModelBattery1PercentageText = viewModelBattery1PercentageText1.get();
                    }
            }
            // Slot 8, the description text for otaPrepareDesc.
            if ((dirtyFlags & 0x30100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.otaPrepareDescText
                        viewModelOtaPrepareDescText1 = viewModel.getOtaPrepareDescText();
                    }
                    updateRegistration(8, viewModelOtaPrepareDescText1);


                    if (viewModelOtaPrepareDescText1 != null) {
                        // read viewModel.otaPrepareDescText.get()
                        viewModelOtaPrepareDescText = viewModelOtaPrepareDescText1.get();
                    }
            }
            // Slot 9, the text of batterPercentage2.
            if ((dirtyFlags & 0x30200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.battery2PercentageText
                        viewModelBattery2PercentageText1 = viewModel.getBattery2PercentageText();
                    }
                    updateRegistration(9, viewModelBattery2PercentageText1);


                    if (viewModelBattery2PercentageText1 != null) {
                        // read viewModel.battery2PercentageText.get()
                        viewModelBattery2PercentageText = viewModelBattery2PercentageText1.get();
                    }
            }
            // Slot 10, the text of batterPercentage3.
            if ((dirtyFlags & 0x30400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.battery3PercentageText
                        viewModelBattery3PercentageText1 = viewModel.getBattery3PercentageText();
                    }
                    updateRegistration(10, viewModelBattery3PercentageText1);


                    if (viewModelBattery3PercentageText1 != null) {
                        // read viewModel.battery3PercentageText.get()
                        viewModelBattery3PercentageText = viewModelBattery3PercentageText1.get();
                    }
            }
            // Slot 11. The drawable goes to twsOutOfCaseImage through ImageViewBindingAdapter.
            if ((dirtyFlags & 0x30800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.prepareBudDrawable
                        viewModelPrepareBudDrawable1 = viewModel.getPrepareBudDrawable();
                    }
                    updateRegistration(11, viewModelPrepareBudDrawable1);


                    if (viewModelPrepareBudDrawable1 != null) {
                        // read viewModel.prepareBudDrawable.get()
                        viewModelPrepareBudDrawable = viewModelPrepareBudDrawable1.get();
                    }
            }
            // Slot 12. Visibility of batterPercentage3 follows the VISIBLE or GONE mapping used
            // for slot 0.
            if ((dirtyFlags & 0x31000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.battery3PercentageVisibility
                        viewModelBattery3PercentageVisibility1 = viewModel.getBattery3PercentageVisibility();
                    }
                    updateRegistration(12, viewModelBattery3PercentageVisibility1);


                    if((dirtyFlags & 0x31000L) != 0) {
                        if(viewModelBattery3PercentageVisibility1 != null) {
                            // read viewModel.battery3PercentageVisibility.get()
                            viewModelBattery3PercentageVisibilityGet = viewModelBattery3PercentageVisibility1.get();
                        }
                        if((dirtyFlags & 0x31000L) != 0) {
                            if(viewModelBattery3PercentageVisibilityGet) {
                                    dirtyFlags |= 0x80000L;
                            }
                            else {
                                    dirtyFlags |= 0x40000L;
                            }
                        }
                        if(viewModelBattery3PercentageVisibilityGet) {
                            viewModelBattery3PercentageVisibilityAndroidViewViewGONEViewModelBattery3PercentageVisibilityAndroidViewViewVISIBLE = android.view.View.VISIBLE;
                        }
                        else {
                            viewModelBattery3PercentageVisibilityAndroidViewViewGONEViewModelBattery3PercentageVisibilityAndroidViewViewVISIBLE = android.view.View.GONE;
                        }
                    }
            }
            // Slot 13. The bottom drawable of batterPercentage1, read from its own holder.
            if ((dirtyFlags & 0x32000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.battery1PercentageDrawable
                        viewModelBattery1PercentageDrawable1 = viewModel.getBattery1PercentageDrawable();
                    }
                    updateRegistration(13, viewModelBattery1PercentageDrawable1);


                    if (viewModelBattery1PercentageDrawable1 != null) {
                        // read viewModel.battery1PercentageDrawable.get()
                        viewModelBattery1PercentageDrawable = viewModelBattery1PercentageDrawable1.get();
                    }
            }
            // Slot 14. A true value shows the progress view and false or missing hides it with
            // GONE.
            if ((dirtyFlags & 0x34000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.otaPrepareProgress
                        viewModelOtaPrepareProgress = viewModel.getOtaPrepareProgress();
                    }
                    updateRegistration(14, viewModelOtaPrepareProgress);


                    if((dirtyFlags & 0x34000L) != 0) {
                        if(viewModelOtaPrepareProgress != null) {
                            // read viewModel.otaPrepareProgress.get()
                            viewModelOtaPrepareProgressGet = viewModelOtaPrepareProgress.get();
                        }
                        if((dirtyFlags & 0x34000L) != 0) {
                            if(viewModelOtaPrepareProgressGet) {
                                    dirtyFlags |= 0x8000000L;
                            }
                            else {
                                    dirtyFlags |= 0x4000000L;
                            }
                        }
                        if(viewModelOtaPrepareProgressGet) {
                            viewModelOtaPrepareProgressAndroidViewViewGONEViewModelOtaPrepareProgressAndroidViewViewVISIBLE = android.view.View.VISIBLE;
                        }
                        else {
                            viewModelOtaPrepareProgressAndroidViewViewGONEViewModelOtaPrepareProgressAndroidViewViewVISIBLE = android.view.View.GONE;
                        }
                    }
            }
            // Slot 15. Visibility of batterPercentage2, with the same true-to-VISIBLE,
            // otherwise-GONE rule.
            if ((dirtyFlags & 0x38000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.battery2PercentageVisibility
                        viewModelBattery2PercentageVisibility1 = viewModel.getBattery2PercentageVisibility();
                    }
                    updateRegistration(15, viewModelBattery2PercentageVisibility1);


                    if((dirtyFlags & 0x38000L) != 0) {
                        if(viewModelBattery2PercentageVisibility1 != null) {
                            // read viewModel.battery2PercentageVisibility.get()
                            viewModelBattery2PercentageVisibilityGet = viewModelBattery2PercentageVisibility1.get();
                        }
                        if((dirtyFlags & 0x38000L) != 0) {
                            if(viewModelBattery2PercentageVisibilityGet) {
                                    dirtyFlags |= 0x2000000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000000L;
                            }
                        }
                        if(viewModelBattery2PercentageVisibilityGet) {
                            viewModelBattery2PercentageVisibilityAndroidViewViewGONEViewModelBattery2PercentageVisibilityAndroidViewViewVISIBLE = android.view.View.VISIBLE;
                        }
                        else {
                            viewModelBattery2PercentageVisibilityAndroidViewViewGONEViewModelBattery2PercentageVisibilityAndroidViewViewVISIBLE = android.view.View.GONE;
                        }
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x32000L) != 0) {

            // Write phase. Each setter below uses the same mask as the read that produced its
            // value, so a view is touched only when its own holder, the view model or
            // invalidate-all changed. For example, with only 0x80 set, just setText on
            // batterPercentage1 runs.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableBottom(this.batterPercentage1, viewModelBattery1PercentageDrawable);
        }
        if ((dirtyFlags & 0x30080L) != 0) {

            // Sets the text through TextViewBindingAdapter rather than calling setText on the view
            // directly. A null string from a missing holder is passed through as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.batterPercentage1, viewModelBattery1PercentageText);
        }
        if ((dirtyFlags & 0x30001L) != 0) {

            // Applies the VISIBLE or GONE value computed for slot 0.
            this.batterPercentage1.setVisibility(viewModelBattery1PercentageVisibilityAndroidViewViewGONEViewModelBattery1PercentageVisibilityAndroidViewViewVISIBLE);
        }
        if ((dirtyFlags & 0x38000L) != 0) {

            // Each battery text view has three separate masks, so its visibility, text and
            // drawable can each change without rewriting the other two.
            this.batterPercentage2.setVisibility(viewModelBattery2PercentageVisibilityAndroidViewViewGONEViewModelBattery2PercentageVisibilityAndroidViewViewVISIBLE);
        }
        if ((dirtyFlags & 0x30200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.batterPercentage2, viewModelBattery2PercentageText);
        }
        if ((dirtyFlags & 0x30010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableBottom(this.batterPercentage2, viewModelBattery2PercentageDrawable);
        }
        if ((dirtyFlags & 0x31000L) != 0) {

            this.batterPercentage3.setVisibility(viewModelBattery3PercentageVisibilityAndroidViewViewGONEViewModelBattery3PercentageVisibilityAndroidViewViewVISIBLE);
        }
        if ((dirtyFlags & 0x30400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.batterPercentage3, viewModelBattery3PercentageText);
        }
        if ((dirtyFlags & 0x30020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableBottom(this.batterPercentage3, viewModelBattery3PercentageDrawable);
        }
        // The container's visibility is the only binding on lowBatteryContainer.
        if ((dirtyFlags & 0x30002L) != 0) {

            this.lowBatteryContainer.setVisibility(viewModelBatteryContainerVisibilityAndroidViewViewGONEViewModelBatteryContainerVisibilityAndroidViewViewVISIBLE);
        }
        if ((dirtyFlags & 0x30000L) != 0) {

            // Both buttons are re-wired together because they share mask 0x30000. A null local
            // removes any previous listener.
            this.otaPrepareCancel.setOnClickListener(viewModelOnReadyToInstallCancelClickedAndroidViewViewOnClickListener);
            // otaPrepareUpdate is also bound at 725 for its enabled state, under a separate mask,
            // so enabling it does not re-install its listener.
            this.otaPrepareUpdate.setOnClickListener(viewModelOnReadyToInstallUpdateClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x30100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.otaPrepareDesc, viewModelOtaPrepareDescText);
        }
        if ((dirtyFlags & 0x30040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.otaPrepareTitle, viewModelOtaPrepareTitleText);
        }
        if ((dirtyFlags & 0x30004L) != 0) {

            // Uses the raw boolean read in the slot 2 block. It is false when the view model or
            // holder is missing.
            this.otaPrepareUpdate.setEnabled(viewModelUpdateButtonEnableGet);
        }
        if ((dirtyFlags & 0x34000L) != 0) {

            // Shows or hides the progress view according to the slot 14 value.
            this.progress.setVisibility(viewModelOtaPrepareProgressAndroidViewViewGONEViewModelOtaPrepareProgressAndroidViewViewVISIBLE);
        }
        if ((dirtyFlags & 0x30800L) != 0) {

            // The image drawable and the image visibility (735) are written under different masks.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.twsOutOfCaseImage, viewModelPrepareBudDrawable);
        }
        if ((dirtyFlags & 0x30008L) != 0) {

            // Applies the slot 3 visibility to the same image view that received the drawable
            // above.
            this.twsOutOfCaseImage.setVisibility(viewModelPrepareBudVisibilityAndroidViewViewGONEViewModelPrepareBudVisibilityAndroidViewViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        /**
         * The view model this listener forwards to. It is set by setValue during executeBindings.
         */
        private com.quarinia.audio.ui.ota.FirmwareUpdateViewModel value;

        /**
         * Returns this only when value is non-null, so a null view model yields no listener at
         * all.
         */
        public OnClickListenerImpl1 setValue(com.quarinia.audio.ui.ota.FirmwareUpdateViewModel value) {
            this.value = value;
            // Chaining on the return value lets the caller store and install the listener in one
            // expression.
            return value == null ? null : this;
        }

        /**
         * value is non-null whenever this object was installed through executeBindings, because
         * setValue is only reached there with a non-null view model.
         */
        @Override
        public void onClick(View arg0) {
            // Passes the clicked view on unchanged to the view model's update handler.
            this.value.onReadyToInstallUpdateClicked(arg0);
        }
    }
    /**
     * Same shape as OnClickListenerImpl1, but it drives the cancel button and the cancel handler.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private com.quarinia.audio.ui.ota.FirmwareUpdateViewModel value;

        /**
         * Stores the target. A null argument returns null, so the caller installs no listener.
         */
        public OnClickListenerImpl setValue(com.quarinia.audio.ui.ota.FirmwareUpdateViewModel value) {
            this.value = value;
            // Returning this lets executeBindings cache and install the listener in one
            // expression.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to the view model's cancel handler.
            this.value.onReadyToInstallCancelClicked(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.battery1PercentageVisibility
        flag 1 (0x2L): viewModel.batteryContainerVisibility
        flag 2 (0x4L): viewModel.updateButtonEnable
        flag 3 (0x8L): viewModel.prepareBudVisibility
        flag 4 (0x10L): viewModel.battery2PercentageDrawable
        flag 5 (0x20L): viewModel.battery3PercentageDrawable
        flag 6 (0x40L): viewModel.otaPrepareTitleText
        flag 7 (0x80L): viewModel.battery1PercentageText
        flag 8 (0x100L): viewModel.otaPrepareDescText
        flag 9 (0x200L): viewModel.battery2PercentageText
        flag 10 (0x400L): viewModel.battery3PercentageText
        flag 11 (0x800L): viewModel.prepareBudDrawable
        flag 12 (0x1000L): viewModel.battery3PercentageVisibility
        flag 13 (0x2000L): viewModel.battery1PercentageDrawable
        flag 14 (0x4000L): viewModel.otaPrepareProgress
        flag 15 (0x8000L): viewModel.battery2PercentageVisibility
        flag 16 (0x10000L): viewModel
        flag 17 (0x20000L): invalidate all
        flag 18 (0x40000L): viewModel.battery3PercentageVisibility.get() ? View.VISIBLE : View.GONE
        flag 19 (0x80000L): viewModel.battery3PercentageVisibility.get() ? View.VISIBLE : View.GONE
        flag 20 (0x100000L): viewModel.batteryContainerVisibility.get() ? View.VISIBLE : View.GONE
        flag 21 (0x200000L): viewModel.batteryContainerVisibility.get() ? View.VISIBLE : View.GONE
        flag 22 (0x400000L): viewModel.prepareBudVisibility.get() ? View.VISIBLE : View.GONE
        flag 23 (0x800000L): viewModel.prepareBudVisibility.get() ? View.VISIBLE : View.GONE
        flag 24 (0x1000000L): viewModel.battery2PercentageVisibility.get() ? View.VISIBLE : View.GONE
        flag 25 (0x2000000L): viewModel.battery2PercentageVisibility.get() ? View.VISIBLE : View.GONE
        flag 26 (0x4000000L): viewModel.otaPrepareProgress.get() ? View.VISIBLE : View.GONE
        flag 27 (0x8000000L): viewModel.otaPrepareProgress.get() ? View.VISIBLE : View.GONE
        flag 28 (0x10000000L): viewModel.battery1PercentageVisibility.get() ? View.VISIBLE : View.GONE
        flag 29 (0x20000000L): viewModel.battery1PercentageVisibility.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
