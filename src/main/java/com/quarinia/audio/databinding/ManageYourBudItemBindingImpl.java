/*
 * Keeps one list row's views in step with a bud view model: the serial number, icon, name and
 * color texts, and whether the serial number is shown. setViewModel and the field-change handlers
 * only set bits in mDirtyFlags under the object lock and ask for a rebind. executeBindings later
 * takes and clears those bits. It re-reads only the observables whose bits are set, re-registers
 * listeners on them and writes the values into the views. Bit 0x10 (new model) and bit 0x40 (full
 * invalidation) are part of every mask, so either one refreshes every view, while a single field
 * change touches only its own view.
 */
package com.quarinia.audio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;

public class ManageYourBudItemBindingImpl extends ManageYourBudItemBinding  {

    /**
     * Null because the layout includes no other layouts, so mapBindings gets no include
     * information.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Layout ids that mapBindings finds directly, each mapped to its slot in the bindings
        // array: bud_info_card goes to slot 5 and delete_bud to slot 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bud_info_card, 5);
        sViewsWithIds.put(R.id.delete_bud, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ManageYourBudItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for a 7-slot array of the root's views and passes it to the private
        // constructor; 7 covers slots 0 to 6, the highest index that constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ManageYourBudItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 6 as the number of local observable slots, matching the ids 0 to 5 used with
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 6
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            );
        // Clears the tags mapBindings used to find each bound view; the card and delete views,
        // found by id, are left as they are.
        this.budColor.setTag(null);
        this.budIcon.setTag(null);
        this.budName.setTag(null);
        this.budSerialNumber.setTag(null);
        // Slot 0 holds the root ConstraintLayout itself.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, so the views get values even if no
        // view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: 0x40 is part of every mask executeBindings tests, so
                // this one bit already refreshes every view and any narrower pending bits add
                // nothing.
                mDirtyFlags = 0x40L;
        }
        // Only schedules executeBindings; no view is touched during this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, even one that will refresh a single view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any id other than 2 returns false and changes nothing, so a caller setting variables by id
     * learns this layout lacks it; an object of the wrong type fails the cast with
     * ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            setViewModel((com.quarinia.audio.ui.profile.viewmodel.BudListItemPagerBindingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.quarinia.audio.ui.profile.viewmodel.BudListItemPagerBindingModel ViewModel) {
        // Slot 4 watches the model itself, so its change events arrive as onFieldChange case 4;
        // registering first drops the listener on any earlier model.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in all five read masks, so a new model re-reads every observable; for
            // example, setViewModel(null) leaves every read null or false, which clears all texts
            // and makes the serial number VISIBLE.
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding that its variable with id 2 changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and each case sets dirty bit 1 <<
        // slot (slot 3 gives 0x8); a true result makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBudSerialNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelBudIcon((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 2 :
                return onChangeViewModelIsUpdateAvailable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelBudName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModel((com.quarinia.audio.ui.profile.viewmodel.BudListItemPagerBindingModel) object, fieldId);
            case 5 :
                return onChangeViewModelBudColor((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // Unknown slots report no change, so nothing is rebound.
        return false;
    }
    // field id 0 means any property of the observable changed
    private boolean onChangeViewModelBudSerialNumber(androidx.databinding.ObservableField<java.lang.String> ViewModelBudSerialNumber, int fieldId) {
        // Only fieldId 0, a whole-value change, marks the serial number dirty; any other id
        // returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBudIcon(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelBudIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsUpdateAvailable(androidx.databinding.ObservableBoolean ViewModelIsUpdateAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBudName(androidx.databinding.ObservableField<java.lang.String> ViewModelBudName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.quarinia.audio.ui.profile.viewmodel.BudListItemPagerBindingModel ViewModel, int fieldId) {
        // Property ids other than 0 on the model itself are ignored, because its observable fields
        // are watched separately in slots 0 to 3 and 5.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBudColor(androidx.databinding.ObservableField<java.lang.String> ViewModelBudColor, int fieldId) {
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
        // Takes and clears the bits in one locked step, so a change that arrives while views are
        // being set adds fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsUpdateAvailableViewVISIBLEViewGONE = 0;
        java.lang.String viewModelBudName = null;
        android.graphics.drawable.Drawable viewModelBudIcon = null;
        java.lang.String viewModelBudSerialNumber = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBudSerialNumber1 = null;
        boolean viewModelIsUpdateAvailableGet = false;
        androidx.databinding.ObservableBoolean viewModelIsUpdateAvailable = null;
        java.lang.String viewModelBudColor = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBudName1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBudColor1 = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelBudIcon1 = null;
        // One read of mViewModel, so every block below sees the same model even if setViewModel
        // runs meanwhile.
        com.quarinia.audio.ui.profile.viewmodel.BudListItemPagerBindingModel ViewModel = mViewModel;

        // 0x7f spans bits 0 to 6; every write mask below lies inside it, so with none of these
        // bits set nothing is read or written.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x51 = 0x40 | 0x10 | 0x1: a full invalidation, a new model or a serial-number
            // change. Example: if only budName changed, dirtyFlags is 0x8, so this block is
            // skipped and only the 0x58 block runs.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.budSerialNumber
                        viewModelBudSerialNumber1 = ViewModel.getBudSerialNumber();
                    }
                    // Called even when the field is null, so the listener on a previous model's
                    // field is dropped and slot 0 follows the field the current model returns.
                    updateRegistration(0, viewModelBudSerialNumber1);


                    // With no model or no field, the text stays null and setText clears the view.
                    if (viewModelBudSerialNumber1 != null) {
                        // read ViewModel.budSerialNumber.get()
                        viewModelBudSerialNumber = viewModelBudSerialNumber1.get();
                    }
            }
            if ((dirtyFlags & 0x52L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.budIcon
                        viewModelBudIcon1 = ViewModel.getBudIcon();
                    }
                    updateRegistration(1, viewModelBudIcon1);


                    // A null drawable here clears the icon.
                    if (viewModelBudIcon1 != null) {
                        // read ViewModel.budIcon.get()
                        viewModelBudIcon = viewModelBudIcon1.get();
                    }
            }
            // 0x54 covers the update-available flag; with no model or no field,
            // viewModelIsUpdateAvailableGet stays false.
            if ((dirtyFlags & 0x54L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.isUpdateAvailable
                        viewModelIsUpdateAvailable = ViewModel.isUpdateAvailable();
                    }
                    updateRegistration(2, viewModelIsUpdateAvailable);


                    if (viewModelIsUpdateAvailable != null) {
                        // read ViewModel.isUpdateAvailable.get()
                        viewModelIsUpdateAvailableGet = viewModelIsUpdateAvailable.get();
                    }
                // The chosen branch is recorded only in the local copy: 0x100 for true, 0x80 for
                // false.
                if((dirtyFlags & 0x54L) != 0) {
                    if(viewModelIsUpdateAvailableGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read !ViewModel.isUpdateAvailable.get() ? View.VISIBLE : View.GONE
                    viewModelIsUpdateAvailableViewVISIBLEViewGONE = ((viewModelIsUpdateAvailableGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x58 = 0x40 | 0x10 | 0x8, the name field.
            if ((dirtyFlags & 0x58L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.budName
                        viewModelBudName1 = ViewModel.getBudName();
                    }
                    updateRegistration(3, viewModelBudName1);


                    if (viewModelBudName1 != null) {
                        // read ViewModel.budName.get()
                        viewModelBudName = viewModelBudName1.get();
                    }
            }
            // 0x70 = 0x40 | 0x20 | 0x10; the color field uses bit 0x20.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.budColor
                        viewModelBudColor1 = ViewModel.getBudColor();
                    }
                    updateRegistration(5, viewModelBudColor1);


                    if (viewModelBudColor1 != null) {
                        // read ViewModel.budColor.get()
                        viewModelBudColor = viewModelBudColor1.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x70L) != 0) {

            // Writes start only after all reads, and each uses the same mask as its read block, so
            // a view is set only when its inputs were re-read in this pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.budColor, viewModelBudColor);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.budIcon, viewModelBudIcon);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.budName, viewModelBudName);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.budSerialNumber, viewModelBudSerialNumber);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            // GONE when an update is available and VISIBLE otherwise. Example: isUpdateAvailable
            // true hides the serial number, while false or a null model shows it. The shared mask
            // keeps the local default 0 from being written when the flag was not re-read.
            this.budSerialNumber.setVisibility(viewModelIsUpdateAvailableViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.budSerialNumber
        flag 1 (0x2L): viewModel.budIcon
        flag 2 (0x4L): viewModel.isUpdateAvailable
        flag 3 (0x8L): viewModel.budName
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): viewModel.budColor
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.isUpdateAvailable.get() is false
        flag 8 (0x100L): viewModel.isUpdateAvailable.get() is true
    flag mapping end*/
}
