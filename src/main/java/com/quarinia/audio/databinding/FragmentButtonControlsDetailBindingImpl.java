/*
 * Concrete binding for the detail layout that shows or hides the progress view from the view
 * model's shouldShowProgress ObservableField. Setting the view model sets bit 1, a change in the
 * observed field sets bit 0, and invalidateAll sets bit 2. executeBindings takes and clears the
 * flags, re-registers the field on local slot 0 and sets the progress view's visibility. No other
 * view is updated here.
 */
package com.quarinia.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;

public class FragmentButtonControlsDetailBindingImpl extends FragmentButtonControlsDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No includes, so only the two ids below and the root are looked up.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress, 1);
        sViewsWithIds.put(R.id.press_event_list, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentButtonControlsDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, 1 the progress view and 2 the RecyclerView; the private constructor
        // casts them in the order the parent constructor expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentButtonControlsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Variable id 3 is the view model; for any other id the value is ignored and false is
        // returned.
        if (3 == variableId) {
            setViewmodel((com.quarinia.audio.ui.buttoncontrols.ButtonControlsDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable com.quarinia.audio.ui.buttoncontrols.ButtonControlsDetailViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 1 is ORed in, so bits set earlier by a field change stay pending.
            mDirtyFlags |= 0x2L;
        }
        // Id 3 matches the id accepted in setVariable.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is whatever ObservableField was last registered in
                // executeBindings.
                return onChangeViewmodelShouldShowProgress((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelShouldShowProgress(androidx.databinding.ObservableField<java.lang.Boolean> ViewmodelShouldShowProgress, int fieldId) {
        // Only fieldId 0, the value changing, sets bit 0 and asks for a rebind.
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
            // Copies and clears under the lock, so changes arriving during this pass set fresh
            // bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quarinia.audio.ui.buttoncontrols.ButtonControlsDetailViewModel viewmodel = mViewmodel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewmodelShouldShowProgress = null;
        boolean javaLangBooleanFalseViewmodelShouldShowProgress = false;
        int viewmodelShouldShowProgressViewVISIBLEViewGONE = 0;

        // Mask 0x7 covers bits 0 to 2: a field change, a new view model or a full invalidate.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.shouldShowProgress
                    viewmodelShouldShowProgress = viewmodel.getShouldShowProgress();
                }
                // Moves local field 0's listener to the current field, dropping the old one; with
                // a null field, observation stops.
                updateRegistration(0, viewmodelShouldShowProgress);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.shouldShowProgress.get())
                javaLangBooleanFalseViewmodelShouldShowProgress = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelShouldShowProgress != null ? viewmodelShouldShowProgress.get() : null);

                if(javaLangBooleanFalseViewmodelShouldShowProgress) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }

                // For example, a field holding true gives View.VISIBLE; false or null gives
                // View.GONE, which also frees the view's layout space.
                viewmodelShouldShowProgressViewVISIBLEViewGONE = javaLangBooleanFalseViewmodelShouldShowProgress ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.progress.setVisibility(viewmodelShouldShowProgressViewVISIBLEViewGONE);
        }
    }
    /**
     * All bits set at start; the constructor's invalidateAll then replaces this with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.shouldShowProgress
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): null
        flag 3 (0x8L): safeUnbox(viewmodel.shouldShowProgress.get()) ? View.VISIBLE : View.GONE (false)
        flag 4 (0x10L): safeUnbox(viewmodel.shouldShowProgress.get()) ? View.VISIBLE : View.GONE (true)
    flag mapping end*/
}
