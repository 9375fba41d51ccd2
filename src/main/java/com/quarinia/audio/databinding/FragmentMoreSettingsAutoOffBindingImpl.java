/*
 * Rebinds a four-button RadioGroup lazily from a BudAutoOffDurationViewModel. setViewModel and the
 * two observable callbacks only OR bits into mDirtyFlags and request a rebind; executeBindings
 * later snapshots and clears those bits and updates only the views whose inputs changed. The bits
 * are 0x1 for the selected duration, 0x2 for the connection state, 0x4 for the view model and 0x8
 * for full invalidation. The fields are observed through slots 0 and 1, which are registered
 * during executeBindings, so field changes reach the views only after a pass has run with a model
 * set.
 */
package com.quarinia.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;

/**
 * Checks the radio button whose id the view model holds in selectedAutoOffDuration, enables the
 * buttons while isBudConnected is true, and hands each user choice to onAutoOffDurationChange.
 */
public class FragmentMoreSettingsAutoOffBindingImpl extends FragmentMoreSettingsAutoOffBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // sViewsWithIds is null because every referenced view carries an expression. mapBindings
        // fills the 6 slots, the root plus five views, from those views' binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnCheckedChangeListenerImpl mViewModelOnAutoOffDurationChangeAndroidWidgetRadioGroupOnCheckedChangeListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMoreSettingsAutoOffBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentMoreSettingsAutoOffBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves the observable slots used by updateRegistration: slot 0 for
        // selectedAutoOffDuration and slot 1 for isBudConnected, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.RadioGroup) bindings[1]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[2]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[3]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[4]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[5]
            );
        this.audioGroup.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.notTurnOff.setTag(null);
        this.turnOff15.setTag(null);
        this.turnOff30.setTag(null);
        this.turnOff60.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings (0xf, 0xd, 0xe, 0xc) includes 0x8, so this bit
                // alone refreshes all views. The assignment also replaces the all-ones starting
                // value with just this bit.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the same id that setViewModel passes to notifyPropertyChanged. Any other id is
        // rejected with false.
        if (2 == variableId) {
            setViewModel((com.quarinia.audio.ui.settings.viewmodel.BudAutoOffDurationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quarinia.audio.ui.settings.viewmodel.BudAutoOffDurationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 by itself re-runs all three groups in executeBindings, because 0xd, 0xe and 0xc
            // each include it. The old field registrations are then swapped for the new model's
            // and the listener is re-pointed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId is the slot given to updateRegistration, so slot 0 is always the
                // duration field and slot 1 the connection flag; the casts rely on that pairing.
                return onChangeViewModelSelectedAutoOffDuration((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelIsBudConnected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedAutoOffDuration(androidx.databinding.ObservableField<java.lang.Integer> ViewModelSelectedAutoOffDuration, int fieldId) {
        // Only fieldId 0, a change of the observable as a whole, marks the bit. Any other id
        // returns false and requests nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsBudConnected(androidx.databinding.ObservableBoolean ViewModelIsBudConnected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These are the defaults when the model or a field is null. safeUnbox turns the null
        // Integer into 0, so 0 is what setCheckedButton receives, the connection value stays false
        // and no listener is set.
        androidx.databinding.ObservableField<java.lang.Integer> viewModelSelectedAutoOffDuration = null;
        java.lang.Integer viewModelSelectedAutoOffDurationGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedAutoOffDurationGet = 0;
        androidx.databinding.ObservableBoolean viewModelIsBudConnected = null;
        boolean viewModelIsBudConnectedGet = false;
        OnCheckedChangeListenerImpl viewModelOnAutoOffDurationChangeAndroidWidgetRadioGroupOnCheckedChangeListener = null;
        com.quarinia.audio.ui.settings.viewmodel.BudAutoOffDurationViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1|0x4|0x8, so the selection is re-read when its field changed, the model
            // changed, or everything was invalidated. For example, a connection-only change (0x2)
            // gives 0x2 & 0xd = 0, and the checked button is left alone.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectedAutoOffDuration
                        viewModelSelectedAutoOffDuration = viewModel.getSelectedAutoOffDuration();
                    }
                    // This is called even with a null field, so slot 0 drops any observable from a
                    // previous model. With a field, later changes arrive as onFieldChange(0, ...).
                    updateRegistration(0, viewModelSelectedAutoOffDuration);


                    if (viewModelSelectedAutoOffDuration != null) {
                        // read viewModel.selectedAutoOffDuration.get()
                        viewModelSelectedAutoOffDurationGet = viewModelSelectedAutoOffDuration.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.selectedAutoOffDuration.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedAutoOffDurationGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSelectedAutoOffDurationGet);
            }
            // 0xe is 0x2|0x4|0x8. A selection-only change (0x1) gives 0x1 & 0xe = 0, so the
            // connection state is not re-read.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isBudConnected
                        viewModelIsBudConnected = viewModel.isBudConnected();
                    }
                    updateRegistration(1, viewModelIsBudConnected);


                    // A null model or field leaves the value false, so the four buttons stay
                    // disabled until a connected state is read.
                    if (viewModelIsBudConnected != null) {
                        // read viewModel.isBudConnected.get()
                        viewModelIsBudConnectedGet = viewModelIsBudConnected.get();
                    }
            }
            // 0xc is 0x4|0x8: the listener depends only on which model is set, not on either
            // field.
            if ((dirtyFlags & 0xcL) != 0) {

                    // One listener instance is created lazily and reused; setValue re-points it at
                    // the current model instead of allocating a new one.
                    if (viewModel != null) {
                        // read viewModel::onAutoOffDurationChange
                        viewModelOnAutoOffDurationChangeAndroidWidgetRadioGroupOnCheckedChangeListener = (((mViewModelOnAutoOffDurationChangeAndroidWidgetRadioGroupOnCheckedChangeListener == null) ? (mViewModelOnAutoOffDurationChangeAndroidWidgetRadioGroupOnCheckedChangeListener = new OnCheckedChangeListenerImpl()) : mViewModelOnAutoOffDurationChangeAndroidWidgetRadioGroupOnCheckedChangeListener).setValue(viewModel));
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.audioGroup, androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedAutoOffDurationGet);
        }
        // This runs after setCheckedButton, so on the first pass the initial check happens before
        // any listener is attached. On later passes the listener is already in place, so a check
        // driven by the model also reaches onAutoOffDurationChange. The inverse listener is null,
        // so only that method hears the user's picks.
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.audioGroup, viewModelOnAutoOffDurationChangeAndroidWidgetRadioGroupOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
        }
        // Only the four buttons are toggled; the RadioGroup itself is not disabled.
        if ((dirtyFlags & 0xeL) != 0) {
            // api target 1

            this.notTurnOff.setEnabled(viewModelIsBudConnectedGet);
            this.turnOff15.setEnabled(viewModelIsBudConnectedGet);
            this.turnOff30.setEnabled(viewModelIsBudConnectedGet);
            this.turnOff60.setEnabled(viewModelIsBudConnectedGet);
        }
    }
    // Listener Stub Implementations
    public static class OnCheckedChangeListenerImpl implements android.widget.RadioGroup.OnCheckedChangeListener{
        private com.quarinia.audio.ui.settings.viewmodel.BudAutoOffDurationViewModel value;
        public OnCheckedChangeListenerImpl setValue(com.quarinia.audio.ui.settings.viewmodel.BudAutoOffDurationViewModel value) {
            this.value = value;
            // Returning null for a null model means a listener is installed only when there is a
            // model to call.
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.RadioGroup arg0, int arg1) {
            // Forwards the group and the id of the newly checked button unchanged.
            this.value.onAutoOffDurationChange(arg0, arg1); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedAutoOffDuration
        flag 1 (0x2L): viewModel.isBudConnected
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
