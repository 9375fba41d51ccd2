/*
 * Binds the find-my-bud settings layout to FindMyBudSettingsViewModel. It maps fifteen view slots,
 * including the included toolbar, and keeps three things in step with the model. The
 * shouldShowFindMyCase ObservableBoolean controls the visibility of the find-my-case card and its
 * description. The distanceSelection ObservableField sets the checked radio button. The model's
 * onDistanceSelection method is installed as the radio group's check listener. setViewModel and
 * the change callbacks only set bits in mDirtyFlags and request a rebind; executeBindings reads
 * the bits, recomputes the affected values and writes the views.
 */
package com.quarinia.audio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;

public class ActivityFindMyBudSettingsBindingImpl extends ActivityFindMyBudSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The size 15 matches mapBindings. The view in slot 1 hosts the toolbar include, whose
        // binding lands in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, 
            new String[] {"layout_plain_toolbar"},
            new int[] {5},
            new int[] {R.layout.layout_plain_toolbar});
        // Views located by id go to slots 6 to 14. Slots 0 to 4 are the tagged views whose tags
        // the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.find_my_bud_action_layout, 6);
        sViewsWithIds.put(R.id.textView, 7);
        sViewsWithIds.put(R.id.find_my_bud_switch, 8);
        sViewsWithIds.put(R.id.find_case_title, 9);
        sViewsWithIds.put(R.id.find_my_case_switch, 10);
        sViewsWithIds.put(R.id.find_my_bud_desc, 11);
        sViewsWithIds.put(R.id.distance_title, 12);
        sViewsWithIds.put(R.id.distance_km_radio, 13);
        sViewsWithIds.put(R.id.distance_miles_radio, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    @Nullable
    private OnCheckedChangeListenerImpl mViewModelOnDistanceSelectionAndroidWidgetRadioGroupOnCheckedChangeListener;

    public ActivityFindMyBudSettingsBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityFindMyBudSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local slots match cases 0 to 2 in onFieldChange: toolbar, shouldShowFindMyCase and
        // distanceSelection.
        super(bindingComponent, root, 3
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[13]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[14]
            , (android.widget.RadioGroup) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.quarinia.audio.databinding.LayoutPlainToolbarBinding) bindings[5]
            );
        this.distanceRadioGroup.setTag(null);
        this.findMyCaseDesc.setTag(null);
        this.findMyCaseLayout.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rootLayout.setTag(null);
        // The toolbar is registered as contained, so rebinds it requests are routed through this
        // binding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is contained in every mask in executeBindings (0x1a, 0x18 and 0x1c), so
                // this single bit forces the visibility, listener and checked-button updates.
                mDirtyFlags = 0x10L;
        }
        // The toolbar is invalidated separately; executeBindingsOn at the end of executeBindings
        // refreshes it.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts as pending for this binding.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            // Only id 2 is accepted; any other id returns false.
            setViewModel((com.quarinia.audio.ui.fmb.FindMyBudSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quarinia.audio.ui.fmb.FindMyBudSettingsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
                // Bit 0x8 is in all three masks, so a new model re-reads and re-registers both
                // observables and retargets the listener.
                mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.quarinia.audio.databinding.LayoutPlainToolbarBinding) object, fieldId);
            case 1 :
                return onChangeViewModelShouldShowFindMyCase((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                // Slot 2 holds an ObservableField<Integer>, and this generic cast is unchecked,
                // hence the suppression on the method.
                return onChangeViewModelDistanceSelection((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.quarinia.audio.databinding.LayoutPlainToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShouldShowFindMyCase(androidx.databinding.ObservableBoolean ViewModelShouldShowFindMyCase, int fieldId) {
        // Only field id 0 sets bit 0x2; other field ids return false without marking anything.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDistanceSelection(androidx.databinding.ObservableField<java.lang.Integer> ViewModelDistanceSelection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared under the lock first, so changes arriving during this
            // pass set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quarinia.audio.ui.fmb.FindMyBudSettingsViewModel viewModel = mViewModel;
        // These defaults remain when the model or an observable is null: shouldShowFindMyCase
        // reads false, hiding the card and description, and the selection stays null.
        androidx.databinding.ObservableBoolean viewModelShouldShowFindMyCase = null;
        int viewModelShouldShowFindMyCaseViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelDistanceSelection = null;
        OnCheckedChangeListenerImpl viewModelOnDistanceSelectionAndroidWidgetRadioGroupOnCheckedChangeListener = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelDistanceSelectionGet = 0;
        boolean viewModelShouldShowFindMyCaseGet = false;
        java.lang.Integer viewModelDistanceSelectionGet = null;

        // 0x1e covers bits 0x2, 0x4, 0x8 and 0x10. A change only in the toolbar (0x1) skips all
        // model reads and reaches only executeBindingsOn.
        if ((dirtyFlags & 0x1eL) != 0) {


            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.shouldShowFindMyCase
                        viewModelShouldShowFindMyCase = viewModel.getShouldShowFindMyCase();
                    }
                    // Registering slot 1 points the listener at the current observable, or drops
                    // it when null, so later set() calls reach
                    // onChangeViewModelShouldShowFindMyCase.
                    updateRegistration(1, viewModelShouldShowFindMyCase);


                    if (viewModelShouldShowFindMyCase != null) {
                        // read viewModel.shouldShowFindMyCase.get()
                        viewModelShouldShowFindMyCaseGet = viewModelShouldShowFindMyCase.get();
                    }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelShouldShowFindMyCaseGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.shouldShowFindMyCase.get() ? View.VISIBLE : View.GONE
                    viewModelShouldShowFindMyCaseViewGONEViewVISIBLE = ((viewModelShouldShowFindMyCaseGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The listener depends only on which model is bound, so mask 0x18 leaves out both
            // observable bits. A change to shouldShowFindMyCase or distanceSelection does not
            // touch it.
            if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    // read viewModel::onDistanceSelection
                    viewModelOnDistanceSelectionAndroidWidgetRadioGroupOnCheckedChangeListener = mViewModelOnDistanceSelectionAndroidWidgetRadioGroupOnCheckedChangeListener;
                    // Created on first use and kept in the field, then pointed at the current
                    // model by setValue, which returns the same instance for a non-null model.
                    if (viewModelOnDistanceSelectionAndroidWidgetRadioGroupOnCheckedChangeListener == null) {
                        viewModelOnDistanceSelectionAndroidWidgetRadioGroupOnCheckedChangeListener = new OnCheckedChangeListenerImpl();
                        mViewModelOnDistanceSelectionAndroidWidgetRadioGroupOnCheckedChangeListener = viewModelOnDistanceSelectionAndroidWidgetRadioGroupOnCheckedChangeListener;
                    }
                    viewModelOnDistanceSelectionAndroidWidgetRadioGroupOnCheckedChangeListener = viewModelOnDistanceSelectionAndroidWidgetRadioGroupOnCheckedChangeListener.setValue(viewModel);
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.distanceSelection
                        viewModelDistanceSelection = viewModel.getDistanceSelection();
                    }
                    // Slot 2 registration ties later distanceSelection changes to bit 0x4.
                    updateRegistration(2, viewModelDistanceSelection);


                    if (viewModelDistanceSelection != null) {
                        // read viewModel.distanceSelection.get()
                        viewModelDistanceSelectionGet = viewModelDistanceSelection.get();
                    }


                    // read safeUnbox(viewModel.distanceSelection.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelDistanceSelectionGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDistanceSelectionGet);
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The unboxed selection is used as the id of the button to check in the group.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.distanceRadioGroup, androidxDatabindingViewDataBindingSafeUnboxViewModelDistanceSelectionGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // No inverse listener is passed, so this binding writes nothing back to
            // distanceSelection; a user check reaches the model through onDistanceSelection. With
            // no model bound, the listener argument is null.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.distanceRadioGroup, viewModelOnDistanceSelectionAndroidWidgetRadioGroupOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The description and the card take the same computed value, so this binding shows or
            // hides them together.
            this.findMyCaseDesc.setVisibility(viewModelShouldShowFindMyCaseViewGONEViewVISIBLE);
            this.findMyCaseLayout.setVisibility(viewModelShouldShowFindMyCaseViewGONEViewVISIBLE);
        }
        executeBindingsOn(toolbar);
    }
    // Listener Stub Implementations
    public static class OnCheckedChangeListenerImpl implements android.widget.RadioGroup.OnCheckedChangeListener{
        private com.quarinia.audio.ui.fmb.FindMyBudSettingsViewModel value;
        /**
         * Returns null for a null model, so the result can go straight to setListeners to clear
         * the listener instead of installing one with no target.
         */
        public OnCheckedChangeListenerImpl setValue(com.quarinia.audio.ui.fmb.FindMyBudSettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.RadioGroup arg0, int arg1) {
            // Forwards the group and the checked id unchanged to the model last given to setValue.
            this.value.onDistanceSelection(arg0, arg1); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): viewModel.shouldShowFindMyCase
        flag 2 (0x4L): viewModel.distanceSelection
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.shouldShowFindMyCase.get() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.shouldShowFindMyCase.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
