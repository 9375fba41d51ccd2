/*
 * Builds the binding for activity_otau_debug by letting mapBindings collect the view tree into 17
 * slots and casting each slot into the matching base-class field. Pending work is kept in
 * mDirtyFlags, and all reads and writes of it happen under synchronized(this). The only binding
 * work is forwarding to the included toolbar binding. The stored view model is not read by any
 * view here. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each act on
 * this binding and then on the toolbar, so the parent and child stay in step.
 */
package com.quarinia.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.quarinia.audio.R;

public class ActivityOtauDebugBindingImpl extends ActivityOtauDebugBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 17 slots: the root at 0, the progress view at 1, the toolbar include at 2, and
        // the views with ids at 3 to 16. setIncludes(0, ...) records that layout_plain_toolbar is
        // included under slot 0 and that its binding goes in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"layout_plain_toolbar"},
            new int[] {2},
            new int[] {R.layout.layout_plain_toolbar});
        // Maps each view id to its slot, so mapBindings can drop a view found with that id into
        // the matching array index, e.g. R.id.cached_firmware into 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress, 1);
        sViewsWithIds.put(R.id.constraint_layout, 3);
        sViewsWithIds.put(R.id.device_type_title, 4);
        sViewsWithIds.put(R.id.device_type_value, 5);
        sViewsWithIds.put(R.id.fw_title, 6);
        sViewsWithIds.put(R.id.fw_value, 7);
        sViewsWithIds.put(R.id.selection_group, 8);
        sViewsWithIds.put(R.id.radio_buds, 9);
        sViewsWithIds.put(R.id.radio_cradle, 10);
        sViewsWithIds.put(R.id.server_firmware, 11);
        sViewsWithIds.put(R.id.server_firmware_list, 12);
        sViewsWithIds.put(R.id.firmware_empty, 13);
        sViewsWithIds.put(R.id.cached_firmware, 14);
        sViewsWithIds.put(R.id.cached_firmware_list, 15);
        sViewsWithIds.put(R.id.cached_firmware_empty, 16);
    }

    /**
     * Starts with every bit set, so the binding counts as pending before any flag is written.
     * invalidateAll later sets 0x4, onChangeToolbar ORs in 0x1, and executeBindings clears the
     * value to 0.
     */
    private long mDirtyFlags = -1L;

    public ActivityOtauDebugBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns the 17-slot array that the private constructor casts
        // from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityOtauDebugBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed field, the toolbar, tracked as local field
        // id 0 in onFieldChange. The slot order here follows the base constructor's argument
        // order, not slot number. For example, cachedFirmware comes first and is read from slot
        // 14.
        super(bindingComponent, root, 1
            , (com.google.android.material.textview.MaterialTextView) bindings[14]
            , (com.google.android.material.textview.MaterialTextView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[13]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (android.view.View) bindings[1]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[9]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RadioGroup) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.quarinia.audio.databinding.LayoutPlainToolbarBinding) bindings[2]
            );
        // Clears the root layout's tag before setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        // Registers the toolbar as a child binding of this one.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Called last, once every field is set, so the first rebind finds all views in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of ORing, so the state is exactly the full-invalid
                // bit 0x4.
                mDirtyFlags = 0x4L;
        }
        // The toolbar is invalidated too, and requestRebind then schedules executeBindings for
        // this binding.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending. If there is none, the answer comes from whether
            // the toolbar still has pending bindings.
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
        // Only variable id 2 is accepted. Any other id leaves the binding as is and returns false.
        boolean variableSet = true;
        // variable id 2 is the view model
        if (2 == variableId) {
            setViewModel((com.quarinia.audio.ui.debug.ota.OtauDebugViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quarinia.audio.ui.debug.ota.OtauDebugViewModel ViewModel) {
        // Only stores the reference. Nothing is marked dirty and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner is handed to the toolbar so the included layout follows the same
        // lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is handled, and every other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.quarinia.audio.databinding.LayoutPlainToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(LayoutPlainToolbarBinding Toolbar, int fieldId) {
        // A field id of 0 sets dirty bit 0x1 and returns true. Any other field id of the toolbar
        // is ignored and returns false.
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
            // The flags are cleared before the toolbar's bindings run, so a change marked during
            // that run stays pending for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
}
