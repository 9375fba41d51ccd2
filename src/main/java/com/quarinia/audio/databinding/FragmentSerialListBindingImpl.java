/*
 * Binds a serial-number screen to a SerialNumberViewModel. Five string observables become text in
 * text views, and four boolean observables become VISIBLE or GONE on layouts. The view model and
 * each of its observables take one listener slot, 0–9. A change in any of them sets one bit in
 * mDirtyFlags through onFieldChange and asks for a rebind. executeBindings then takes and clears
 * those bits under the object lock, rereads only the properties whose mask overlaps them, and
 * writes only the matching views; bits 0x100 (view model replaced) and 0x400 (invalidateAll) are
 * in every mask, so either one forces a full refresh.
 */
package com.quarinia.audio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinia.audio.R;

/**
 * The concrete binding for the serial list layout; views come from the superclass fields plus two
 * root-level layouts held here.
 */
public class FragmentSerialListBindingImpl extends FragmentSerialListBinding {

    /**
     * No included layouts are bound in this layout, so mapBindings gets null for includes.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have ids but no binding expressions; each id maps to a fixed slot in the
        // bindings array, 10–17, after the ten bound views in slots 0–9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.left_serial_layout, 10);
        sViewsWithIds.put(R.id.left_copy, 11);
        sViewsWithIds.put(R.id.right_serial_number, 12);
        sViewsWithIds.put(R.id.right_copy, 13);
        sViewsWithIds.put(R.id.case_serial_number, 14);
        sViewsWithIds.put(R.id.case_copy, 15);
        sViewsWithIds.put(R.id.copy_all_text, 16);
        sViewsWithIds.put(R.id.copy_all, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Inner ConstraintLayout taken from slot 2; its visibility follows
     * leftBudSerialNumberVisibility.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;

    public FragmentSerialListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and fills an 18-entry array: slots 0–9 for views
        // tagged for binding, and slots 10–17 for the ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentSerialListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of observable listener slots, one per localFieldId handled in
        // onFieldChange; the casts take each view out of its array slot in the order the
        // superclass constructor lists its parameters.
        super(bindingComponent, root, 10
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[14]
            , (com.google.android.material.textview.MaterialTextView) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[16]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            );
        // Clears the tags that identified the bound views during mapBindings, now that the views
        // are held in fields.
        this.budName.setTag(null);
        this.caseSerial.setTag(null);
        this.caseSerialLayout.setTag(null);
        this.copyAllLayout.setTag(null);
        this.lefSerial.setTag(null);
        this.leftSerialNumber.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.rightSerial.setTag(null);
        this.rightSerialLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view, even before a view
        // model is set; with no view model, all text is null and all four layouts go GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x400 alone is enough, because every branch mask in
                // executeBindings contains it.
                mDirtyFlags = 0x400L;
        }
        // Defers the work to executeBindings instead of writing views here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit is a change that executeBindings has not yet applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the only variable this layout accepts; any other id leaves the state untouched
        // and returns false, so the caller can tell the variable was not known here.
        if (2 == variableId) {
            setViewModel((com.quarinia.audio.ui.profile.viewmodel.SerialNumberViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.quarinia.audio.ui.profile.viewmodel.SerialNumberViewModel ViewModel) {
        // Moves listener slot 8 from the old view model to the new one, so onFieldChange case 8
        // only reports the current object; a null view model just removes the listener.
        updateRegistration(8, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x100 is part of every property mask, so the next pass rereads all nine observables
            // from the new view model and re-registers their listeners.
            mDirtyFlags |= 0x100L;
        }
        // Announces that this binding's viewModel property changed, using the same id 2 that
        // setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in setViewModel or
        // executeBindings, and each case casts to the type registered there; returning true makes
        // the caller request a rebind, while an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLeftSerial((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelBudName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCaseSerial((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelRightSerialVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelRightSerial((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelCopyAllSerialVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelLeftBudSerialNumberVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelLeftSerialTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModel((com.quarinia.audio.ui.profile.viewmodel.SerialNumberViewModel) object, fieldId);
            case 9 :
                return onChangeViewModelCaseSerialVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLeftSerial(androidx.databinding.ObservableField<java.lang.String> ViewModelLeftSerial, int fieldId) {
        // fieldId 0 is the whole-value notification an ObservableField sends on set(), so only
        // that sets bit 0x1; any other field id returns false and changes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBudName(androidx.databinding.ObservableField<java.lang.String> ViewModelBudName, int fieldId) {
        // Same rule for slot 1: bit 0x2 reaches only the budName text write.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCaseSerial(androidx.databinding.ObservableField<java.lang.String> ViewModelCaseSerial, int fieldId) {
        // Bit 0x4 reaches only the caseSerial text write.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightSerialVisibility(androidx.databinding.ObservableBoolean ViewModelRightSerialVisibility, int fieldId) {
        // ObservableBoolean also notifies with fieldId 0 on set(); bit 0x8 reaches only the
        // rightSerialLayout visibility write.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightSerial(androidx.databinding.ObservableField<java.lang.String> ViewModelRightSerial, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCopyAllSerialVisibility(androidx.databinding.ObservableBoolean ViewModelCopyAllSerialVisibility, int fieldId) {
        // Bit 0x20 reaches only the copyAllLayout visibility write.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLeftBudSerialNumberVisibility(androidx.databinding.ObservableBoolean ViewModelLeftBudSerialNumberVisibility, int fieldId) {
        // Bit 0x40 reaches only the mboundView2 visibility write.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLeftSerialTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelLeftSerialTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.quarinia.audio.ui.profile.viewmodel.SerialNumberViewModel ViewModel, int fieldId) {
        // Only a whole-object notification (fieldId 0) from the view model sets 0x100, which
        // rereads every observable; a notification for a single property id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCaseSerialVisibility(androidx.databinding.ObservableBoolean ViewModelCaseSerialVisibility, int fieldId) {
        // The case-visibility observable uses slot 9 and bit 0x200, because slot 8 and bit 0x100
        // belong to the view model itself.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and zeroed under the same lock the setters use, so a change that
        // lands while the views are being written sets fresh bits and leads to another pass
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLeftSerialGet = null;
        java.lang.String viewModelBudNameGet = null;
        java.lang.String viewModelCaseSerialGet = null;
        boolean viewModelRightSerialVisibilityGet = false;
        int viewModelRightSerialVisibilityViewVISIBLEViewGONE = 0;
        java.lang.String viewModelRightSerialGet = null;
        boolean viewModelCopyAllSerialVisibilityGet = false;
        int viewModelCopyAllSerialVisibilityViewVISIBLEViewGONE = 0;
        boolean viewModelLeftBudSerialNumberVisibilityGet = false;
        // The field is read once, so every branch in this pass works from the same view model
        // object.
        com.quarinia.audio.ui.profile.viewmodel.SerialNumberViewModel viewModel = mViewModel;
        java.lang.String viewModelLeftSerialTitleGet = null;
        int viewModelLeftBudSerialNumberVisibilityViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelLeftSerial = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBudName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCaseSerial = null;
        androidx.databinding.ObservableBoolean viewModelRightSerialVisibility = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRightSerial = null;
        androidx.databinding.ObservableBoolean viewModelCopyAllSerialVisibility = null;
        boolean viewModelCaseSerialVisibilityGet = false;
        androidx.databinding.ObservableBoolean viewModelLeftBudSerialNumberVisibility = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLeftSerialTitle = null;
        int viewModelCaseSerialVisibilityViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelCaseSerialVisibility = null;

        // 0x7ff covers bits 0–10; with none of them set, nothing is read and every view write
        // below also fails its test.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Each mask is the property's own bit plus 0x100 and 0x400; for example 0x501 = 0x400
            // | 0x100 | 0x1, so leftSerial is reread after invalidateAll, after a new view model,
            // or after a set() on leftSerial itself.
            if ((dirtyFlags & 0x501L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.leftSerial
                        viewModelLeftSerial = viewModel.getLeftSerial();
                    }
                    // Registering on every pass keeps slot 0 on whatever field the current view
                    // model returns; a null view model leaves the field null, which removes the
                    // listener and leaves the text null.
                    updateRegistration(0, viewModelLeftSerial);


                    if (viewModelLeftSerial != null) {
                        // read viewModel.leftSerial.get()
                        viewModelLeftSerialGet = viewModelLeftSerial.get();
                    }
            }
            // 0x502: budName is reread for its own bit 0x2, a new view model, or invalidateAll.
            if ((dirtyFlags & 0x502L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.budName
                        viewModelBudName = viewModel.getBudName();
                    }
                    updateRegistration(1, viewModelBudName);


                    if (viewModelBudName != null) {
                        // read viewModel.budName.get()
                        viewModelBudNameGet = viewModelBudName.get();
                    }
            }
            if ((dirtyFlags & 0x504L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.caseSerial
                        viewModelCaseSerial = viewModel.getCaseSerial();
                    }
                    updateRegistration(2, viewModelCaseSerial);


                    if (viewModelCaseSerial != null) {
                        // read viewModel.caseSerial.get()
                        viewModelCaseSerialGet = viewModelCaseSerial.get();
                    }
            }
            // For a visibility, true gives VISIBLE; false, or a missing view model or observable,
            // leaves the boolean false and gives GONE.
            if ((dirtyFlags & 0x508L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rightSerialVisibility
                        viewModelRightSerialVisibility = viewModel.getRightSerialVisibility();
                    }
                    updateRegistration(3, viewModelRightSerialVisibility);


                    if (viewModelRightSerialVisibility != null) {
                        // read viewModel.rightSerialVisibility.get()
                        viewModelRightSerialVisibilityGet = viewModelRightSerialVisibility.get();
                    }
                if((dirtyFlags & 0x508L) != 0) {
                    if(viewModelRightSerialVisibilityGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read viewModel.rightSerialVisibility.get() ? View.VISIBLE : View.GONE
                    viewModelRightSerialVisibilityViewVISIBLEViewGONE = ((viewModelRightSerialVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x510 covers the rightSerial bit 0x10 together with the two shared bits.
            if ((dirtyFlags & 0x510L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rightSerial
                        viewModelRightSerial = viewModel.getRightSerial();
                    }
                    updateRegistration(4, viewModelRightSerial);


                    if (viewModelRightSerial != null) {
                        // read viewModel.rightSerial.get()
                        viewModelRightSerialGet = viewModelRightSerial.get();
                    }
            }
            // 0x520 pairs bit 0x20 from slot 5 with the shared bits; the result drives
            // copyAllLayout.
            if ((dirtyFlags & 0x520L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.copyAllSerialVisibility
                        viewModelCopyAllSerialVisibility = viewModel.getCopyAllSerialVisibility();
                    }
                    updateRegistration(5, viewModelCopyAllSerialVisibility);


                    if (viewModelCopyAllSerialVisibility != null) {
                        // read viewModel.copyAllSerialVisibility.get()
                        viewModelCopyAllSerialVisibilityGet = viewModelCopyAllSerialVisibility.get();
                    }
                if((dirtyFlags & 0x520L) != 0) {
                    if(viewModelCopyAllSerialVisibilityGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read viewModel.copyAllSerialVisibility.get() ? View.VISIBLE : View.GONE
                    viewModelCopyAllSerialVisibilityViewVISIBLEViewGONE = ((viewModelCopyAllSerialVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x540 pairs bit 0x40 from slot 6 with the shared bits; the result drives
            // mboundView2.
            if ((dirtyFlags & 0x540L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.leftBudSerialNumberVisibility
                        viewModelLeftBudSerialNumberVisibility = viewModel.getLeftBudSerialNumberVisibility();
                    }
                    updateRegistration(6, viewModelLeftBudSerialNumberVisibility);


                    if (viewModelLeftBudSerialNumberVisibility != null) {
                        // read viewModel.leftBudSerialNumberVisibility.get()
                        viewModelLeftBudSerialNumberVisibilityGet = viewModelLeftBudSerialNumberVisibility.get();
                    }
                if((dirtyFlags & 0x540L) != 0) {
                    if(viewModelLeftBudSerialNumberVisibilityGet) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read viewModel.leftBudSerialNumberVisibility.get() ? View.VISIBLE : View.GONE
                    viewModelLeftBudSerialNumberVisibilityViewVISIBLEViewGONE = ((viewModelLeftBudSerialNumberVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x580 pairs bit 0x80 from slot 7 with the shared bits; the title string feeds
            // leftSerialNumber.
            if ((dirtyFlags & 0x580L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.leftSerialTitle
                        viewModelLeftSerialTitle = viewModel.getLeftSerialTitle();
                    }
                    updateRegistration(7, viewModelLeftSerialTitle);


                    if (viewModelLeftSerialTitle != null) {
                        // read viewModel.leftSerialTitle.get()
                        viewModelLeftSerialTitleGet = viewModelLeftSerialTitle.get();
                    }
            }
            // 0x700 is 0x400 | 0x100 | 0x200, so this branch follows bit 9 rather than the bit-8
            // view model flag alone.
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.caseSerialVisibility
                        viewModelCaseSerialVisibility = viewModel.getCaseSerialVisibility();
                    }
                    updateRegistration(9, viewModelCaseSerialVisibility);


                    if (viewModelCaseSerialVisibility != null) {
                        // read viewModel.caseSerialVisibility.get()
                        viewModelCaseSerialVisibilityGet = viewModelCaseSerialVisibility.get();
                    }
                if((dirtyFlags & 0x700L) != 0) {
                    if(viewModelCaseSerialVisibilityGet) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read viewModel.caseSerialVisibility.get() ? View.VISIBLE : View.GONE
                    viewModelCaseSerialVisibilityViewVISIBLEViewGONE = ((viewModelCaseSerialVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Each view is written only when its mask overlaps dirtyFlags, using the value computed
        // above; for example, leftSerial.set(...) leaves dirtyFlags at 0x1, so only the 0x501 test
        // passes and only lefSerial gets new text.
        if ((dirtyFlags & 0x502L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.budName, viewModelBudNameGet);
        }
        if ((dirtyFlags & 0x504L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.caseSerial, viewModelCaseSerialGet);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            // caseSerialLayout follows caseSerialVisibility, which covers the case serial row as a
            // whole.
            this.caseSerialLayout.setVisibility(viewModelCaseSerialVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x520L) != 0) {

            // Shows or hides copyAllLayout.
            this.copyAllLayout.setVisibility(viewModelCopyAllSerialVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            // lefSerial shows the leftSerial string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lefSerial, viewModelLeftSerialGet);
        }
        if ((dirtyFlags & 0x580L) != 0) {

            // leftSerialNumber shows leftSerialTitle, not a serial value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leftSerialNumber, viewModelLeftSerialTitleGet);
        }
        if ((dirtyFlags & 0x540L) != 0) {

            // mboundView2 is reached through its array slot, not a superclass field.
            this.mboundView2.setVisibility(viewModelLeftBudSerialNumberVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x510L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightSerial, viewModelRightSerialGet);
        }
        if ((dirtyFlags & 0x508L) != 0) {

            // rightSerialLayout follows the rightSerialVisibility flag read in the 0x508 branch.
            this.rightSerialLayout.setVisibility(viewModelRightSerialVisibilityViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.leftSerial
        flag 1 (0x2L): viewModel.budName
        flag 2 (0x4L): viewModel.caseSerial
        flag 3 (0x8L): viewModel.rightSerialVisibility
        flag 4 (0x10L): viewModel.rightSerial
        flag 5 (0x20L): viewModel.copyAllSerialVisibility
        flag 6 (0x40L): viewModel.leftBudSerialNumberVisibility
        flag 7 (0x80L): viewModel.leftSerialTitle
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): viewModel.caseSerialVisibility
        flag 10 (0x400L): null
        flag 11 (0x800L): viewModel.copyAllSerialVisibility.get() ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): viewModel.copyAllSerialVisibility.get() ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): viewModel.rightSerialVisibility.get() ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): viewModel.rightSerialVisibility.get() ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): viewModel.caseSerialVisibility.get() ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): viewModel.caseSerialVisibility.get() ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): viewModel.leftBudSerialNumberVisibility.get() ? View.VISIBLE : View.GONE
        flag 18 (0x40000L): viewModel.leftBudSerialNumberVisibility.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
