/*
 * Keeps the bottom-sheet views in step with the view model by recording changes in a bit mask and,
 * on each rebind, reading and applying only the values whose bits are set. setViewModel and each
 * observable field's change callback (routed through onFieldChange) set bits in mDirtyFlags and
 * request a rebind. executeBindings takes and clears the mask under the lock, re-registers the
 * observables it reads, and then updates visibilities, the LED/play drawable and the click
 * listeners. Clicks on the directions and close buttons arrive through the shared
 * _internalCallbackOnClick, keyed by source id, and are forwarded to the model when one is set.
 */
package com.quarinia.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;
import com.quarinia.audio.generated.callback.OnClickListener;

public class SecondaryFindMyBudBottomSheetBindingImpl extends SecondaryFindMyBudBottomSheetBinding implements OnClickListener.Listener {

    /**
     * No layouts are included, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids to bindings slots for views that carry no expressions; slots 0 to 4 go to the root
     * and the four expression-bound views, which mapBindings finds by their tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_sheet_secondary, 5);
        sViewsWithIds.put(R.id.bud_list, 6);
        sViewsWithIds.put(R.id.progress, 7);
    }
    /**
     * Close-button listener, dispatched as source id 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    /**
     * Directions-button listener, dispatched as source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    // 0x1-0x10: observable view model fields, 0x20: view model, 0x40: full rebind
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root and fills an array of 8 slots: tagged views at their tag index
     * and id-only views at the index given by sViewsWithIds.
     */
    public SecondaryFindMyBudBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SecondaryFindMyBudBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observables this binding can register, matching local field ids 0 to
        // 4 in onFieldChange and updateRegistration.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (com.quarinia.audio.ui.views.ProgressView) bindings[7]
            );
        // Clears the marker tags mapBindings used to find these views; setRootTag then stores this
        // binding on the root so that bind can retrieve it later.
        this.bottomSheetSecondaryLayout.setTag(null);
        this.budsTitle.setTag(null);
        this.closeIcon.setTag(null);
        this.directionIcon.setTag(null);
        this.ledOrPlayIcon.setTag(null);
        setRootTag(root);
        // Each listener wraps this binding together with a source id; the ids have to match the
        // cases in _internalCallbackOnClick.
        mCallback19 = new com.quarinia.audio.generated.callback.OnClickListener(this, 2);
        mCallback18 = new com.quarinia.audio.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind bit, so the first pass reads every model value and attaches the
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x40 alone is enough, because every test in executeBindings uses a mask
                // that includes it, so all views are refreshed.
                mDirtyFlags = 0x40L;
        }
        // Schedules executeBindings instead of running it now; several requests made before it
        // runs end up as a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left by a field change, means the views still lag behind
            // the model.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the binding id of the viewModel variable, the same id passed to
        // notifyPropertyChanged; any other id is reported as not handled.
        if (2 == variableId) {
            setViewModel((com.quarinia.audio.ui.fmb.FindMyBudBottomSheetBindingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.quarinia.audio.ui.fmb.FindMyBudBottomSheetBindingModel ViewModel) {
        // Bit 0x20 makes the next pass re-read every observable from this model and move the
        // registrations to it. With null, all observables read as null: the drawable is cleared,
        // directions, close and LED become GONE, and the title becomes INVISIBLE.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Notifies property observers of this binding that variable id 2 changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 drawable, 1
        // directions, 2 close, 3 title, 4 LED; returning true makes the base class request a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLedPlayDrawable((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 1 :
                return onChangeViewModelIsDirectionsEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelIsCloseActionEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelIsTitleEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelIsLEDActionEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLedPlayDrawable(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelLedPlayDrawable, int fieldId) {
        // fieldId 0 is the whole-value change event of an ObservableField or ObservableBoolean;
        // other property ids are ignored and trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 later drives only the visibility of directionIcon.
     */
    private boolean onChangeViewModelIsDirectionsEnabled(androidx.databinding.ObservableBoolean ViewModelIsDirectionsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 later drives only the visibility of closeIcon.
     */
    private boolean onChangeViewModelIsCloseActionEnabled(androidx.databinding.ObservableBoolean ViewModelIsCloseActionEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 later drives only the visibility of budsTitle.
     */
    private boolean onChangeViewModelIsTitleEnabled(androidx.databinding.ObservableBoolean ViewModelIsTitleEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 later drives only the visibility of ledOrPlayIcon.
     */
    private boolean onChangeViewModelIsLEDActionEnabled(androidx.databinding.ObservableBoolean ViewModelIsLEDActionEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is taken and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the model or an observable is null: no drawable and false
        // flags, which map to GONE, or to INVISIBLE for the title.
        android.graphics.drawable.Drawable viewModelLedPlayDrawable = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelLedPlayDrawable2 = null;
        int viewModelIsLEDActionEnabledViewVISIBLEViewGONE = 0;
        com.quarinia.audio.ui.fmb.FindMyBudBottomSheetBindingModel viewModel = mViewModel;
        boolean viewModelIsCloseActionEnabled = false;
        int viewModelIsCloseActionEnabledViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelIsLEDActionEnabled = null;
        boolean viewModelIsLEDActionEnabled2 = false;
        int viewModelIsDirectionsEnabledViewVISIBLEViewGONE = 0;
        int viewModelIsTitleEnabledViewVISIBLEViewINVISIBLE2 = 0;
        boolean viewModelIsTitleEnabled = false;
        androidx.databinding.ObservableBoolean viewModelIsDirectionsEnabled2 = null;
        androidx.databinding.ObservableBoolean viewModelIsCloseActionEnabled2 = null;
        androidx.databinding.ObservableBoolean viewModelIsTitleEnabled2 = null;
        boolean viewModelIsDirectionsEnabled3 = false;

        // 0x7f covers every field, model and full-rebind bit; every later test is a subset of it,
        // so nothing below runs when none of these bits is set.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Each section runs for its own field bit, a new model (0x20) or a full rebind (0x40).
            // For example, an LED drawable change sets only 0x1, so only this section and the
            // setImageDrawable step pass their tests.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ledPlayDrawable
                        viewModelLedPlayDrawable2 = viewModel.getLedPlayDrawable();
                    }
                    // Registers the observable in slot 0 so its changes reach onFieldChange; null
                    // drops the earlier registration, and a different observable replaces the old
                    // one.
                    updateRegistration(0, viewModelLedPlayDrawable2);


                    // Reads the value only after registering, so a change that comes after this
                    // read still marks the binding dirty.
                    if (viewModelLedPlayDrawable2 != null) {
                        // read viewModel.ledPlayDrawable.get()
                        viewModelLedPlayDrawable = viewModelLedPlayDrawable2.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isDirectionsEnabled
                        viewModelIsDirectionsEnabled2 = viewModel.isDirectionsEnabled();
                    }
                    updateRegistration(1, viewModelIsDirectionsEnabled2);


                    if (viewModelIsDirectionsEnabled2 != null) {
                        // read viewModel.isDirectionsEnabled.get()
                        viewModelIsDirectionsEnabled3 = viewModelIsDirectionsEnabled2.get();
                    }
                if((dirtyFlags & 0x62L) != 0) {
                    if(viewModelIsDirectionsEnabled3) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.isDirectionsEnabled.get() ? View.VISIBLE : View.GONE
                    viewModelIsDirectionsEnabledViewVISIBLEViewGONE = ((viewModelIsDirectionsEnabled3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isCloseActionEnabled
                        viewModelIsCloseActionEnabled2 = viewModel.isCloseActionEnabled();
                    }
                    updateRegistration(2, viewModelIsCloseActionEnabled2);


                    if (viewModelIsCloseActionEnabled2 != null) {
                        // read viewModel.isCloseActionEnabled.get()
                        viewModelIsCloseActionEnabled = viewModelIsCloseActionEnabled2.get();
                    }
                if((dirtyFlags & 0x64L) != 0) {
                    if(viewModelIsCloseActionEnabled) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModel.isCloseActionEnabled.get() ? View.VISIBLE : View.GONE
                    viewModelIsCloseActionEnabledViewVISIBLEViewGONE = ((viewModelIsCloseActionEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isTitleEnabled
                        viewModelIsTitleEnabled2 = viewModel.isTitleEnabled();
                    }
                    updateRegistration(3, viewModelIsTitleEnabled2);


                    if (viewModelIsTitleEnabled2 != null) {
                        // read viewModel.isTitleEnabled.get()
                        viewModelIsTitleEnabled = viewModelIsTitleEnabled2.get();
                    }
                if((dirtyFlags & 0x68L) != 0) {
                    if(viewModelIsTitleEnabled) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read viewModel.isTitleEnabled.get() ? View.VISIBLE : View.INVISIBLE
                    viewModelIsTitleEnabledViewVISIBLEViewINVISIBLE2 = ((viewModelIsTitleEnabled) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLEDActionEnabled
                        viewModelIsLEDActionEnabled = viewModel.isLEDActionEnabled();
                    }
                    updateRegistration(4, viewModelIsLEDActionEnabled);


                    if (viewModelIsLEDActionEnabled != null) {
                        // read viewModel.isLEDActionEnabled.get()
                        viewModelIsLEDActionEnabled2 = viewModelIsLEDActionEnabled.get();
                    }
                if((dirtyFlags & 0x70L) != 0) {
                    if(viewModelIsLEDActionEnabled2) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read viewModel.isLEDActionEnabled.get() ? View.VISIBLE : View.GONE
                    viewModelIsLEDActionEnabledViewVISIBLEViewGONE = ((viewModelIsLEDActionEnabled2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // INVISIBLE rather than GONE keeps the title's space in the layout while it is hidden.
            this.budsTitle.setVisibility(viewModelIsTitleEnabledViewVISIBLEViewINVISIBLE2);
        }
        // The listeners never change after construction, so they are attached only on a full
        // rebind.
        if ((dirtyFlags & 0x40L) != 0) {

            this.closeIcon.setOnClickListener(mCallback19);
            this.directionIcon.setOnClickListener(mCallback18);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.closeIcon.setVisibility(viewModelIsCloseActionEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.directionIcon.setVisibility(viewModelIsDirectionsEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Goes through the standard ImageView adapter; a null drawable clears the image.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ledOrPlayIcon, viewModelLedPlayDrawable);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.ledOrPlayIcon.setVisibility(viewModelIsLEDActionEnabledViewVISIBLEViewGONE);
        }
    }
    /**
     * Shared click entry point: sourceId 1 calls onDirectionsClicked and 2 calls onCloseClick.
     * With no model set the click does nothing, and other ids are ignored.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.quarinia.audio.ui.fmb.FindMyBudBottomSheetBindingModel viewModel = mViewModel;



        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onDirectionsClicked();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onCloseClick();
                }
                break;
            }
        }
    }
}
