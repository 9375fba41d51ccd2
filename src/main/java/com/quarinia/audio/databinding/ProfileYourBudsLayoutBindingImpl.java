/*
 * Shows or hides three parts of the bud-list layout from three ObservableBoolean fields of a
 * BudListPagerViewModel: the pager tab layout, the copySerial text and the whole root.
 * setViewModel stores the model and sets bit 0x8, and onFieldChange turns a change in slot 0, 1 or
 * 2 into bit 0x1, 0x2 or 0x4. executeBindings takes and clears the mask under the lock, re-reads
 * the matching observables, re-registers them and sets the visibilities. Unlike the item binding,
 * the model object itself is never registered, so only its three observables are watched.
 */
package com.quarinia.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;

/**
 * Has no click callbacks, so nothing in this binding reacts to input.
 */
@SuppressWarnings("unchecked")
public class ProfileYourBudsLayoutBindingImpl extends ProfileYourBudsLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Two views carry no binding expressions and are found by id: your_buds_title goes to slot
        // 3 and bud_pager to slot 4. Slots 1 and 2 are filled through binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.your_buds_title, 3);
        sViewsWithIds.put(R.id.bud_pager, 4);
    }

    /**
     * Root from slot 0; its visibility follows budListPagerVisibility.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * All bits are set until invalidateAll narrows the mask to 0x10.
     */
    private long mDirtyFlags = -1L;

    public ProfileYourBudsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root, copySerial, the tab layout, the title and the pager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ProfileYourBudsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots, ids 0 to 2. Array slots map as 4 to budPager, 2 to
        // budPagerTabLayout, 1 to copySerial and 3 to yourBudsTitle, following the base
        // constructor's parameter order.
        super(bindingComponent, root, 3
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            );
        // Only the tag-found views are cleared; budPager and yourBudsTitle were found by id and
        // are not touched here.
        this.budPagerTabLayout.setTag(null);
        this.copySerial.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Last step: marks everything dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone suffices because each group mask (0x19, 0x1a, 0x1c) contains it, so
                // one pass re-reads all three flags and sets all three visibilities.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is handled; any other id returns false and changes nothing.
        if (2 == variableId) {
            setViewModel((com.quarinia.audio.ui.profile.viewmodel.BudListPagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quarinia.audio.ui.profile.viewmodel.BudListPagerViewModel ViewModel) {
        // There is no updateRegistration for the model, so a change notified by the model object
        // itself triggers nothing; only a new model passed through this setter does, via bit 0x8.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 appears in all three group masks, so a new model re-reads all three observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: slot 0 sets 0x1,
        // slot 1 sets 0x2 and slot 2 sets 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSerialNumbersAvailable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelPagerIndicatorVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelBudListPagerVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSerialNumbersAvailable(androidx.databinding.ObservableBoolean ViewModelIsSerialNumbersAvailable, int fieldId) {
        // Only fieldId 0, sent when the ObservableBoolean is set, is acted on; other ids return
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPagerIndicatorVisibility(androidx.databinding.ObservableBoolean ViewModelPagerIndicatorVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBudListPagerVisibility(androidx.databinding.ObservableBoolean ViewModelBudListPagerVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock keeps flags raised while the views are updated for
        // the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelIsSerialNumbersAvailable = null;
        // Each visibility local starts at 0, which is View.VISIBLE, and is applied only under the
        // mask that computes it.
        int viewModelBudListPagerVisibilityViewGONEViewVISIBLE = 0;
        boolean viewModelIsSerialNumbersAvailableGet = false;
        int viewModelIsSerialNumbersAvailableViewVISIBLEViewGONE = 0;
        int viewModelPagerIndicatorVisibilityViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableBoolean viewModelPagerIndicatorVisibility = null;
        androidx.databinding.ObservableBoolean viewModelBudListPagerVisibility = null;
        boolean viewModelPagerIndicatorVisibilityGet = false;
        com.quarinia.audio.ui.profile.viewmodel.BudListPagerViewModel viewModel = mViewModel;
        boolean viewModelBudListPagerVisibilityGet = false;

        // 0x1f covers the five input bits 0 to 4.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is the serial-numbers flag 0x1 plus the model bit 0x8 and the full-refresh bit
            // 0x10.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isSerialNumbersAvailable
                        viewModelIsSerialNumbersAvailable = viewModel.isSerialNumbersAvailable();
                    }
                // Moves slot 0's listener onto the observable the current model returns, or clears
                // it when there is no model.
                updateRegistration(0, viewModelIsSerialNumbersAvailable);


                // A missing model or observable leaves the value false, so copySerial becomes
                // GONE.
                if (viewModelIsSerialNumbersAvailable != null) {
                    // read viewModel.isSerialNumbersAvailable.get()
                    viewModelIsSerialNumbersAvailableGet = viewModelIsSerialNumbersAvailable.get();
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelIsSerialNumbersAvailableGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                // read viewModel.isSerialNumbersAvailable.get() ? View.VISIBLE : View.GONE
                viewModelIsSerialNumbersAvailableViewVISIBLEViewGONE = ((viewModelIsSerialNumbersAvailableGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x1a covers the tab layout visibility; false or missing gives GONE.
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.pagerIndicatorVisibility
                        viewModelPagerIndicatorVisibility = viewModel.getPagerIndicatorVisibility();
                    }
                updateRegistration(1, viewModelPagerIndicatorVisibility);


                if (viewModelPagerIndicatorVisibility != null) {
                    // read viewModel.pagerIndicatorVisibility.get()
                    viewModelPagerIndicatorVisibilityGet = viewModelPagerIndicatorVisibility.get();
                }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelPagerIndicatorVisibilityGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                // read viewModel.pagerIndicatorVisibility.get() ? View.VISIBLE : View.GONE
                viewModelPagerIndicatorVisibilityViewGONEViewVISIBLE = ((viewModelPagerIndicatorVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x1c covers the visibility of the whole root.
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.budListPagerVisibility
                        viewModelBudListPagerVisibility = viewModel.getBudListPagerVisibility();
                    }
                updateRegistration(2, viewModelBudListPagerVisibility);


                if (viewModelBudListPagerVisibility != null) {
                    // read viewModel.budListPagerVisibility.get()
                    viewModelBudListPagerVisibilityGet = viewModelBudListPagerVisibility.get();
                }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelBudListPagerVisibilityGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read viewModel.budListPagerVisibility.get() ? View.VISIBLE : View.GONE
                viewModelBudListPagerVisibilityViewGONEViewVISIBLE = ((viewModelBudListPagerVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Example: with only pagerIndicatorVisibility changed the mask is 0x2, so only this tab
        // layout write runs, because 0x2 & 0x19 and 0x2 & 0x1c are both 0.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.budPagerTabLayout.setVisibility(viewModelPagerIndicatorVisibilityViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.copySerial.setVisibility(viewModelIsSerialNumbersAvailableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Hides the entire layout, so with a null model the title and pager disappear with it
            // even though nothing sets their visibility directly.
            this.mboundView0.setVisibility(viewModelBudListPagerVisibilityViewGONEViewVISIBLE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.isSerialNumbersAvailable
        flag 1 (0x2L): viewModel.pagerIndicatorVisibility
        flag 2 (0x4L): viewModel.budListPagerVisibility
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.budListPagerVisibility.get() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.budListPagerVisibility.get() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.pagerIndicatorVisibility.get() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.pagerIndicatorVisibility.get() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.isSerialNumbersAvailable.get() ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.isSerialNumbersAvailable.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
