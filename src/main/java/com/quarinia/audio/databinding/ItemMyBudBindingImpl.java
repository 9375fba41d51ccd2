/*
 * Binds one bud list row to a BudItemModel, copying the model's observable name, distance, icon,
 * update time and primary-selection flag into the row's text views, image view and chevron
 * visibility. setViewModel and the per-field change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later copies and clears those bits under the object's lock and
 * refreshes just the views whose bits were set. Each observable is re-registered under a local
 * field id (0 to 4, with 5 for the model itself) whenever it is re-read, so that onFieldChange can
 * map a notification back to its bit.
 */
package com.quarinia.audio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinia.audio.R;

/**
 * View updates are driven by bits in mDirtyFlags: bits 0 to 4 stand for the five model
 * observables, bit 5 for the model reference and bit 6 for a full refresh, and a view is rewritten
 * only when one of its bits is set.
 */
public class ItemMyBudBindingImpl extends ItemMyBudBinding {

    /**
     * There are no included layouts, so mapBindings resolves views from this layout alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of the card view and the inner layout to slots 6 and 7 of the bindings array;
     * these views carry no binding expressions, so they are found by id rather than among slots 0
     * to 5.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bud_card_view, 6);
        sViewsWithIds.put(R.id.bud_layout, 7);
    }

    public ItemMyBudBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, covering the slots 0 to 7 that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemMyBudBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // 6 is the count of observable slots, matching the local field ids 0 to 5 handled in
        // onFieldChange; slot 0 is the root layout and slots 6 and 7 are the id-only views.
        super(bindingComponent, root, 6
                , (androidx.cardview.widget.CardView) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (com.google.android.material.textview.MaterialTextView) bindings[3]
                , (com.google.android.material.textview.MaterialTextView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.google.android.material.textview.MaterialTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        );
        // Clears the tag of each view that carries a binding once the array is built; the card
        // view and inner layout, found by id, are left as they are.
        this.budIcon.setTag(null);
        this.budLocUpdateTime.setTag(null);
        this.budName.setTag(null);
        this.budRootLayout.setTag(null);
        this.distanceMeasurement.setTag(null);
        this.rightChevron.setTag(null);
        // Links this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Marks the whole row dirty so that the first executeBindings fills every view, even
        // before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every view mask (0x61, 0x62, 0x64, 0x68, 0x70), so this single bit
            // makes the next pass re-read and rewrite all five views.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than the model's leaves the binding untouched and returns false, so the
        // caller knows the variable was not taken.
        boolean variableSet = true;
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            setViewModel((com.quarinia.audio.ui.fmb.BudItemModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quarinia.audio.ui.fmb.BudItemModel ViewModel) {
        // Moves the listener in slot 5 from the previous model to the new one, so changes on the
        // old model no longer reach onFieldChange; passing null just clears the slot.
        updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in every view mask, so swapping the model refreshes all five views on
            // the next pass.
            mDirtyFlags |= 0x20L;
        }
        // Tells observers of this binding that variable 2 changed, then schedules executeBindings
        // instead of running it immediately.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration, so the case picks which
        // observable fired. For example, a set on the name field arrives as slot 3, sets bit 0x8
        // and returns true, asking for a rebind that rewrites only the name view.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsPrimarySelection((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelBudDistance((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelBudIcon((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 3 :
                return onChangeViewModelBudName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelBudUpdateTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModel((com.quarinia.audio.ui.fmb.BudItemModel) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to fieldId 0, the id reported when the whole value is set; any other id returns
     * false and schedules nothing. The four handlers that follow apply the same rule to their own
     * bits.
     */
    private boolean onChangeViewModelIsPrimarySelection(androidx.databinding.ObservableBoolean ViewModelIsPrimarySelection, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelBudDistance(androidx.databinding.ObservableField<java.lang.String> ViewModelBudDistance, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelBudIcon(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelBudIcon, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelBudName(androidx.databinding.ObservableField<java.lang.String> ViewModelBudName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelBudUpdateTime(androidx.databinding.ObservableField<java.lang.String> ViewModelBudUpdateTime, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * For the model itself, fieldId 0 means any property may have changed, so bit 0x20 refreshes
     * all views; other property ids are ignored.
     */
    private boolean onChangeViewModel(com.quarinia.audio.ui.fmb.BudItemModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and clears them under the lock, so a change that arrives while views
        // are being written sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBudDistanceGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBudDistance = null;
        int viewModelIsPrimarySelectionViewVISIBLEViewGONE = 0;
        // Reading the model once keeps every view in this pass on the same instance.
        com.quarinia.audio.ui.fmb.BudItemModel viewModel = mViewModel;
        java.lang.String viewModelBudUpdateTimeGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBudUpdateTime = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBudName = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelBudIcon = null;
        java.lang.String viewModelBudNameGet = null;
        android.graphics.drawable.Drawable viewModelBudIconGet = null;
        androidx.databinding.ObservableBoolean viewModelIsPrimarySelection = null;
        boolean viewModelIsPrimarySelectionBoolean = false;

        // 0x7f covers bits 0 to 6; when none of them is set, no value is read here.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x61 is the primary-selection bit plus the model and full-refresh bits.
            if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isPrimarySelection
                    viewModelIsPrimarySelection = viewModel.isPrimarySelection();
                }
                // Registering even when the observable is null re-points or clears slot 0, so an
                // observable that has been replaced stops notifying this row.
                updateRegistration(0, viewModelIsPrimarySelection);


                // With no model or no observable the flag stays false, so the chevron ends up
                // hidden.
                if (viewModelIsPrimarySelection != null) {
                    // read viewModel.isPrimarySelection.get()
                    viewModelIsPrimarySelectionBoolean = viewModelIsPrimarySelection.get();
                }
            }
            if((dirtyFlags & 0x61L) != 0) {
                if(viewModelIsPrimarySelectionBoolean) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // For example, true gives View.VISIBLE, while false gives View.GONE, which also
                // removes the chevron from the layout.
                if((dirtyFlags & 0x61L) != 0) {

                        // read viewModel.isPrimarySelection.get() ? View.VISIBLE : View.GONE
                        viewModelIsPrimarySelectionViewVISIBLEViewGONE = ((viewModelIsPrimarySelectionBoolean) ? (View.VISIBLE) : (View.GONE));
                }
                // 0x62 is the distance bit plus the model and full-refresh bits; the same read,
                // register and get steps repeat below for each remaining field, each with its own
                // slot and bit.
                if ((dirtyFlags & 0x62L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.budDistance
                            viewModelBudDistance = viewModel.getBudDistance();
                        }
                        // Slot 1 follows the distance observable; a null model leaves the distance
                        // text null.
                        updateRegistration(1, viewModelBudDistance);


                        if (viewModelBudDistance != null) {
                            // read viewModel.budDistance.get()
                            viewModelBudDistanceGet = viewModelBudDistance.get();
                        }
                }
                // 0x64 is the icon bit 0x4 plus the model and full-refresh bits; the icon
                // observable is registered in slot 2.
                if ((dirtyFlags & 0x64L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.budIcon
                            viewModelBudIcon = viewModel.getBudIcon();
                        }
                        updateRegistration(2, viewModelBudIcon);


                        if (viewModelBudIcon != null) {
                            // read viewModel.budIcon.get()
                            viewModelBudIconGet = viewModelBudIcon.get();
                        }
                }
                // 0x68 is the name bit 0x8 plus the model and full-refresh bits; the name
                // observable is registered in slot 3.
                if ((dirtyFlags & 0x68L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.budName
                            viewModelBudName = viewModel.getBudName();
                        }
                        updateRegistration(3, viewModelBudName);


                        if (viewModelBudName != null) {
                            // read viewModel.budName.get()
                            viewModelBudNameGet = viewModelBudName.get();
                        }
                }
                // 0x70 is the update-time bit 0x10 plus the model and full-refresh bits; the
                // update-time observable is registered in slot 4.
                if ((dirtyFlags & 0x70L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.budUpdateTime
                            viewModelBudUpdateTime = viewModel.getBudUpdateTime();
                        }
                        updateRegistration(4, viewModelBudUpdateTime);


                        if (viewModelBudUpdateTime != null) {
                            // read viewModel.budUpdateTime.get()
                            viewModelBudUpdateTimeGet = viewModelBudUpdateTime.get();
                        }
                }
        }
        // Views are written under the same masks used to read their values, so a view is set only
        // when its value was computed in this pass; a missing model passes null, which clears the
        // image.
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.budIcon, viewModelBudIconGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // A null string, from a missing model or field, clears the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.budLocUpdateTime, viewModelBudUpdateTimeGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.budName, viewModelBudNameGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.distanceMeasurement, viewModelBudDistanceGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Applies the VISIBLE or GONE value derived above; the chevron is the only view whose
            // visibility this binding controls.
            this.rightChevron.setVisibility(viewModelIsPrimarySelectionViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isPrimarySelection
        flag 1 (0x2L): viewModel.budDistance
        flag 2 (0x4L): viewModel.budIcon
        flag 3 (0x8L): viewModel.budName
        flag 4 (0x10L): viewModel.budUpdateTime
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.isPrimarySelection ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.isPrimarySelection ? View.VISIBLE : View.GONE
    flag mapping end*/
}
