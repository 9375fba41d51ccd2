/*
 * Builds the binding for activity_otau_regression_debug by having mapBindings gather the view tree
 * into 19 slots, then casting each slot into the matching base-class field. Outstanding work is
 * tracked in mDirtyFlags, which is only read or written inside synchronized(this). The only
 * binding work passes on to the included toolbar binding. The view model is stored but no view
 * expression reads it. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each cover this binding and then the toolbar, keeping both in step.
 */
package com.quarinia.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.quarinia.audio.R;

public class ActivityOtauRegressionDebugBindingImpl extends ActivityOtauRegressionDebugBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 19 slots: the root at 0, the progress view at 1, the toolbar include at 2, and
        // the views with ids at 3 to 18. setIncludes(0, ...) says layout_plain_toolbar sits under
        // slot 0 and that its binding belongs in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"layout_plain_toolbar"},
            new int[] {2},
            new int[] {R.layout.layout_plain_toolbar});
        // Tells mapBindings which slot receives each view id, e.g. R.id.update_firmware goes to
        // 18, the last slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress, 1);
        sViewsWithIds.put(R.id.constraint_layout, 3);
        sViewsWithIds.put(R.id.device_type_title, 4);
        sViewsWithIds.put(R.id.device_type_value, 5);
        sViewsWithIds.put(R.id.ota_device_type_layout, 6);
        sViewsWithIds.put(R.id.installed_fw, 7);
        sViewsWithIds.put(R.id.buds_checkbox, 8);
        sViewsWithIds.put(R.id.st_checkbox, 9);
        sViewsWithIds.put(R.id.cradle_checkbox, 10);
        sViewsWithIds.put(R.id.all_checkbox, 11);
        sViewsWithIds.put(R.id.fws_layout, 12);
        sViewsWithIds.put(R.id.latest_fw, 13);
        sViewsWithIds.put(R.id.buds_version, 14);
        sViewsWithIds.put(R.id.qcc_version, 15);
        sViewsWithIds.put(R.id.st_version, 16);
        sViewsWithIds.put(R.id.cradle_version, 17);
        sViewsWithIds.put(R.id.update_firmware, 18);
    }

    /**
     * Initially all bits are set, so the binding reads as pending from the start. invalidateAll
     * sets 0x4, onChangeToolbar adds 0x1, and executeBindings resets the value to 0.
     */
    private long mDirtyFlags = -1L;

    public ActivityOtauRegressionDebugBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans root and fills the 19-slot array that the private constructor casts
        // from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityOtauRegressionDebugBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, for the toolbar, which onFieldChange sees as local field
        // id 0. The casts follow the base constructor's argument order rather than slot order. For
        // example, allCheckbox is first and reads slot 11, while budsCheckbox reads slot 8.
        super(bindingComponent, root, 1
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[11]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[17]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.view.View) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[16]
            , (com.quarinia.audio.databinding.LayoutPlainToolbarBinding) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[18]
            );
        // Clears the root layout's tag before setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        // Makes the toolbar a child binding of this one.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Runs after all fields are assigned, so the first rebind sees every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, leaving exactly the full-invalid bit 0x4.
                mDirtyFlags = 0x4L;
        }
        // Also invalidates the toolbar, and requestRebind then schedules executeBindings.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if any flag bit is set. Otherwise the result comes from whether the toolbar
            // has pending bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 2 is taken. Any other id returns false and changes nothing.
        boolean variableSet = true;
        // variable id 2 is the view model
        if (2 == variableId) {
            setViewModel((com.quarinia.audio.ui.debug.otaregression.OtauRegressionDebugViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quarinia.audio.ui.debug.otaregression.OtauRegressionDebugViewModel ViewModel) {
        // Just stores the reference, with no dirty bit set and no rebind requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner so the included layout follows the same lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the toolbar, is the only one handled. Anything else reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.quarinia.audio.databinding.LayoutPlainToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(LayoutPlainToolbarBinding Toolbar, int fieldId) {
        // A field id of 0 sets bit 0x1 and reports a change, and other toolbar field ids are
        // ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are reset before the toolbar binds, so a change marked while it runs is
            // kept for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
}
