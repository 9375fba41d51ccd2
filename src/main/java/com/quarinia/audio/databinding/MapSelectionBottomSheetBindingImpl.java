/*
 * Drives the bud selection bottom sheet from a BudSelectionBottomSheetModel: it fills the title
 * and three action texts, shows or hides the second and third actions, and forwards taps on the
 * three actions and cancel to the model. Change notices from the model and its observables only
 * set bits in mDirtyFlags under the object lock and request a rebind. executeBindings takes and
 * clears those bits, re-reads just the flagged observables, re-registers listeners on them and
 * writes the results to the views. Click listeners are created once in the constructor and
 * attached when bit 0x40 is set. They read mViewModel at tap time, so replacing the model needs no
 * new listeners.
 */
package com.quarinia.audio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;

/**
 * Acts as the Listener for all four click wrappers, so every tap comes back to
 * _internalCallbackOnClick.
 */
public class MapSelectionBottomSheetBindingImpl extends MapSelectionBottomSheetBinding implements com.quarinia.audio.generated.callback.OnClickListener.Listener {

    /**
     * Null because the sheet's layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only bud_selection is found by its id, into slot 6; slots 0 to 5 are filled by
        // mapBindings from the layout's bound views.
        sViewsWithIds.put(R.id.bud_selection, 6);
    }

    public MapSelectionBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots cover indices 0 to 6, all read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MapSelectionBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the parent constructor's parameter order: 0 is the root
        // bottomSheetBudSelection, 6 budSelection, 2, 4 and 3 the first, third and second actions,
        // 1 the title and 5 cancel. 6 is the number of observable slots, 0 to 5.
        super(bindingComponent, root, 6
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            );
        // Clears the binding tags of the six views found by tag; budSelection, found by id, keeps
        // its tag.
        this.bottomSheetBudSelection.setTag(null);
        this.budSelectionAction.setTag(null);
        this.budSelectionActionThree.setTag(null);
        this.budSelectionActionTwo.setTag(null);
        this.budSelectionTitle.setTag(null);
        this.cancel.setTag(null);
        // Links this binding to the root view.
        setRootTag(root);
        // listeners
        mCallback33 = new com.quarinia.audio.generated.callback.OnClickListener(this, 3);
        // Each wrapper gets this binding and an id from 1 to 4, and that id is the sourceId
        // _internalCallbackOnClick switches on, so changing an id here means changing its case
        // too.
        mCallback34 = new com.quarinia.audio.generated.callback.OnClickListener(this, 4);
        mCallback32 = new com.quarinia.audio.generated.callback.OnClickListener(this, 2);
        mCallback31 = new com.quarinia.audio.generated.callback.OnClickListener(this, 1);
        // The first pass starts with bit 0x40, the only bit that attaches the four click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x40, which every read and write mask includes,
                // so the next pass refreshes all texts, both visibilities and the listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit waits for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any other id, leaving the binding unchanged, so callers setting variables
     * by id can tell the layout lacks that variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            setViewModel((com.quarinia.audio.ui.fmb.BudSelectionBottomSheetModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.quarinia.audio.ui.fmb.BudSelectionBottomSheetModel ViewModel) {
        // Slot 4 watches the model itself; updating the registration before storing drops the
        // listener on any earlier model.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in all five read masks, so every observable is re-read; with a null model
            // all texts clear and the second and third actions become GONE.
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding that its variable with id 2 changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot passed to updateRegistration maps to one handler: 0 second action text, 1
        // title, 2 third action text, 3 secondary-option flag, 4 the model, 5 first action text;
        // each handler sets bit 1 << slot.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBudSelectionActionTwo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSelectionTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelBudSelectionActionThree((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelShouldShowSecondaryOption((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModel((com.quarinia.audio.ui.fmb.BudSelectionBottomSheetModel) object, fieldId);
            case 5 :
                return onChangeViewModelBudSelectionActionOne((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // Unknown slots report no change and cause no rebind.
        return false;
    }
    // field id 0 means any property of the observable changed
    private boolean onChangeViewModelBudSelectionActionTwo(androidx.databinding.ObservableField<java.lang.String> ViewModelBudSelectionActionTwo, int fieldId) {
        // Only the whole-value id 0 marks the second action text dirty; returning true lets the
        // base class schedule the rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectionTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelSelectionTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBudSelectionActionThree(androidx.databinding.ObservableField<java.lang.String> ViewModelBudSelectionActionThree, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShouldShowSecondaryOption(androidx.databinding.ObservableBoolean ViewModelShouldShowSecondaryOption, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.quarinia.audio.ui.fmb.BudSelectionBottomSheetModel ViewModel, int fieldId) {
        // Model property ids other than 0 are ignored here, since the fields the model exposes are
        // watched in their own slots.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBudSelectionActionOne(androidx.databinding.ObservableField<java.lang.String> ViewModelBudSelectionActionOne, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock, so a change that arrives during this
        // pass sets bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBudSelectionActionTwo = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBudSelectionActionTwo1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBudSelectionActionThree1 = null;
        java.lang.String viewModelSelectionTitle = null;
        int viewModelShouldShowSecondaryOptionViewVISIBLEViewGONE = 0;
        boolean viewModelShouldShowSecondaryOptionGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelBudSelectionActionOne1 = null;
        java.lang.String viewModelBudSelectionActionThreeGet = null;
        androidx.databinding.ObservableBoolean viewModelShouldShowSecondaryOption = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSelectionTitle1 = null;
        java.lang.String viewModelBudSelectionActionOneGet = null;
        // A single read of mViewModel keeps every block on the same model if setViewModel runs
        // concurrently.
        com.quarinia.audio.ui.fmb.BudSelectionBottomSheetModel ViewModel = mViewModel;

        // 0x7f spans bits 0 to 6; every write mask below lies within it, so when none is set
        // nothing is read or written.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x51 = 0x40 | 0x10 | 0x1. Example: a change to selectionTitle alone gives 0x2, so
            // only the 0x52 block reads and only the title is rewritten.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.budSelectionActionTwo
                        viewModelBudSelectionActionTwo1 = ViewModel.getBudSelectionActionTwo();
                    }
                    // Re-registered on every pass, even with null, so slot 0 follows whatever
                    // field the current model returns.
                    updateRegistration(0, viewModelBudSelectionActionTwo1);


                    if (viewModelBudSelectionActionTwo1 != null) {
                        // read ViewModel.budSelectionActionTwo.get()
                        viewModelBudSelectionActionTwo = viewModelBudSelectionActionTwo1.get();
                    }
            }
            if ((dirtyFlags & 0x52L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.selectionTitle
                        viewModelSelectionTitle1 = ViewModel.getSelectionTitle();
                    }
                    updateRegistration(1, viewModelSelectionTitle1);


                    if (viewModelSelectionTitle1 != null) {
                        // read ViewModel.selectionTitle.get()
                        viewModelSelectionTitle = viewModelSelectionTitle1.get();
                    }
            }
            // 0x54 reads the third action text from slot 2.
            if ((dirtyFlags & 0x54L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.budSelectionActionThree
                        viewModelBudSelectionActionThree1 = ViewModel.getBudSelectionActionThree();
                    }
                    updateRegistration(2, viewModelBudSelectionActionThree1);


                    if (viewModelBudSelectionActionThree1 != null) {
                        // read ViewModel.budSelectionActionThree.get()
                        viewModelBudSelectionActionThreeGet = viewModelBudSelectionActionThree1.get();
                    }
            }
            // 0x58 reads shouldShowSecondaryOption; without a model or field the flag stays false.
            if ((dirtyFlags & 0x58L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.shouldShowSecondaryOption
                        viewModelShouldShowSecondaryOption = ViewModel.getShouldShowSecondaryOption();
                    }
                    updateRegistration(3, viewModelShouldShowSecondaryOption);


                    if (viewModelShouldShowSecondaryOption != null) {
                        // read ViewModel.shouldShowSecondaryOption.get()
                        viewModelShouldShowSecondaryOptionGet = viewModelShouldShowSecondaryOption.get();
                    }
                // The branch taken is recorded only in the local bits, 0x100 for true and 0x80 for
                // false.
                if((dirtyFlags & 0x58L) != 0) {
                    if(viewModelShouldShowSecondaryOptionGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read ViewModel.shouldShowSecondaryOption.get() ? View.VISIBLE : View.GONE
                    viewModelShouldShowSecondaryOptionViewVISIBLEViewGONE = ((viewModelShouldShowSecondaryOptionGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x70 reads the first action text, which sits in slot 5 with bit 0x20.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.budSelectionActionOne
                        viewModelBudSelectionActionOne1 = ViewModel.getBudSelectionActionOne();
                    }
                    updateRegistration(5, viewModelBudSelectionActionOne1);


                    if (viewModelBudSelectionActionOne1 != null) {
                        // read ViewModel.budSelectionActionOne.get()
                        viewModelBudSelectionActionOneGet = viewModelBudSelectionActionOne1.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x40L) != 0) {

            // Attached only on a full invalidation (0x40): a model change needs no new listeners,
            // because each listener reads mViewModel when tapped.
            this.budSelectionAction.setOnClickListener(mCallback31);
            this.budSelectionActionThree.setOnClickListener(mCallback33);
            this.budSelectionActionTwo.setOnClickListener(mCallback32);
            this.cancel.setOnClickListener(mCallback34);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // The first action view shows the model's budSelectionActionOne text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.budSelectionAction, viewModelBudSelectionActionOneGet);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.budSelectionActionThree, viewModelBudSelectionActionThreeGet);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            // Both the second and third actions share one visibility: VISIBLE when
            // shouldShowSecondaryOption is true, and GONE when it is false or there is no model.
            // This class changes the visibility of no other view.
            this.budSelectionActionThree.setVisibility(viewModelShouldShowSecondaryOptionViewVISIBLEViewGONE);
            this.budSelectionActionTwo.setVisibility(viewModelShouldShowSecondaryOptionViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.budSelectionActionTwo, viewModelBudSelectionActionTwo);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.budSelectionTitle, viewModelSelectionTitle);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback33;
    /**
     * Final and created once, so the same listener objects are reattached on each full
     * invalidation.
     */
    private final android.view.View.OnClickListener mCallback34;
    private final android.view.View.OnClickListener mCallback32;
    private final android.view.View.OnClickListener mCallback31;
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each wrapper got in the constructor: 1 first action, 2 second, 3
        // third, 4 cancel; any other id does nothing.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.quarinia.audio.ui.fmb.BudSelectionBottomSheetModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // A tap made while no model is set is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Tap on budSelectionActionThree, wired to mCallback33.
                    viewModel.performBudActionThree();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.quarinia.audio.ui.fmb.BudSelectionBottomSheetModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Tap on cancel, passed to the model's dismissSheet.
                    viewModel.dismissSheet();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.quarinia.audio.ui.fmb.BudSelectionBottomSheetModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Tap on budSelectionActionTwo, wired to mCallback32.
                    viewModel.performBudActionTwo();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.quarinia.audio.ui.fmb.BudSelectionBottomSheetModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Tap on the first action view, budSelectionAction, wired to mCallback31.
                    viewModel.performBudActionOne();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.budSelectionActionTwo
        flag 1 (0x2L): viewModel.selectionTitle
        flag 2 (0x4L): viewModel.budSelectionActionThree
        flag 3 (0x8L): viewModel.shouldShowSecondaryOption
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): viewModel.budSelectionActionOne
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.shouldShowSecondaryOption.get() is false
        flag 8 (0x100L): viewModel.shouldShowSecondaryOption.get() is true
    flag mapping end*/
}
