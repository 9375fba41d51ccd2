/*
 * Concrete binding for activity_dashboard that keeps two firmware cards and their shared container
 * in step with two ObservableBoolean flags on the view model. The constructor maps the inflated
 * tree into a 17-slot array, hands the slots to the base constructor and registers the six
 * included bindings as children. Each source of change records a bit in mDirtyFlags under the
 * object's lock: setViewModel, an observed flag, an included binding or invalidateAll.
 * executeBindings snapshots and clears the bits, recomputes only the visibilities whose masks
 * match, applies them, and then runs the included layouts' bindings.
 */
package com.quarinia.audio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinia.audio.R;
import com.quarinia.audio.ui.dashboard.viewmodel.DashboardViewModel;

public class ActivityDashboardBindingImpl extends ActivityDashboardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 17 slots. Slot 0 is the root, slots 1 to 3 are views that contain includes,
        // slots 4 to 9 are included bindings, and slots 10 to 16 are views found by resource id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, 
            new String[] {"layout_dashboard_toolbar"},
            new int[] {4},
            new int[] { R.layout.layout_dashboard_toolbar});
        // The view in slot 2 holds three includes, stored in slots 5, 8 and 9 in that order. The
        // view in slot 3 holds the two firmware cards, stored in slots 6 and 7.
        sIncludes.setIncludes(2, 
            new String[] {"item_buds_info", "layout_dashboard_preset", "item_find_my_bud"},
            new int[] {5, 8, 9},
            new int[] { R.layout.item_buds_info, R.layout.layout_dashboard_preset,
                        R.layout.item_find_my_bud});
        sIncludes.setIncludes(3, 
            new String[] {"firmware_update_dashboard_card", "firmware_how_to_update_dashboard_card"},
            new int[] {6, 7},
            new int[] { R.layout.firmware_update_dashboard_card,
                        R.layout.firmware_how_to_update_dashboard_card});
        sViewsWithIds = new android.util.SparseIntArray();
        // These views are located by resource id, and each is mapped to its slot in the bindings
        // array.
        sViewsWithIds.put(R.id.appbar_layout, 10);
        sViewsWithIds.put(R.id.surround_sense_card, 11);
        sViewsWithIds.put(R.id.discover_preset_holder, 12);
        sViewsWithIds.put(R.id.eq_selector, 13);
        sViewsWithIds.put(R.id.discover_presets, 14);
        sViewsWithIds.put(R.id.banner_view, 15);
        sViewsWithIds.put(R.id.dashboard_settings, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;

    /**
     * mapBindings walks root and fills the array according to sIncludes and sViewsWithIds before
     * the private constructor unpacks it.
     */
    public ActivityDashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the local field count: ids 0 to 7 in onFieldChange, covering the six included
        // bindings and the two view-model flags.
        super(bindingComponent, root, 8
            , (com.google.android.material.appbar.AppBarLayout) bindings[10]
            , (com.quarinia.audio.banner.BannerView) bindings[15]
            , (com.quarinia.audio.databinding.ItemBudsInfoBinding) bindings[5]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
            , (com.quarinia.audio.ui.views.SettingsViewGroup) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.quarinia.audio.ui.views.TextNavigationViewGroup) bindings[14]
            , (com.quarinia.audio.ui.views.DiscoverPresetsSectionViewGroup) bindings[13]
            , (com.quarinia.audio.databinding.ItemFindMyBudBinding) bindings[9]
            , (com.quarinia.audio.databinding.FirmwareHowToUpdateDashboardCardBinding) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.quarinia.audio.databinding.FirmwareUpdateDashboardCardBinding) bindings[6]
            , (com.quarinia.audio.databinding.LayoutDashboardPresetBinding) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.quarinia.audio.ui.views.MenuListSelectionViewGroup) bindings[11]
            , (com.quarinia.audio.databinding.LayoutDashboardToolbarBinding) bindings[4]
            );
        setContainedBinding(this.budsConnectionLayout);
        this.collapsingToolbar.setTag(null);
        setContainedBinding(this.findMyBudLayout);
        setContainedBinding(this.firmwareHowToUpdateCard);
        this.firmwareLayout.setTag(null);
        setContainedBinding(this.firmwareUpdateCard);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.presetHolder);
        this.rootLayout.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Marks everything dirty, so the first pass computes all three visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the catch-all bit and belongs to all three masks tested in
                // executeBindings (0x320, 0x340 and 0x360), so every visibility is recomputed.
                // Assigning instead of ORing drops other pending bits, which the full pass covers
                // anyway.
                mDirtyFlags = 0x200L;
        }
        // Each child is invalidated too, so a full refresh also reaches the included layouts.
        toolbar.invalidateAll();
        budsConnectionLayout.invalidateAll();
        firmwareUpdateCard.invalidateAll();
        firmwareHowToUpdateCard.invalidateAll();
        presetHolder.invalidateAll();
        findMyBudLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked first under the lock; the children are asked only when this level
        // has nothing pending, and the first child with work decides the result.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (budsConnectionLayout.hasPendingBindings()) {
            return true;
        }
        if (firmwareUpdateCard.hasPendingBindings()) {
            return true;
        }
        if (firmwareHowToUpdateCard.hasPendingBindings()) {
            return true;
        }
        if (presetHolder.hasPendingBindings()) {
            return true;
        }
        if (findMyBudLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 2: viewModel
        if (2 == variableId) {
            setViewModel((DashboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable DashboardViewModel ViewModel) {
        // Storing the model and then setting bit 0x100, which is in all three masks, makes the
        // next pass read both flags from this model and move their listeners to them.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Observers of property id 2 are notified before the rebind is requested.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        budsConnectionLayout.setLifecycleOwner(lifecycleOwner);
        firmwareUpdateCard.setLifecycleOwner(lifecycleOwner);
        firmwareHowToUpdateCard.setLifecycleOwner(lifecycleOwner);
        presetHolder.setLifecycleOwner(lifecycleOwner);
        findMyBudLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps local field ids to handlers. Ids 5 and 6 are the ObservableBooleans registered
        // through updateRegistration in executeBindings; the other ids are included bindings.
        switch (localFieldId) {
            case 0 :
                return onChangeFirmwareUpdateCard((com.quarinia.audio.databinding.FirmwareUpdateDashboardCardBinding) object, fieldId);
            case 1 :
                return onChangeToolbar((com.quarinia.audio.databinding.LayoutDashboardToolbarBinding) object, fieldId);
            case 2 :
                return onChangeFindMyBudLayout((com.quarinia.audio.databinding.ItemFindMyBudBinding) object, fieldId);
            case 3 :
                return onChangeFirmwareHowToUpdateCard((com.quarinia.audio.databinding.FirmwareHowToUpdateDashboardCardBinding) object, fieldId);
            case 4 :
                return onChangeBudsConnectionLayout((com.quarinia.audio.databinding.ItemBudsInfoBinding) object, fieldId);
            case 5 :
                return onChangeViewModelShowFirmwareUpdateCard((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelShowHowToUpdateFirmwareCard((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangePresetHolder((com.quarinia.audio.databinding.LayoutDashboardPresetBinding) object, fieldId);
        }
        return false;
    }
    // in the onChange handlers below, field id 0 means the whole observed object changed
    private boolean onChangeFirmwareUpdateCard(com.quarinia.audio.databinding.FirmwareUpdateDashboardCardBinding FirmwareUpdateCard, int fieldId) {
        // The bits for included bindings (0x1, 0x2, 0x4, 0x8, 0x10 and 0x80) appear in none of the
        // masks in executeBindings. They only make a pass run; each child is then bound through
        // executeBindingsOn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(com.quarinia.audio.databinding.LayoutDashboardToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFindMyBudLayout(com.quarinia.audio.databinding.ItemFindMyBudBinding FindMyBudLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirmwareHowToUpdateCard(com.quarinia.audio.databinding.FirmwareHowToUpdateDashboardCardBinding FirmwareHowToUpdateCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBudsConnectionLayout(com.quarinia.audio.databinding.ItemBudsInfoBinding BudsConnectionLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowFirmwareUpdateCard(androidx.databinding.ObservableBoolean ViewModelShowFirmwareUpdateCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x20 is in masks 0x320 and 0x360, so a change to this flag recomputes
                    // the update card and the container but not the how-to card.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowHowToUpdateFirmwareCard(androidx.databinding.ObservableBoolean ViewModelShowHowToUpdateFirmwareCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x40 is in masks 0x340 and 0x360, so the how-to card and the container
                    // are recomputed but not the update card.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresetHolder(com.quarinia.audio.databinding.LayoutDashboardPresetBinding PresetHolder, int fieldId) {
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
        // The bits are snapshotted and cleared under the lock, so bits set while this pass runs
        // cause another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quarinia.audio.ui.dashboard.viewmodel.DashboardViewModel viewModel = mViewModel;
        // The defaults are null, false and 0 (View.VISIBLE). Each visibility is written to a view
        // only when its mask matched, and in that case it has been computed first.
        androidx.databinding.ObservableBoolean viewModelShowFirmwareUpdateCard = null;
        androidx.databinding.ObservableBoolean viewModelShowHowToUpdateFirmwareCard = null;
        boolean viewModelShowFirmwareUpdateCardGet = false;
        boolean viewModelShowHowToUpdateFirmwareCardGet = false;
        int firmwareUpdateCardVisibility = 0;
        int firmwareHowToUpdateCardVisibility = 0;
        int firmwareLayoutVisibility = 0;

        // 0x360 covers the catch-all bit, the model and both flags. The update flag is read
        // whenever any of them changed, because the container depends on it.
        if ((dirtyFlags & 0x360L) != 0) {
            if (viewModel != null) {
                // read viewModel.showFirmwareUpdateCard
                viewModelShowFirmwareUpdateCard = viewModel.getShowFirmwareUpdateCard();
            }
            // Moves the listener in slot 5 to the ObservableBoolean now on the model, so later
            // set() calls reach onChangeViewModelShowFirmwareUpdateCard.
            updateRegistration(5, viewModelShowFirmwareUpdateCard);

            // A null model or flag leaves the value false, which hides the update card.
            if (viewModelShowFirmwareUpdateCard != null) {
                // read viewModel.showFirmwareUpdateCard.get()
                viewModelShowFirmwareUpdateCardGet = viewModelShowFirmwareUpdateCard.get();
            }
            if ((dirtyFlags & 0x320L) != 0) {
                if(viewModelShowFirmwareUpdateCardGet) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // Bit 0x4000 records that the update flag is false, so the container needs the how-to
            // flag. Bit 0x8000 records the true case, where the how-to flag is not needed.
            if ((dirtyFlags & 0x360L) != 0) {
                if(viewModelShowFirmwareUpdateCardGet) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                // read viewModel.showFirmwareUpdateCard.get() ? View.VISIBLE : View.GONE
                firmwareUpdateCardVisibility = viewModelShowFirmwareUpdateCardGet ? View.VISIBLE : View.GONE;
            }
            // The how-to card's own value is computed only when its inputs changed: the catch-all
            // bit, the model or its flag.
            if ((dirtyFlags & 0x340L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showHowToUpdateFirmwareCard
                    viewModelShowHowToUpdateFirmwareCard = viewModel.getShowHowToUpdateFirmwareCard();
                }
                updateRegistration(6, viewModelShowHowToUpdateFirmwareCard);

                if (viewModelShowHowToUpdateFirmwareCard != null) {
                    // read viewModel.showHowToUpdateFirmwareCard.get()
                    viewModelShowHowToUpdateFirmwareCardGet = viewModelShowHowToUpdateFirmwareCard.get();
                }
                if ((dirtyFlags & 0x340L) != 0) {
                    if(viewModelShowHowToUpdateFirmwareCardGet) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                // read viewModel.showHowToUpdateFirmwareCard.get() ? View.VISIBLE : View.GONE
                firmwareHowToUpdateCardVisibility = viewModelShowHowToUpdateFirmwareCardGet ? View.VISIBLE : View.GONE;
            }
        }
        // the how-to card is only consulted when the update card is not shown
        if ((dirtyFlags & 0x4000L) != 0) {
            // Example: only showFirmwareUpdateCard changed, and it is now false (flags 0x20). The
            // 0x340 block was skipped and 0x4000 was set above, so the how-to flag is read and
            // registered here. The container then follows that flag: GONE if it is also false.
            if (viewModel != null) {
                // read viewModel.showHowToUpdateFirmwareCard
                viewModelShowHowToUpdateFirmwareCard = viewModel.getShowHowToUpdateFirmwareCard();
            }
            updateRegistration(6, viewModelShowHowToUpdateFirmwareCard);

            if (viewModelShowHowToUpdateFirmwareCard != null) {
                // read viewModel.showHowToUpdateFirmwareCard.get()
                viewModelShowHowToUpdateFirmwareCardGet = viewModelShowHowToUpdateFirmwareCard.get();
            }
            // With flags 0x20 alone this test fails, so the how-to card's own visibility is left
            // as it was.
            if ((dirtyFlags & 0x340L) != 0) {
                if(viewModelShowHowToUpdateFirmwareCardGet) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
        }
        // The container is visible when either card is. If update is false and how-to is true, it
        // is VISIBLE; if both are false, it is GONE; if update is true, the how-to value is not
        // consulted.
        if ((dirtyFlags & 0x360L) != 0) {
            // read viewModel.showFirmwareUpdateCard.get() ? true : viewModel.showHowToUpdateFirmwareCard.get()
            boolean showFirmwareLayout = viewModelShowFirmwareUpdateCardGet ? true : viewModelShowHowToUpdateFirmwareCardGet;
            if ((dirtyFlags & 0x360L) != 0) {
                if(showFirmwareLayout) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            firmwareLayoutVisibility = showFirmwareLayout ? View.VISIBLE : View.GONE;
        }

        // Views are touched only for matching masks. For example, a pass caused only by the buds
        // binding (bit 0x10) sets no visibility here.
        if ((dirtyFlags & 0x340L) != 0) {
            this.firmwareHowToUpdateCard.getRoot().setVisibility(firmwareHowToUpdateCardVisibility);
        }
        if ((dirtyFlags & 0x360L) != 0) {
            this.firmwareLayout.setVisibility(firmwareLayoutVisibility);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            this.firmwareUpdateCard.getRoot().setVisibility(firmwareUpdateCardVisibility);
        }
        // Children are bound last, after this level's visibilities have been applied.
        executeBindingsOn(toolbar);
        executeBindingsOn(budsConnectionLayout);
        executeBindingsOn(firmwareUpdateCard);
        executeBindingsOn(firmwareHowToUpdateCard);
        executeBindingsOn(presetHolder);
        executeBindingsOn(findMyBudLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): firmwareUpdateCard
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): findMyBudLayout
        flag 3 (0x8L): firmwareHowToUpdateCard
        flag 4 (0x10L): budsConnectionLayout
        flag 5 (0x20L): viewModel.showFirmwareUpdateCard
        flag 6 (0x40L): viewModel.showHowToUpdateFirmwareCard
        flag 7 (0x80L): presetHolder
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
        flag 10 (0x400L): viewModel.showFirmwareUpdateCard ? View.VISIBLE : View.GONE
        flag 11 (0x800L): viewModel.showFirmwareUpdateCard ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): firmware layout shown ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): firmware layout shown ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): viewModel.showFirmwareUpdateCard ? true : viewModel.showHowToUpdateFirmwareCard
        flag 15 (0x8000L): viewModel.showFirmwareUpdateCard ? true : viewModel.showHowToUpdateFirmwareCard
        flag 16 (0x10000L): viewModel.showHowToUpdateFirmwareCard ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): viewModel.showHowToUpdateFirmwareCard ? View.VISIBLE : View.GONE
    flag mapping end*/
}
