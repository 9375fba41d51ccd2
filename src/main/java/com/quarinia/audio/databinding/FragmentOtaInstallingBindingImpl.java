/*
 * Pushes eight observable values from a FirmwareUpdateViewModel onto seven views of the OTA
 * installing layout: four texts, one image, a progress value and two visibilities. mapBindings
 * fills an eight-slot array, seven of those views go to the parent, and the constructor marks
 * everything dirty. Observable changes and setViewModel only OR bits into mDirtyFlags: bits 0–7
 * stand for the observable slots, 0x100 for the view model, 0x200 for a full rebind.
 * executeBindings takes the bits under the lock and recomputes only the values whose mask matches,
 * the slot's bit plus 0x300, then writes each to its view.
 */
package com.quarinia.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentOtaInstallingBindingImpl extends FragmentOtaInstallingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both null: no included layouts and no views looked up by id, so all eight slots come
        // from the layout's bound views, and each of them has its tag cleared below.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentOtaInstallingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the length of the bindings array, slots 0–7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentOtaInstallingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This 8 is the number of observable slots, matching cases 0–7 in onFieldChange; the root
        // ScrollView in slot 0 is kept here and not passed to the parent.
        super(bindingComponent, root, 8
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (android.widget.ProgressBar) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Tags are cleared once mapping is done, so the views no longer carry the layout's binding
        // markers.
        this.mboundView0.setTag(null);
        this.otaInstallingBottomGuidelineTest.setTag(null);
        this.otaInstallingBudImage.setTag(null);
        this.otaInstallingBudOrCaseUpdateProgressText.setTag(null);
        this.otaInstallingFirmwareUpdateDesc.setTag(null);
        this.otaInstallingProgress.setTag(null);
        this.otaInstallingTitleText.setTag(null);
        this.otaRebootingProgress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is in every mask in executeBindings, so this single bit makes the next
                // pass recompute all eight values; assigning instead of ORing loses nothing.
                mDirtyFlags = 0x200L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is handled, the same id setViewModel announces; other ids return
        // false.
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
            // 0x100 is in every per-value mask, so a new or null view model makes the next pass
            // reread and re-register all eight observables.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls in executeBindings: 0 bud-or-case visibility,
        // 1 install progress, 2 instruction text, 3 bud image, 4 step text, 5 reboot progress
        // visibility, 6 bottom text, 7 title text. Each handler sets bit 1 shifted left by its
        // slot, so slot 5 sets 0x20.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBudOrCaseUpdateVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelOtaInstallProgress((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelOtaInstallingInstructionText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelOtaInstallingBudImage((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 4 :
                return onChangeViewModelBudOrCaseUpdateStepsText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelOtaRebootProgressVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelOtaInstallingBottomText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelOtaInstallingTitleText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBudOrCaseUpdateVisibility(androidx.databinding.ObservableBoolean ViewModelBudOrCaseUpdateVisibility, int fieldId) {
        // Field id 0 means the observable's whole value changed; any other id is ignored and
        // returns false, so no rebind is asked for. The seven handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOtaInstallProgress(androidx.databinding.ObservableInt ViewModelOtaInstallProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOtaInstallingInstructionText(androidx.databinding.ObservableField<java.lang.String> ViewModelOtaInstallingInstructionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOtaInstallingBudImage(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelOtaInstallingBudImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBudOrCaseUpdateStepsText(androidx.databinding.ObservableField<java.lang.String> ViewModelBudOrCaseUpdateStepsText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOtaRebootProgressVisibility(androidx.databinding.ObservableBoolean ViewModelOtaRebootProgressVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOtaInstallingBottomText(androidx.databinding.ObservableField<java.lang.String> ViewModelOtaInstallingBottomText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOtaInstallingTitleText(androidx.databinding.ObservableField<java.lang.String> ViewModelOtaInstallingTitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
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
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass uses one view model even if setViewModel runs meanwhile.
        com.quarinia.audio.ui.ota.FirmwareUpdateViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelBudOrCaseUpdateVisibility = null;
        int viewModelBudOrCaseUpdateVisibilityViewVISIBLEViewGONE = 0;
        java.lang.String viewModelOtaInstallingBottomTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelOtaInstallingInstructionText = null;
        int viewModelOtaInstallProgressGet = 0;
        java.lang.String viewModelBudOrCaseUpdateStepsTextGet = null;
        java.lang.String viewModelOtaInstallingInstructionTextGet = null;
        int viewModelOtaRebootProgressVisibilityViewVISIBLEViewGONE = 0;
        boolean viewModelOtaRebootProgressVisibilityGet = false;
        androidx.databinding.ObservableBoolean viewModelOtaRebootProgressVisibility = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelOtaInstallingBottomText = null;
        java.lang.String viewModelOtaInstallingTitleTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBudOrCaseUpdateStepsText = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelOtaInstallingBudImage = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelOtaInstallingTitleText = null;
        androidx.databinding.ObservableInt viewModelOtaInstallProgress = null;
        boolean viewModelBudOrCaseUpdateVisibilityGet = false;
        android.graphics.drawable.Drawable viewModelOtaInstallingBudImageGet = null;

        // 0x3ff is bits 0–9, every bit a setter or observable sets; with none set, no getter runs.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Mask 0x301 is this value's bit 0x1 plus 0x100 for the view model and 0x200 for a
            // full rebind; every block below follows the same pattern with its own bit.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.budOrCaseUpdateVisibility
                        viewModelBudOrCaseUpdateVisibility = viewModel.getBudOrCaseUpdateVisibility();
                    }
                // Registers even a null observable, so slot 0 follows whatever object the current
                // view model holds and a replaced one stops reaching onFieldChange.
                updateRegistration(0, viewModelBudOrCaseUpdateVisibility);

                    // A missing view model or observable leaves the flag false, which hides the
                    // step text with View.GONE.
                    if (viewModelBudOrCaseUpdateVisibility != null) {
                        // read viewModel.budOrCaseUpdateVisibility.get()
                        viewModelBudOrCaseUpdateVisibilityGet = viewModelBudOrCaseUpdateVisibility.get();
                    }
                if((dirtyFlags & 0x301L) != 0) {
                    if(viewModelBudOrCaseUpdateVisibilityGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read viewModel.budOrCaseUpdateVisibility.get() ? View.VISIBLE : View.GONE
                    viewModelBudOrCaseUpdateVisibilityViewVISIBLEViewGONE = ((viewModelBudOrCaseUpdateVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Example: install progress is set to 42, so slot 1 sets bit 0x2; in the next pass
            // only 0x302 matches, get() returns 42 and setProgress(42) runs while no other view is
            // touched.
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.otaInstallProgress
                        viewModelOtaInstallProgress = viewModel.getOtaInstallProgress();
                    }
                updateRegistration(1, viewModelOtaInstallProgress);

                    // Without a view model or observable the value stays 0, so the bar is set to
                    // 0.
                    if (viewModelOtaInstallProgress != null) {
                        // read viewModel.otaInstallProgress.get()
                        viewModelOtaInstallProgressGet = viewModelOtaInstallProgress.get();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.otaInstallingInstructionText
                        viewModelOtaInstallingInstructionText = viewModel.getOtaInstallingInstructionText();
                    }
                // A null observable, like any other here, still clears the slot's earlier
                // registration.
                updateRegistration(2, viewModelOtaInstallingInstructionText);

                    if (viewModelOtaInstallingInstructionText != null) {
                        // read viewModel.otaInstallingInstructionText.get()
                        viewModelOtaInstallingInstructionTextGet = viewModelOtaInstallingInstructionText.get();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.otaInstallingBudImage
                        viewModelOtaInstallingBudImage = viewModel.getOtaInstallingBudImage();
                    }
                updateRegistration(3, viewModelOtaInstallingBudImage);

                    if (viewModelOtaInstallingBudImage != null) {
                        // read viewModel.otaInstallingBudImage.get()
                        viewModelOtaInstallingBudImageGet = viewModelOtaInstallingBudImage.get();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.budOrCaseUpdateStepsText
                        viewModelBudOrCaseUpdateStepsText = viewModel.getBudOrCaseUpdateStepsText();
                    }
                updateRegistration(4, viewModelBudOrCaseUpdateStepsText);

                    if (viewModelBudOrCaseUpdateStepsText != null) {
                        // read viewModel.budOrCaseUpdateStepsText.get()
                        viewModelBudOrCaseUpdateStepsTextGet = viewModelBudOrCaseUpdateStepsText.get();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.otaRebootProgressVisibility
                        viewModelOtaRebootProgressVisibility = viewModel.getOtaRebootProgressVisibility();
                    }
                updateRegistration(5, viewModelOtaRebootProgressVisibility);

                    // False or missing gives View.GONE for otaRebootingProgress.
                    if (viewModelOtaRebootProgressVisibility != null) {
                        // read viewModel.otaRebootProgressVisibility.get()
                        viewModelOtaRebootProgressVisibilityGet = viewModelOtaRebootProgressVisibility.get();
                    }
                if((dirtyFlags & 0x320L) != 0) {
                    if(viewModelOtaRebootProgressVisibilityGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModel.otaRebootProgressVisibility.get() ? View.VISIBLE : View.GONE
                    viewModelOtaRebootProgressVisibilityViewVISIBLEViewGONE = ((viewModelOtaRebootProgressVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.otaInstallingBottomText
                        viewModelOtaInstallingBottomText = viewModel.getOtaInstallingBottomText();
                    }
                updateRegistration(6, viewModelOtaInstallingBottomText);

                    if (viewModelOtaInstallingBottomText != null) {
                        // read viewModel.otaInstallingBottomText.get()
                        viewModelOtaInstallingBottomTextGet = viewModelOtaInstallingBottomText.get();
                    }
            }
            if ((dirtyFlags & 0x380L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.otaInstallingTitleText
                        viewModelOtaInstallingTitleText = viewModel.getOtaInstallingTitleText();
                    }
                updateRegistration(7, viewModelOtaInstallingTitleText);

                    if (viewModelOtaInstallingTitleText != null) {
                        // read viewModel.otaInstallingTitleText.get()
                        viewModelOtaInstallingTitleTextGet = viewModelOtaInstallingTitleText.get();
                    }
            }
        }
        // Each view is written under the same mask its value was computed with, so a write happens
        // only after the matching block above has read that value.
        if ((dirtyFlags & 0x340L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.otaInstallingBottomGuidelineTest, viewModelOtaInstallingBottomTextGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.otaInstallingBudImage, viewModelOtaInstallingBudImageGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.otaInstallingBudOrCaseUpdateProgressText, viewModelBudOrCaseUpdateStepsTextGet);
        }
        // This text view takes two values under separate masks, its text from 0x310 and its
        // visibility from 0x301, so either can change without the other being rewritten.
        if ((dirtyFlags & 0x301L) != 0) {

            this.otaInstallingBudOrCaseUpdateProgressText.setVisibility(viewModelBudOrCaseUpdateVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.otaInstallingFirmwareUpdateDesc, viewModelOtaInstallingInstructionTextGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // ProgressBar clamps values outside its own range, so an out-of-range progress does
            // not fail here.
            this.otaInstallingProgress.setProgress(viewModelOtaInstallProgressGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            // A null title, from no view model or an empty field, is applied as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.otaInstallingTitleText, viewModelOtaInstallingTitleTextGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // Only the visibility of otaRebootingProgress is bound; its progress value is never
            // set by this binding.
            this.otaRebootingProgress.setVisibility(viewModelOtaRebootProgressVisibilityViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.budOrCaseUpdateVisibility
        flag 1 (0x2L): viewModel.otaInstallProgress
        flag 2 (0x4L): viewModel.otaInstallingInstructionText
        flag 3 (0x8L): viewModel.otaInstallingBudImage
        flag 4 (0x10L): viewModel.budOrCaseUpdateStepsText
        flag 5 (0x20L): viewModel.otaRebootProgressVisibility
        flag 6 (0x40L): viewModel.otaInstallingBottomText
        flag 7 (0x80L): viewModel.otaInstallingTitleText
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
        flag 10 (0x400L): viewModel.budOrCaseUpdateVisibility.get() ? View.VISIBLE : View.GONE
        flag 11 (0x800L): viewModel.budOrCaseUpdateVisibility.get() ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): viewModel.otaRebootProgressVisibility.get() ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): viewModel.otaRebootProgressVisibility.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
