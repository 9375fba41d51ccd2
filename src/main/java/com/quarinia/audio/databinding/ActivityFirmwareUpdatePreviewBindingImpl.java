/*
 * Connects a firmware update preview screen's views to a view model and keeps them in step with
 * the model's observable fields. The constructor finds the views in the inflated layout, including
 * an embedded toolbar binding, then marks everything dirty and asks for a rebind. Setting the view
 * model, or a change in one of fifteen tracked view model observables or in the toolbar binding,
 * sets a bit in a shared dirty mask guarded by synchronizing on the binding. executeBindings later
 * takes and clears that mask and rewrites only the views whose bits are set. Bits 0 to 15 follow
 * the local observable ids, bit 16 (0x10000) means a new view model and bit 17 (0x20000) means a
 * full rebind, and the toolbar's own bindings run at the end of each pass.
 */
package com.quarinia.audio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityFirmwareUpdatePreviewBindingImpl extends ActivityFirmwareUpdatePreviewBinding {

    /**
     * Describes layouts embedded in this one: their layout names, the slot each binding lands in
     * and their layout resources. The array size of 11 matches the 11 slots mapBindings fills in
     * the constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expression to slots, so such views still reach the base
     * class through the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the root, slot 0, has an embedded layout: the plain toolbar, whose binding is
        // stored in slot 9 and later cast to LayoutPlainToolbarBinding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"layout_plain_toolbar"},
            new int[] {9},
            new int[] {com.quarinia.audio.R.layout.layout_plain_toolbar});
        // The preview image container is found by id and put in slot 10. It has no expression, so
        // executeBindings never touches it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.quarinia.audio.R.id.bud_image_preview_container, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mViewModelGoToSupportClickedAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the root view and fills an 11-slot array. Slot 0 is the root layout, slots
     * 1 to 8 are the views that carry expressions, 9 is the included toolbar binding and 10 is the
     * container found by id. The private constructor then casts those slots.
     */
    public ActivityFirmwareUpdatePreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must match the layout: a slot holding a different view type throws
     * ClassCastException here. The third argument to super, 16, is the number of local observable
     * ids, 0 to 15, that onFieldChange and updateRegistration use.
     */
    private ActivityFirmwareUpdatePreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 16
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (android.widget.FrameLayout) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.quarinia.audio.databinding.LayoutPlainToolbarBinding) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        // The views are already held as fields, so the tags that let mapBindings find them are
        // cleared.
        this.budFirmwareVersionText.setTag(null);
        this.chargeCaseFirmwareVersionText.setTag(null);
        this.firmwarePreviewUpdateAvailableText.setTag(null);
        this.firmwareUpdatePreviewDesc.setTag(null);
        this.goToSupportButton.setTag(null);
        // The root ConstraintLayout has no expressions of its own. It is kept only so its tag can
        // be cleared like the others.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the toolbar binding as a child of this one, so its lifecycle owner, pending
        // state and execution follow this binding (see setLifecycleOwner, hasPendingBindings and
        // the end of executeBindings).
        setContainedBinding(this.toolbar);
        this.startUpdateButton.setTag(null);
        this.twsBudImagePreview.setTag(null);
        this.wirelsssBudImagePreview.setTag(null);
        // setRootTag ties the root view to this binding. invalidateAll then comes last, so the
        // first pass sees every view fully set up and with bit 17 raised.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Forces the next pass to rewrite every view and asks the toolbar to do the same, then
     * schedules that pass.
     */
    @Override
    public void invalidateAll() {
        // Assigning rather than OR-ing drops the per-field bits, and also the all-ones start value
        // of mDirtyFlags. Nothing is lost because every mask executeBindings tests includes
        // 0x20000, so each view is rewritten whatever else was pending.
        synchronized(this) {
                mDirtyFlags = 0x20000L;
        }
        // The toolbar is a separate binding with its own dirty state, so it must be invalidated on
        // its own. Otherwise its views would keep stale values after a full rebind here.
        toolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit, or if the embedded toolbar still has
     * its own. The lock is held only while reading mDirtyFlags and not during the toolbar call.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty toolbar alone counts as pending, since executeBindings always ends by running
        // the toolbar's bindings.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Generic setter used when the variable is chosen by numeric id. Only id 2 is known. The value
     * is cast straight to the view model type, so an object of another type throws
     * ClassCastException, while null is accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            setViewModel((com.quarinia.audio.ui.ota.FirmwareUpdatePreviewViewModel) variable);
        }
        else {
            // Returning false tells the caller this layout has no variable with that id. Nothing
            // is stored or invalidated.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new view model and marks bit 16. Every read block in executeBindings tests
     * 0x10000, so the next pass reads all fifteen observables again from the new model and
     * re-registers listeners on them.
     */
    @Override
    public void setViewModel(@Nullable com.quarinia.audio.ui.ota.FirmwareUpdatePreviewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The field write above happens outside the lock. The flag is set under it so a pass
            // already running cannot clear this bit before seeing it.
            mDirtyFlags |= 0x10000L;
        }
        // Tells anything observing this binding that property 2, the view model, changed. This is
        // separate from the rebind below.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Passes the same lifecycle owner to the embedded toolbar binding, so both bindings follow one
     * owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when a registered observable reports a change. localFieldId is the id given to
     * updateRegistration in executeBindings: 0 to 15 map to one view model observable each, except
     * 9, which is the toolbar binding. Returning true marks the binding for a rebind. Ids outside
     * 0 to 15 fall through to false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTwsBudImageVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelGoToSupportVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelWirelessBudImageVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelChargeCaseFirmwareVersionText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelChargeCaseFWVersionVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelStartUpdateVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelStartUpdateText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelUpdateAvailableTextVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelBudFirmwareVersionText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeToolbar((com.quarinia.audio.databinding.LayoutPlainToolbarBinding) object, fieldId);
            case 10 :
                return onChangeViewModelFirmwareUpdateDescText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelGoToSupportEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeViewModelFirmwareDescVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeViewModelTwsBudImagePreview((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 14 :
                return onChangeViewModelStartUpdateEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 15 :
                return onChangeViewModelWirelessBudImagePreview((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole observable changed
    private boolean onChangeViewModelTwsBudImageVisibility(androidx.databinding.ObservableBoolean ViewModelTwsBudImageVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 1, bit 0x2. It drives only the visibility of the go-to-support button.
     */
    private boolean onChangeViewModelGoToSupportVisibility(androidx.databinding.ObservableBoolean ViewModelGoToSupportVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWirelessBudImageVisibility(androidx.databinding.ObservableBoolean ViewModelWirelessBudImageVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 3, bit 0x8. It drives the charge case version text. Its visibility has its own id
     * 4, so a text change leaves visibility alone.
     */
    private boolean onChangeViewModelChargeCaseFirmwareVersionText(androidx.databinding.ObservableField<java.lang.String> ViewModelChargeCaseFirmwareVersionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChargeCaseFWVersionVisibility(androidx.databinding.ObservableBoolean ViewModelChargeCaseFWVersionVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStartUpdateVisibility(androidx.databinding.ObservableBoolean ViewModelStartUpdateVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStartUpdateText(androidx.databinding.ObservableField<java.lang.String> ViewModelStartUpdateText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUpdateAvailableTextVisibility(androidx.databinding.ObservableBoolean ViewModelUpdateAvailableTextVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBudFirmwareVersionText(androidx.databinding.ObservableField<java.lang.String> ViewModelBudFirmwareVersionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 9, bit 0x200. This bit is left out of the 0x3fdff mask in executeBindings, so a
     * toolbar change only leads to the toolbar's bindings running at the end of the pass.
     */
    private boolean onChangeToolbar(com.quarinia.audio.databinding.LayoutPlainToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirmwareUpdateDescText(androidx.databinding.ObservableField<java.lang.String> ViewModelFirmwareUpdateDescText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGoToSupportEnable(androidx.databinding.ObservableBoolean ViewModelGoToSupportEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirmwareDescVisibility(androidx.databinding.ObservableBoolean ViewModelFirmwareDescVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * The drawable observables come last, with ids 13 and 15. Their bits, 0x2000 and 0x8000, are
     * set the same way as the boolean and string ones.
     */
    private boolean onChangeViewModelTwsBudImagePreview(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelTwsBudImagePreview, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStartUpdateEnable(androidx.databinding.ObservableBoolean ViewModelStartUpdateEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWirelessBudImagePreview(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelWirelessBudImagePreview, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass. It reads the needed view model values into locals, then writes them
     * to the views, in two separate stages, and ends with the toolbar. Each read block and write
     * is guarded by its own field bit combined with 0x30000, so a new view model or a full rebind
     * reaches all of them.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock. A change that arrives while views are
        // being written sets fresh bits and asks for a new pass, instead of being wiped by a late
        // clear.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at a default that stands for a missing value: null text and
        // drawables, false booleans and 0 for the visibility ints. When the view model or one of
        // its observables is null, the view gets these defaults.
        java.lang.String viewModelChargeCaseFirmwareVersionTextGet = null;
        int viewModelWirelessBudImageVisibilityInt = 0;
        androidx.databinding.ObservableBoolean viewModelWirelessBudImageVisibility = null;
        boolean viewModelWirelessBudImageVisibilityGet = false;
        android.graphics.drawable.Drawable viewModelWirelessBudImagePreviewGet = null;
        // The view model is read once, so every block in this pass uses the same instance even if
        // setViewModel runs meanwhile. That call sets bit 16 again and so brings a further pass.
        com.quarinia.audio.ui.ota.FirmwareUpdatePreviewViewModel viewModel = mViewModel;
        java.lang.String viewModelFirmwareUpdateDescTextGet = null;
        int viewModelTwsBudImageVisibilityInt = 0;
        boolean viewModelTwsBudImageVisibilityGet = false;
        android.view.View.OnClickListener viewModelGoToSupportClickedAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableBoolean viewModelGoToSupportEnable = null;
        boolean viewModelGoToSupportEnableGet = false;
        int viewModelChargeCaseFWVersionVisibilityInt = 0;
        boolean viewModelChargeCaseFWVersionVisibilityGet = false;
        int viewModelStartUpdateVisibilityInt = 0;
        boolean viewModelStartUpdateVisibilityGet = false;
        android.graphics.drawable.Drawable viewModelTwsBudImagePreviewGet = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelWirelessBudImagePreview = null;
        androidx.databinding.ObservableBoolean viewModelChargeCaseFWVersionVisibility = null;
        androidx.databinding.ObservableBoolean viewModelStartUpdateVisibility = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelChargeCaseFirmwareVersionText = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelStartUpdateText = null;
        boolean viewModelStartUpdateEnableGet = false;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelTwsBudImagePreview = null;
        int viewModelFirmwareDescVisibilityInt = 0;
        boolean viewModelFirmwareDescVisibilityGet = false;
        androidx.databinding.ObservableBoolean viewModelGoToSupportVisibility = null;
        boolean viewModelGoToSupportVisibilityGet = false;
        androidx.databinding.ObservableBoolean viewModelStartUpdateEnable = null;
        int viewModelUpdateAvailableTextVisibilityInt = 0;
        boolean viewModelUpdateAvailableTextVisibilityGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelBudFirmwareVersionText = null;
        androidx.databinding.ObservableBoolean viewModelUpdateAvailableTextVisibility = null;
        int viewModelGoToSupportVisibilityInt = 0;
        java.lang.String viewModelBudFirmwareVersionTextGet = null;
        androidx.databinding.ObservableBoolean viewModelFirmwareDescVisibility = null;
        androidx.databinding.ObservableBoolean viewModelTwsBudImageVisibility = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelFirmwareUpdateDescText = null;
        java.lang.String viewModelStartUpdateTextGet = null;

        // 0x3fdff covers bits 0 to 17 except bit 9 (0x200), the toolbar bit. A pass caused only by
        // a toolbar change, with dirtyFlags equal to 0x200, gives 0x200 & 0x3fdff = 0. It skips
        // every read, no write matches either, and only the toolbar's bindings run.
        if ((dirtyFlags & 0x3fdffL) != 0) {


            // Example with a null view model: the getter is skipped, so null is registered under
            // id 0, the get is skipped and the boolean stays false. The image then ends up GONE.
            // Each following block handles null the same way.
            if ((dirtyFlags & 0x30001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.twsBudImageVisibility
                        viewModelTwsBudImageVisibility = viewModel.getTwsBudImageVisibility();
                    }
                    // Points local id 0 at whatever observable the model returns now, so a model
                    // that swaps in a new ObservableBoolean is still followed. Registering null
                    // leaves no listener for this id.
                    updateRegistration(0, viewModelTwsBudImageVisibility);


                    if (viewModelTwsBudImageVisibility != null) {
                        // read viewModel.twsBudImageVisibility.get()
                        viewModelTwsBudImageVisibilityGet = viewModelTwsBudImageVisibility.get();
                    }
                if((dirtyFlags & 0x30001L) != 0) {
                    if(viewModelTwsBudImageVisibilityGet) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                    // read viewModel.twsBudImageVisibility.get() ? View.VISIBLE : View.GONE
                    viewModelTwsBudImageVisibilityInt = ((viewModelTwsBudImageVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Depends only on 0x30000, because the click target changes only with the view model.
            // One listener instance is created on first need and re-pointed to the current model
            // on later passes. With a null model the local stays null, so the button gets no click
            // handler.
            if ((dirtyFlags & 0x30000L) != 0 && viewModel != null) {
                        // read @{viewModel::goToSupportClicked}
                        viewModelGoToSupportClickedAndroidViewViewOnClickListener = (((mViewModelGoToSupportClickedAndroidViewViewOnClickListener == null) ? (mViewModelGoToSupportClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelGoToSupportClickedAndroidViewViewOnClickListener).setValue(viewModel));
            }

            // The go-to-support button has three separate inputs: visibility here (id 1), enabled
            // state (id 11) and the click listener above. Each is read and written only when its
            // own bit or 0x30000 is set.
            if ((dirtyFlags & 0x30002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.goToSupportVisibility
                        viewModelGoToSupportVisibility = viewModel.getGoToSupportVisibility();
                    }
                    updateRegistration(1, viewModelGoToSupportVisibility);


                    if (viewModelGoToSupportVisibility != null) {
                        // read viewModel.goToSupportVisibility.get()
                        viewModelGoToSupportVisibilityGet = viewModelGoToSupportVisibility.get();
                    }
                if((dirtyFlags & 0x30002L) != 0) {
                    if(viewModelGoToSupportVisibilityGet) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }
                    // read viewModel.goToSupportVisibility.get() ? View.VISIBLE : View.GONE
                    viewModelGoToSupportVisibilityInt = ((viewModelGoToSupportVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x30004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.wirelessBudImageVisibility
                        viewModelWirelessBudImageVisibility = viewModel.getWirelessBudImageVisibility();
                    }
                    updateRegistration(2, viewModelWirelessBudImageVisibility);


                    if (viewModelWirelessBudImageVisibility != null) {
                        // read viewModel.wirelessBudImageVisibility.get()
                        viewModelWirelessBudImageVisibilityGet = viewModelWirelessBudImageVisibility.get();
                    }
                if((dirtyFlags & 0x30004L) != 0) {
                    if(viewModelWirelessBudImageVisibilityGet) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                    // read viewModel.wirelessBudImageVisibility.get() ? View.VISIBLE : View.GONE
                    viewModelWirelessBudImageVisibilityInt = ((viewModelWirelessBudImageVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // String blocks have no visibility conversion. A null model or a null observable
            // leaves the text local null, and that null is what the view receives.
            if ((dirtyFlags & 0x30008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.chargeCaseFirmwareVersionText
                        viewModelChargeCaseFirmwareVersionText = viewModel.getChargeCaseFirmwareVersionText();
                    }
                    updateRegistration(3, viewModelChargeCaseFirmwareVersionText);


                    if (viewModelChargeCaseFirmwareVersionText != null) {
                        // read viewModel.chargeCaseFirmwareVersionText.get()
                        viewModelChargeCaseFirmwareVersionTextGet = viewModelChargeCaseFirmwareVersionText.get();
                    }
            }

            // This id 4 block sets the visibility of the same view whose text comes from id 3. The
            // two bits are independent, so each property is refreshed alone.
            if ((dirtyFlags & 0x30010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.chargeCaseFWVersionVisibility
                        viewModelChargeCaseFWVersionVisibility = viewModel.getChargeCaseFWVersionVisibility();
                    }
                    updateRegistration(4, viewModelChargeCaseFWVersionVisibility);


                    if (viewModelChargeCaseFWVersionVisibility != null) {
                        // read viewModel.chargeCaseFWVersionVisibility.get()
                        viewModelChargeCaseFWVersionVisibilityGet = viewModelChargeCaseFWVersionVisibility.get();
                    }
                if((dirtyFlags & 0x30010L) != 0) {
                    if(viewModelChargeCaseFWVersionVisibilityGet) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                    // read viewModel.chargeCaseFWVersionVisibility.get() ? View.VISIBLE : View.GONE
                    viewModelChargeCaseFWVersionVisibilityInt = ((viewModelChargeCaseFWVersionVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x30020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.startUpdateVisibility
                        viewModelStartUpdateVisibility = viewModel.getStartUpdateVisibility();
                    }
                    updateRegistration(5, viewModelStartUpdateVisibility);


                    if (viewModelStartUpdateVisibility != null) {
                        // read viewModel.startUpdateVisibility.get()
                        viewModelStartUpdateVisibilityGet = viewModelStartUpdateVisibility.get();
                    }
                if((dirtyFlags & 0x30020L) != 0) {
                    if(viewModelStartUpdateVisibilityGet) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                    // read viewModel.startUpdateVisibility.get() ? View.VISIBLE : View.GONE
                    viewModelStartUpdateVisibilityInt = ((viewModelStartUpdateVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // Id 6 drives the start update button's label. Its visibility (id 5) and enabled state
            // (id 14) use separate blocks.
            if ((dirtyFlags & 0x30040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.startUpdateText
                        viewModelStartUpdateText = viewModel.getStartUpdateText();
                    }
                    updateRegistration(6, viewModelStartUpdateText);


                    if (viewModelStartUpdateText != null) {
                        // read viewModel.startUpdateText.get()
                        viewModelStartUpdateTextGet = viewModelStartUpdateText.get();
                    }
            }

            if ((dirtyFlags & 0x30080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.updateAvailableTextVisibility
                        viewModelUpdateAvailableTextVisibility = viewModel.getUpdateAvailableTextVisibility();
                    }
                    updateRegistration(7, viewModelUpdateAvailableTextVisibility);


                    if (viewModelUpdateAvailableTextVisibility != null) {
                        // read viewModel.updateAvailableTextVisibility.get()
                        viewModelUpdateAvailableTextVisibilityGet = viewModelUpdateAvailableTextVisibility.get();
                    }
                if((dirtyFlags & 0x30080L) != 0) {
                    if(viewModelUpdateAvailableTextVisibilityGet) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                    // read viewModel.updateAvailableTextVisibility.get() ? View.VISIBLE : View.GONE
                    viewModelUpdateAvailableTextVisibilityInt = ((viewModelUpdateAvailableTextVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // There is no block for id 9, the toolbar. That binding is handled by
            // executeBindingsOn at the end.
            if ((dirtyFlags & 0x30100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.budFirmwareVersionText
                        viewModelBudFirmwareVersionText = viewModel.getBudFirmwareVersionText();
                    }
                    updateRegistration(8, viewModelBudFirmwareVersionText);


                    if (viewModelBudFirmwareVersionText != null) {
                        // read viewModel.budFirmwareVersionText.get()
                        viewModelBudFirmwareVersionTextGet = viewModelBudFirmwareVersionText.get();
                    }
            }

            // The description text uses id 10, bit 0x400. It reaches 0x30400, skipping 0x200 for
            // the toolbar.
            if ((dirtyFlags & 0x30400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.firmwareUpdateDescText
                        viewModelFirmwareUpdateDescText = viewModel.getFirmwareUpdateDescText();
                    }
                    updateRegistration(10, viewModelFirmwareUpdateDescText);


                    if (viewModelFirmwareUpdateDescText != null) {
                        // read viewModel.firmwareUpdateDescText.get()
                        viewModelFirmwareUpdateDescTextGet = viewModelFirmwareUpdateDescText.get();
                    }
            }

            // The enabled flag is used as read. A null model gives false, so the button is
            // disabled.
            if ((dirtyFlags & 0x30800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.goToSupportEnable
                        viewModelGoToSupportEnable = viewModel.getGoToSupportEnable();
                    }
                    updateRegistration(11, viewModelGoToSupportEnable);


                    if (viewModelGoToSupportEnable != null) {
                        // read viewModel.goToSupportEnable.get()
                        viewModelGoToSupportEnableGet = viewModelGoToSupportEnable.get();
                    }
            }

            // Id 12, bit 0x1000, decides whether the description view is shown. Its text comes
            // from id 10.
            if ((dirtyFlags & 0x31000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.firmwareDescVisibility
                        viewModelFirmwareDescVisibility = viewModel.getFirmwareDescVisibility();
                    }
                    updateRegistration(12, viewModelFirmwareDescVisibility);


                    if (viewModelFirmwareDescVisibility != null) {
                        // read viewModel.firmwareDescVisibility.get()
                        viewModelFirmwareDescVisibilityGet = viewModelFirmwareDescVisibility.get();
                    }
                if((dirtyFlags & 0x31000L) != 0) {
                    if(viewModelFirmwareDescVisibilityGet) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                    // read viewModel.firmwareDescVisibility.get() ? View.VISIBLE : View.GONE
                    viewModelFirmwareDescVisibilityInt = ((viewModelFirmwareDescVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // The drawable local stays null when the model or the observable is null. That null is
            // passed to the image view below and clears its image.
            if ((dirtyFlags & 0x32000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.twsBudImagePreview
                        viewModelTwsBudImagePreview = viewModel.getTwsBudImagePreview();
                    }
                    updateRegistration(13, viewModelTwsBudImagePreview);


                    if (viewModelTwsBudImagePreview != null) {
                        // read viewModel.twsBudImagePreview.get()
                        viewModelTwsBudImagePreviewGet = viewModelTwsBudImagePreview.get();
                    }
            }

            // Id 14 decides whether the start update button is enabled. A null model leaves it
            // disabled.
            if ((dirtyFlags & 0x34000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.startUpdateEnable
                        viewModelStartUpdateEnable = viewModel.getStartUpdateEnable();
                    }
                    updateRegistration(14, viewModelStartUpdateEnable);


                    if (viewModelStartUpdateEnable != null) {
                        // read viewModel.startUpdateEnable.get()
                        viewModelStartUpdateEnableGet = viewModelStartUpdateEnable.get();
                    }
            }

            // Id 15, bit 0x8000, is the last local id. Its mask 0x38000 is the top one among the
            // read blocks.
            if ((dirtyFlags & 0x38000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.wirelessBudImagePreview
                        viewModelWirelessBudImagePreview = viewModel.getWirelessBudImagePreview();
                    }
                    updateRegistration(15, viewModelWirelessBudImagePreview);


                    if (viewModelWirelessBudImagePreview != null) {
                        // read viewModel.wirelessBudImagePreview.get()
                        viewModelWirelessBudImagePreviewGet = viewModelWirelessBudImagePreview.get();
                    }
            }
        }
        // The write stage. Each view property is set under the same mask as the read block that
        // produced its value, so a value is never written from a local that this pass did not
        // fill.
        if ((dirtyFlags & 0x30100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.budFirmwareVersionText, viewModelBudFirmwareVersionTextGet);
        }
        // The same view gets its visibility from id 4 and its text from id 3 (next block). Either
        // may be written without the other.
        if ((dirtyFlags & 0x30010L) != 0) {

            this.chargeCaseFirmwareVersionText.setVisibility(viewModelChargeCaseFWVersionVisibilityInt);
        }
        if ((dirtyFlags & 0x30008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chargeCaseFirmwareVersionText, viewModelChargeCaseFirmwareVersionTextGet);
        }
        if ((dirtyFlags & 0x30080L) != 0) {

            this.firmwarePreviewUpdateAvailableText.setVisibility(viewModelUpdateAvailableTextVisibilityInt);
        }
        if ((dirtyFlags & 0x31000L) != 0) {

            this.firmwareUpdatePreviewDesc.setVisibility(viewModelFirmwareDescVisibilityInt);
        }
        if ((dirtyFlags & 0x30400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firmwareUpdatePreviewDesc, viewModelFirmwareUpdateDescTextGet);
        }
        // The go-to-support button takes three writes under three masks: enabled (id 11), click
        // listener (view model only) and visibility (id 1).
        if ((dirtyFlags & 0x30800L) != 0) {

            this.goToSupportButton.setEnabled(viewModelGoToSupportEnableGet);
        }
        // Under a full rebind or a new model this sets the cached listener, or null when there is
        // no model. A later field change never replaces it.
        if ((dirtyFlags & 0x30000L) != 0) {

            this.goToSupportButton.setOnClickListener(viewModelGoToSupportClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x30002L) != 0) {

            this.goToSupportButton.setVisibility(viewModelGoToSupportVisibilityInt);
        }
        // The start update button gets its enabled state, label and visibility from ids 14, 6 and
        // 5.
        if ((dirtyFlags & 0x34000L) != 0) {

            this.startUpdateButton.setEnabled(viewModelStartUpdateEnableGet);
        }
        if ((dirtyFlags & 0x30040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startUpdateButton, viewModelStartUpdateTextGet);
        }
        if ((dirtyFlags & 0x30020L) != 0) {

            this.startUpdateButton.setVisibility(viewModelStartUpdateVisibilityInt);
        }
        // Visibility and image for each preview view have separate bits (0x1 and 0x2000 here, 0x4
        // and 0x8000 below), so showing or hiding one does not reload its drawable.
        if ((dirtyFlags & 0x30001L) != 0) {

            this.twsBudImagePreview.setVisibility(viewModelTwsBudImageVisibilityInt);
        }
        if ((dirtyFlags & 0x32000L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.twsBudImagePreview, viewModelTwsBudImagePreviewGet);
        }
        if ((dirtyFlags & 0x30004L) != 0) {

            this.wirelsssBudImagePreview.setVisibility(viewModelWirelessBudImageVisibilityInt);
        }
        // Writes the wireless image drawable from id 15 to the wirelsssBudImagePreview view.
        if ((dirtyFlags & 0x38000L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.wirelsssBudImagePreview, viewModelWirelessBudImagePreviewGet);
        }
        // Runs the toolbar binding's own pending work last, on every pass. This is how a
        // toolbar-only change (bit 0x200) takes effect.
        executeBindingsOn(toolbar);
    }
    /**
     * Click listener that forwards clicks to the view model's goToSupportClicked, passing the
     * clicked view. It is static and holds only the view model, so one instance can be re-pointed
     * at each new model instead of being rebuilt.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.quarinia.audio.ui.ota.FirmwareUpdatePreviewViewModel value;
        /**
         * Stores the model and returns this listener, or null when the model is null. The caller
         * assigns the result directly to the button, so a null model means no listener is
         * installed.
         */
        public OnClickListenerImpl setValue(com.quarinia.audio.ui.ota.FirmwareUpdatePreviewViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.goToSupportClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
