/*
 * Keeps one list item's views in step with a BudListItemPagerBindingModel: the bud's name, serial
 * number, colour text and icon, plus whether the serial number and the two buttons are visible.
 * setViewModel and onFieldChange only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears the whole mask under the object's lock, re-reads just the
 * observables whose bits are set, re-registers them and writes the views. The two button clicks go
 * through callback objects numbered 1 and 2 into _internalCallbackOnClick, which forwards to
 * whichever model is set at click time. Every read and write of mDirtyFlags happens inside
 * synchronized(this).
 */
package com.quarinia.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Also serves as the click target: both callback objects created in the constructor hold this
 * instance and report back through _internalCallbackOnClick with their own id.
 */
@SuppressWarnings("unchecked")
public class ProfileYourBudItemBindingImpl extends ProfileYourBudItemBinding implements com.quarinia.audio.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so no view here belongs to a nested binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * There is no id table, so mapBindings has to find every one of the seven views through its
     * binding tag, which is why the constructor clears those tags afterwards.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Root view from array slot 0, kept here because the base class exposes only the six child
     * views.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Callback id 1, attached to updateButton in executeBindings and routed to onUpdateBuds.
     */
    private final android.view.View.OnClickListener mCallback29;
    /**
     * Callback id 2, attached to accessoriesButton and routed to onAccessoriesClicked.
     */
    private final android.view.View.OnClickListener mCallback30;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before invalidateAll
     * replaces the mask with the single full-refresh bit 0x100.
     */
    private long mDirtyFlags = -1L;

    public ProfileYourBudItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, slots 0 to 6: the root plus six child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ProfileYourBudItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable slots, matching the registration ids 0 to 7 used by
        // onFieldChange and executeBindings; each cast must match the view type at that array
        // slot.
        super(bindingComponent, root, 8
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            );
        // Clears the tags mapBindings relied on to find these views, so once the binding exists
        // the views no longer carry them.
        this.accessoriesButton.setTag(null);
        this.budColor.setTag(null);
        this.budIcon.setTag(null);
        this.budName.setTag(null);
        this.budSerialNumber.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.updateButton.setTag(null);
        // Links this binding to the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback29 = new com.quarinia.audio.generated.callback.OnClickListener(this, 1);
        mCallback30 = new com.quarinia.audio.generated.callback.OnClickListener(this, 2);
        // Must come last: it marks everything dirty and schedules the first pass, which reads the
        // fields set above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than ORing into it. Every test in executeBindings
                // includes 0x100, so this one bit makes the next pass re-read all seven
                // observables and rewrite every view, and it is the only bit that attaches the
                // click listeners.
                mDirtyFlags = 0x100L;
        }
        // Schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the initial -1 and any flags raised after the last
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id leaves the binding unchanged and returns
        // false so the caller knows it was not handled.
        if (2 == variableId) {
            setViewModel((com.quarinia.audio.ui.profile.viewmodel.BudListItemPagerBindingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quarinia.audio.ui.profile.viewmodel.BudListItemPagerBindingModel ViewModel) {
        // Moves observation to the new model under slot 6, so a whole-object change notification
        // from it sets 0x40 through onChangeViewModel; a null model leaves slot 6 unwatched.
        updateRegistration(6, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is part of every group mask in executeBindings (0x141, 0x142, 0x144, 0x148,
            // 0x150, 0x160, 0x1c0), so a new model forces all seven observables to be re-read; the
            // listeners are not reattached, since that needs 0x100.
            mDirtyFlags |= 0x40L;
        }
        // Tells observers of this binding that its own property 2 changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration, so each cast matches the
        // observable type registered in that slot; slots 0 to 7 map to bits 0x1 through 0x80.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShouldHideSerialNumber((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIsUpdateAvailable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelBudName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelBudSerialNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelBudIcon((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 5 :
                return onChangeViewModelIsAccessoriesAvailable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModel((com.quarinia.audio.ui.profile.viewmodel.BudListItemPagerBindingModel) object, fieldId);
            case 7 :
                return onChangeViewModelBudColor((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // Unknown slot: nothing is marked and no rebind follows.
        return false;
    }
    private boolean onChangeViewModelShouldHideSerialNumber(androidx.databinding.ObservableBoolean ViewModelShouldHideSerialNumber, int fieldId) {
        // Only fieldId 0, the whole-object change that ObservableBoolean and ObservableField send
        // from set, marks bit 0x1; any other id returns false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsUpdateAvailable(androidx.databinding.ObservableBoolean ViewModelIsUpdateAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBudName(androidx.databinding.ObservableField<java.lang.String> ViewModelBudName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBudSerialNumber(androidx.databinding.ObservableField<java.lang.String> ViewModelBudSerialNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBudIcon(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelBudIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsAccessoriesAvailable(androidx.databinding.ObservableBoolean ViewModelIsAccessoriesAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.quarinia.audio.ui.profile.viewmodel.BudListItemPagerBindingModel ViewModel, int fieldId) {
        // For the model itself only a whole-object notification (fieldId 0) is acted on; a change
        // reported for any single property id returns false and leaves the views as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBudColor(androidx.databinding.ObservableField<java.lang.String> ViewModelBudColor, int fieldId) {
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
        // Copying and clearing under the lock means changes reported while the views are being
        // written set fresh bits in mDirtyFlags and are handled on a later pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // View.VISIBLE is 0, so every visibility local starts as VISIBLE, and each is written to
        // its view only under the same mask that computes it.
        int viewModelShouldHideSerialNumberViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableBoolean viewModelShouldHideSerialNumber = null;
        int viewModelIsAccessoriesAvailableViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelIsAccessoriesAvailable = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBudSerialNumber = null;
        int viewModelIsUpdateAvailableViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelBudName = null;
        java.lang.String viewModelBudSerialNumberGet = null;
        // Read once so the whole pass uses one model even if mViewModel is replaced during the
        // pass.
        com.quarinia.audio.ui.profile.viewmodel.BudListItemPagerBindingModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelIsUpdateAvailable = null;
        java.lang.String viewModelBudNameGet = null;
        java.lang.String viewModelBudColorGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBudColor = null;
        boolean viewModelShouldHideSerialNumberGet = false;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelBudIcon = null;
        android.graphics.drawable.Drawable viewModelBudIconGet = null;
        boolean viewModelIsUpdateAvailableGet = false;
        boolean viewModelIsAccessoriesAvailableGet = false;

        // 0x1ff covers bits 0 to 8, every input bit; the higher bits only ever appear in the local
        // copy.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x141 is the serial-number-hidden flag 0x1 plus the new-model bit 0x40 and the
            // full-refresh bit 0x100.
            if ((dirtyFlags & 0x141L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.shouldHideSerialNumber
                        viewModelShouldHideSerialNumber = viewModel.getShouldHideSerialNumber();
                    }
                // Re-registering on each pass moves the slot 0 listener onto whatever observable
                // the current model returns; with no model the slot is set to null.
                updateRegistration(0, viewModelShouldHideSerialNumber);


                // A null model or null observable leaves the value false. Example: true gives
                // View.GONE (8), while false or missing gives View.VISIBLE (0), so the serial
                // number shows by default.
                if (viewModelShouldHideSerialNumber != null) {
                    // read viewModel.shouldHideSerialNumber.get()
                    viewModelShouldHideSerialNumberGet = viewModelShouldHideSerialNumber.get();
                }
                if((dirtyFlags & 0x141L) != 0) {
                    if(viewModelShouldHideSerialNumberGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                // read viewModel.shouldHideSerialNumber.get() ? View.GONE : View.VISIBLE
                viewModelShouldHideSerialNumberViewGONEViewVISIBLE = ((viewModelShouldHideSerialNumberGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x142 is the update flag 0x2 plus 0x40 and 0x100; a missing model or observable
            // leaves the flag false, so updateButton becomes GONE.
            if ((dirtyFlags & 0x142L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isUpdateAvailable
                        viewModelIsUpdateAvailable = viewModel.isUpdateAvailable();
                    }
                updateRegistration(1, viewModelIsUpdateAvailable);


                if (viewModelIsUpdateAvailable != null) {
                    // read viewModel.isUpdateAvailable.get()
                    viewModelIsUpdateAvailableGet = viewModelIsUpdateAvailable.get();
                }
                if((dirtyFlags & 0x142L) != 0) {
                    if(viewModelIsUpdateAvailableGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                // read viewModel.isUpdateAvailable.get() ? View.VISIBLE : View.GONE
                viewModelIsUpdateAvailableViewVISIBLEViewGONE = ((viewModelIsUpdateAvailableGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x144 covers the name observable; with no model the text is set to null.
            if ((dirtyFlags & 0x144L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.budName
                        viewModelBudName = viewModel.getBudName();
                    }
                updateRegistration(2, viewModelBudName);


                if (viewModelBudName != null) {
                    // read viewModel.budName.get()
                    viewModelBudNameGet = viewModelBudName.get();
                }
            }
            // 0x148 covers the serial number text, which is read independently of its visibility
            // group 0x141.
            if ((dirtyFlags & 0x148L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.budSerialNumber
                        viewModelBudSerialNumber = viewModel.getBudSerialNumber();
                    }
                updateRegistration(3, viewModelBudSerialNumber);


                if (viewModelBudSerialNumber != null) {
                    // read viewModel.budSerialNumber.get()
                    viewModelBudSerialNumberGet = viewModelBudSerialNumber.get();
                }
            }
            // 0x150 covers the icon; a missing model yields a null drawable.
            if ((dirtyFlags & 0x150L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.budIcon
                        viewModelBudIcon = viewModel.getBudIcon();
                    }
                updateRegistration(4, viewModelBudIcon);


                if (viewModelBudIcon != null) {
                    // read viewModel.budIcon.get()
                    viewModelBudIconGet = viewModelBudIcon.get();
                }
            }
            // 0x160 covers the accessories flag; false or missing hides accessoriesButton with
            // GONE.
            if ((dirtyFlags & 0x160L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isAccessoriesAvailable
                        viewModelIsAccessoriesAvailable = viewModel.isAccessoriesAvailable();
                    }
                updateRegistration(5, viewModelIsAccessoriesAvailable);


                if (viewModelIsAccessoriesAvailable != null) {
                    // read viewModel.isAccessoriesAvailable.get()
                    viewModelIsAccessoriesAvailableGet = viewModelIsAccessoriesAvailable.get();
                }
                if((dirtyFlags & 0x160L) != 0) {
                    if(viewModelIsAccessoriesAvailableGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                // read viewModel.isAccessoriesAvailable.get() ? View.VISIBLE : View.GONE
                viewModelIsAccessoriesAvailableViewVISIBLEViewGONE = ((viewModelIsAccessoriesAvailableGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x1c0 is the colour flag 0x80 plus 0x40 and 0x100.
            if ((dirtyFlags & 0x1c0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.budColor
                        viewModelBudColor = viewModel.getBudColor();
                    }
                updateRegistration(7, viewModelBudColor);


                if (viewModelBudColor != null) {
                    // read viewModel.budColor.get()
                    viewModelBudColorGet = viewModelBudColor.get();
                }
            }
        }
        // Only a full refresh attaches the listeners; because the callbacks look up mViewModel at
        // click time, later model changes need no reattachment.
        if ((dirtyFlags & 0x100L) != 0) {

            this.accessoriesButton.setOnClickListener(mCallback30);
            this.updateButton.setOnClickListener(mCallback29);
        }
        // Each write uses exactly the mask of its read group; a wider mask would push a local
        // still at its default (null text or VISIBLE) onto a view.
        if ((dirtyFlags & 0x160L) != 0) {

            this.accessoriesButton.setVisibility(viewModelIsAccessoriesAvailableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.budColor, viewModelBudColorGet);
        }
        if ((dirtyFlags & 0x150L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.budIcon, viewModelBudIconGet);
        }
        if ((dirtyFlags & 0x144L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.budName, viewModelBudNameGet);
        }
        if ((dirtyFlags & 0x148L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.budSerialNumber, viewModelBudSerialNumberGet);
        }
        // Example: after only shouldHideSerialNumber changes the mask is 0x1, so this visibility
        // write runs and the serial text, written under 0x148, is left alone.
        if ((dirtyFlags & 0x141L) != 0) {

            this.budSerialNumber.setVisibility(viewModelShouldHideSerialNumberViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            this.updateButton.setVisibility(viewModelIsUpdateAvailableViewVISIBLEViewGONE);
        }
    }

    /**
     * Dispatches by the id given to each callback: 1 calls onUpdateBuds and 2 calls
     * onAccessoriesClicked. With no model set, or with any other id, a click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.quarinia.audio.ui.profile.viewmodel.BudListItemPagerBindingModel viewModel = mViewModel;
        viewModelJavaLangObjectNull = (viewModel) != (null);

        switch(sourceId) {
            case 1: {
                if (viewModelJavaLangObjectNull) {


                    viewModel.onUpdateBuds();
                }
                break;
            }
            case 2: {
                if (viewModelJavaLangObjectNull) {


                    viewModel.onAccessoriesClicked();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.shouldHideSerialNumber
        flag 1 (0x2L): viewModel.isUpdateAvailable
        flag 2 (0x4L): viewModel.budName
        flag 3 (0x8L): viewModel.budSerialNumber
        flag 4 (0x10L): viewModel.budIcon
        flag 5 (0x20L): viewModel.isAccessoriesAvailable
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): viewModel.budColor
        flag 8 (0x100L): null
        flag 9 (0x200L): viewModel.isAccessoriesAvailable.get() ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.isAccessoriesAvailable.get() ? View.VISIBLE : View.GONE
        flag 11 (0x800L): viewModel.isUpdateAvailable.get() ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): viewModel.isUpdateAvailable.get() ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): viewModel.shouldHideSerialNumber.get() ? View.GONE : View.VISIBLE
        flag 14 (0x4000L): viewModel.shouldHideSerialNumber.get() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
