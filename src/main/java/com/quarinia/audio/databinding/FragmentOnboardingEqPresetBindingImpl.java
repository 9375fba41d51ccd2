/*
 * Binds an EQPresetViewModel to the onboarding EQ preset layout, where only the bud icon image
 * depends on data. setViewModel, invalidateAll and a change to the view model's budIcon observable
 * each set a bit in mDirtyFlags under a lock on this binding and schedule a rebind.
 * executeBindings takes and clears those bits. If any bit is set, it re-reads budIcon, moves the
 * observable registration to it and puts its drawable on eqPresetBudIcon.
 */
package com.quarinia.audio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;

public class FragmentOnboardingEqPresetBindingImpl extends FragmentOnboardingEqPresetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 4 are found by id. Slots 0 and 1, the root and the bud icon, are found by
        // their binding tags.
        sViewsWithIds.put(R.id.eq_preset_title, 2);
        sViewsWithIds.put(R.id.eq_pager, 3);
        sViewsWithIds.put(R.id.eq_desc, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentOnboardingEqPresetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentOnboardingEqPresetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, id 0, is tracked: the view model's budIcon.
        super(bindingComponent, root, 1
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.quarinia.audio.ui.views.DiscoverPresetsSectionViewGroup) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        // The bud icon's binding tag is cleared because that view is now held in a field.
        this.eqPresetBudIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 2 marks a full refresh. Any set bit passes the 0x7 mask in executeBindings.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the view model variable. Any other id returns false, and nothing is stored.
        if (2 == variableId) {
            setViewModel((com.quarinia.audio.ui.onboarding.EQPresetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.quarinia.audio.ui.onboarding.EQPresetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 1 makes the next bind read budIcon from the new view model and register on it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the budIcon observable registered in executeBindings.
                return onChangeViewModelBudIcon((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBudIcon(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelBudIcon, int fieldId) {
        // fieldId 0 means the whole value of the ObservableField changed. Returning true asks the
        // base class for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelBudIcon = null;
        com.quarinia.audio.ui.onboarding.EQPresetViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable viewModelBudIconGet = null;

        // 0x7 covers all three flags, so every dirty cause re-reads budIcon. Example: a budIcon
        // set call gives 0x1 & 0x7 = 0x1, so the block runs.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.budIcon
                    viewModelBudIcon = viewModel.getBudIcon();
                }
                // This registers on the current observable, replacing any earlier registration.
                // With a null view model, the value passed is null, and nothing is registered.
                updateRegistration(0, viewModelBudIcon);


                // When either the view model or budIcon is null, the drawable stays null, and the
                // image is cleared.
                if (viewModelBudIcon != null) {
                    // read viewModel.budIcon.get()
                    viewModelBudIconGet = viewModelBudIcon.get();
                }
        }
        // The mask is the same as above, so the image is set on every bind that read a value.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.eqPresetBudIcon, viewModelBudIconGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.budIcon
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
