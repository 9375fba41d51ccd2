/*
 * Binds the find-my-bud screen layout. It maps the inflated views and three included layouts into
 * fields, then keeps the visibility of both bottom sheets, the map view alpha and the progress
 * view in step with three ObservableBoolean values on FindMyBudViewModel. Model changes and
 * included-binding changes set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes a snapshot of those bits, recomputes only the values whose bits are set, writes them to
 * the views and then runs the included bindings. setViewModel, invalidateAll and the onChange
 * handlers only mark bits, so views change only when executeBindings runs.
 */
package com.quarinia.audio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;

public class ActivityFindMyBudBindingImpl extends ActivityFindMyBudBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The size 8 matches the bindings array filled by mapBindings. The view in slot 1 hosts
        // the toolbar and both bottom sheets, whose bindings land in slots 4, 5 and 6 in that
        // order.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"layout_plain_toolbar", "primary_find_my_bud_bottom_sheet", "secondary_find_my_bud_bottom_sheet"},
            new int[] {4, 5, 6},
            new int[] {R.layout.layout_plain_toolbar,
                R.layout.primary_find_my_bud_bottom_sheet,
                R.layout.secondary_find_my_bud_bottom_sheet});
        // Views located by id go into the bindings array at the given slots: progress at 3 and the
        // snack bar root at 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progress, 3);
        sViewsWithIds.put(R.id.snack_bar_root, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ActivityFindMyBudBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and returns an 8-slot array, indexed by the
        // numbers in sIncludes, sViewsWithIds and the layout's binding tags, which the private
        // constructor then casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityFindMyBudBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of local observable slots, matching cases 0 to 5 in onFieldChange.
        // Each cast depends on the slot order given by the layout, so a view of a different type
        // at an index fails with ClassCastException.
        super(bindingComponent, root, 6
            , (com.google.android.gms.maps.MapView) bindings[2]
            , (com.quarinia.audio.databinding.PrimaryFindMyBudBottomSheetBinding) bindings[5]
            , (android.view.View) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.quarinia.audio.databinding.SecondaryFindMyBudBottomSheetBinding) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[7]
            , (com.quarinia.audio.databinding.LayoutPlainToolbarBinding) bindings[4]
            );
        // Clearing these tags removes the markers that were used to find the views during mapping.
        this.mapView.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Each included binding is registered as contained by this one, so a rebind it requests is
        // routed through this binding.
        setContainedBinding(this.primaryBottomSheet);
        this.rootLayout.setTag(null);
        setContainedBinding(this.secondaryBottomSheet);
        setContainedBinding(this.toolbar);
        // setRootTag links the root view back to this binding. invalidateAll then marks everything
        // dirty so the first executeBindings pass fills every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 alone is enough to force a full pass, because it is part of every mask
                // tested in executeBindings (0xc4, 0xc8 and 0xe0).
                mDirtyFlags = 0x80L;
        }
        // Included bindings are invalidated too, since this binding does not mark them itself;
        // their views are refreshed by executeBindingsOn at the end of executeBindings.
        toolbar.invalidateAll();
        primaryBottomSheet.invalidateAll();
        secondaryBottomSheet.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true when this binding has unexecuted dirty bits or any included binding reports
        // pending work. The lock orders this read against the writers in the onChange handlers.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (primaryBottomSheet.hasPendingBindings()) {
            return true;
        }
        if (secondaryBottomSheet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 2 returns false, telling the caller the variable does not belong to
        // this layout.
        boolean variableSet = true;
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            setViewModel((com.quarinia.audio.ui.fmb.FindMyBudViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quarinia.audio.ui.fmb.FindMyBudViewModel viewModel) {
        // Only the field and bit 0x40 change here. The new model's observables are read and
        // registered later in executeBindings, where updateRegistration also replaces the
        // registrations held for a previous model.
        this.mViewModel = viewModel;
        synchronized(this) {
                mDirtyFlags |= 0x40L;
        }
        // notifyPropertyChanged(2) informs listeners on this binding itself. requestRebind
        // schedules executeBindings rather than running it now.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches a notification by local slot: slots 0, 1 and 4 are the included bindings, and
        // slots 2, 3 and 5 are the observables registered under those numbers in executeBindings.
        // Each handler maps its slot to one dirty bit and returns whether a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeSecondaryBottomSheet((com.quarinia.audio.databinding.SecondaryFindMyBudBottomSheetBinding) object, fieldId);
            case 1 :
                return onChangeToolbar((com.quarinia.audio.databinding.LayoutPlainToolbarBinding) object, fieldId);
            case 2 :
                return onChangeViewModelSecondaryBottomSheetVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelPrimaryBottomSheetVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangePrimaryBottomSheet((com.quarinia.audio.databinding.PrimaryFindMyBudBottomSheetBinding) object, fieldId);
            case 5 :
                return onChangeViewModelMapViewTint((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSecondaryBottomSheet(com.quarinia.audio.databinding.SecondaryFindMyBudBottomSheetBinding SecondaryBottomSheet, int fieldId) {
        // Only field id 0 sets the bit. A notification for any other field id returns false and
        // leaves mDirtyFlags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(com.quarinia.audio.databinding.LayoutPlainToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondaryBottomSheetVisibility(androidx.databinding.ObservableBoolean ViewModelSecondaryBottomSheetVisibility, int fieldId) {
        // Bit 0x4 falls only under mask 0xc4, so a change here recomputes just the secondary
        // sheet's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrimaryBottomSheetVisibility(androidx.databinding.ObservableBoolean ViewModelPrimaryBottomSheetVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePrimaryBottomSheet(com.quarinia.audio.databinding.PrimaryFindMyBudBottomSheetBinding PrimaryBottomSheet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMapViewTint(androidx.databinding.ObservableBoolean ViewModelMapViewTint, int fieldId) {
        // Bit 0x20 falls under mask 0xe0, so a tint change recomputes both the map alpha and the
        // progress visibility and nothing else.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same owner is forwarded to each included binding so all four bindings share one
        // owner.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        primaryBottomSheet.setLifecycleOwner(lifecycleOwner);
        secondaryBottomSheet.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock before any work, so a notification arriving
        // mid-pass sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults remain when the model or an observable is null. Every boolean reads
        // false, which gives GONE for both sheets, alpha 0.0f on the map and VISIBLE for progress.
        int viewModelSecondaryBottomSheetVisibilityViewGONEViewVISIBLE = 0;
        com.quarinia.audio.ui.fmb.FindMyBudViewModel viewModel = mViewModel;
        float viewModelMapViewTintViewAlphaViewVISIBLEViewViewVISIBLE = 0;
        androidx.databinding.ObservableBoolean viewModelSecondaryBottomSheetVisibility = null;
        int viewModelViewModelMapViewTintViewGONEViewVISIBLE = 0;
        int viewModelPrimaryBottomSheetVisibilityViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableBoolean viewModelPrimaryBottomSheetVisibility = null;
        androidx.databinding.ObservableBoolean viewModelMapViewTint = null;
        boolean viewModelSecondaryBottomSheetVisibilityGet = false;
        boolean viewModelPrimaryBottomSheetVisibilityGet = false;
        boolean viewModelMapViewTintGet = false;

        // 0xec is the union of the three value masks below. When only the included-binding bits
        // 0x1, 0x2 or 0x10 are set, no model value is read and only the executeBindingsOn calls do
        // work.
        if ((dirtyFlags & 0xecL) != 0) {


            // Runs when bit 0x4 (secondary visibility), 0x40 (new model) or 0x80 (invalidateAll)
            // is set. For example, after invalidateAll dirtyFlags is 0x80, and 0x80 & 0xc4 is
            // nonzero.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.secondaryBottomSheetVisibility
                        viewModelSecondaryBottomSheetVisibility = viewModel.getSecondaryBottomSheetVisibility();
                    }
                    // Registering slot 2 on each pass points the listener at the current
                    // observable, or drops it when the observable is null, so later set() calls
                    // reach onChangeViewModelSecondaryBottomSheetVisibility.
                    updateRegistration(2, viewModelSecondaryBottomSheetVisibility);


                    if (viewModelSecondaryBottomSheetVisibility != null) {
                        // read viewModel.secondaryBottomSheetVisibility.get()
                        viewModelSecondaryBottomSheetVisibilityGet = viewModelSecondaryBottomSheetVisibility.get();
                    }
                if((dirtyFlags & 0xc4L) != 0) {
                    if(viewModelSecondaryBottomSheetVisibilityGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.secondaryBottomSheetVisibility.get() ? View.VISIBLE : View.GONE
                    viewModelSecondaryBottomSheetVisibilityViewGONEViewVISIBLE = ((viewModelSecondaryBottomSheetVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Same pattern for the primary sheet, under slot 3 and bit 0x8.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.primaryBottomSheetVisibility
                        viewModelPrimaryBottomSheetVisibility = viewModel.getPrimaryBottomSheetVisibility();
                    }
                    updateRegistration(3, viewModelPrimaryBottomSheetVisibility);


                    if (viewModelPrimaryBottomSheetVisibility != null) {
                        // read viewModel.primaryBottomSheetVisibility.get()
                        viewModelPrimaryBottomSheetVisibilityGet = viewModelPrimaryBottomSheetVisibility.get();
                    }
                if((dirtyFlags & 0xc8L) != 0) {
                    if(viewModelPrimaryBottomSheetVisibilityGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read viewModel.primaryBottomSheetVisibility.get() ? View.VISIBLE : View.GONE
                    viewModelPrimaryBottomSheetVisibilityViewGONEViewVISIBLE = ((viewModelPrimaryBottomSheetVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The tint value drives two outputs in opposite sense: true gives map alpha 1.0f and
            // progress GONE, while false gives alpha 0.0f and progress VISIBLE.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mapViewTint
                        viewModelMapViewTint = viewModel.getMapViewTint();
                    }
                    // Slot 5 registration ties later mapViewTint changes to bit 0x20.
                    updateRegistration(5, viewModelMapViewTint);


                    if (viewModelMapViewTint != null) {
                        // read viewModel.mapViewTint.get()
                        viewModelMapViewTintGet = viewModelMapViewTint.get();
                    }
                if((dirtyFlags & 0xe0L) != 0) {
                    if(viewModelMapViewTintGet) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read viewModel.mapViewTint.get() ? View.GONE : View.VISIBLE
                    viewModelViewModelMapViewTintViewGONEViewVISIBLE = ((viewModelMapViewTintGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                    // read viewModel.mapViewTint.get() ? 1.0f : 0.0f
                    viewModelMapViewTintViewAlphaViewVISIBLEViewViewVISIBLE = ((viewModelMapViewTintGet) ? (1.0f) : (0.0f));
            }
        }
        // Views are written only after all values are computed. Each write is guarded by the same
        // mask that computed its value, so a value that was not recomputed never overwrites its
        // view.
        if ((dirtyFlags & 0xc8L) != 0) {

            this.primaryBottomSheet.getRoot().setVisibility(viewModelPrimaryBottomSheetVisibilityViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // setAlpha is applied only when the build SDK level is at least 11, while the progress
            // visibility is set regardless.
            if(getBuildSdkInt() >= 11) {
                this.mapView.setAlpha(viewModelMapViewTintViewAlphaViewVISIBLEViewViewVISIBLE);
            }
            this.progress.setVisibility(viewModelViewModelMapViewTintViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.secondaryBottomSheet.getRoot().setVisibility(viewModelSecondaryBottomSheetVisibilityViewGONEViewVISIBLE);
        }
        // Included bindings run after this binding's own views, each executing its own pending
        // work.
        executeBindingsOn(toolbar);
        executeBindingsOn(primaryBottomSheet);
        executeBindingsOn(secondaryBottomSheet);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): secondaryBottomSheet
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): viewModel.secondaryBottomSheetVisibility
        flag 3 (0x8L): viewModel.primaryBottomSheetVisibility
        flag 4 (0x10L): primaryBottomSheet
        flag 5 (0x20L): viewModel.mapViewTint
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.secondaryBottomSheetVisibility.get() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.secondaryBottomSheetVisibility.get() ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.primaryBottomSheetVisibility.get() ? View.VISIBLE : View.GONE
        flag 11 (0x800L): viewModel.primaryBottomSheetVisibility.get() ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): viewModel.mapViewTint.get() ? View.GONE : View.VISIBLE
        flag 13 (0x2000L): viewModel.mapViewTint.get() ? View.GONE : View.VISIBLE
        flag 14 (0x4000L): viewModel.mapViewTint.get() ? 1.0f : 0.0f
        flag 15 (0x8000L): viewModel.mapViewTint.get() ? 1.0f : 0.0f
    flag mapping end*/
}
