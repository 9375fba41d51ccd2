/*
 * Concrete binding for activity_button_controls. The constructor runs mapBindings over the
 * inflated tree into a three-slot array and takes three entries from it: the root from slot 0, the
 * inner ConstraintLayout from slot 1 and the included toolbar binding from slot 2. It then marks
 * everything dirty. Changes are recorded as bits in mDirtyFlags under the object's lock, and
 * executeBindings clears them and forwards binding to the toolbar, the only child binding.
 * invalidateAll and setLifecycleOwner pass through to the toolbar in the same way.
 */
package com.quarinia.audio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinia.audio.R;

public class ActivityButtonControlsBindingImpl extends ActivityButtonControlsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are three slots in total; the include nested inside the view in slot 1 is built
        // from layout_plain_toolbar and stored in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(1, 
            new String[] {"layout_plain_toolbar"},
            new int[] {2},
            new int[] { R.layout.layout_plain_toolbar});
        // No views are mapped from resource id to slot here.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ActivityButtonControlsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityButtonControlsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, matching the single case in onFieldChange.
        super(bindingComponent, root, 1
            , (com.quarinia.audio.databinding.LayoutPlainToolbarBinding) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            );
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers the toolbar as a child binding, so it is bound as part of this binding's
        // passes.
        setContainedBinding(this.plainToolbar);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Makes the first binding pass run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs the catch-all bit 0x2. It does no harm because
                // executeBindings here clears every bit without reading any of them.
                mDirtyFlags = 0x2L;
        }
        plainToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts, so the result stays true until both
        // levels are bound.
        if (plainToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so the value is ignored and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        plainToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePlainToolbar((com.quarinia.audio.databinding.LayoutPlainToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlainToolbar(com.quarinia.audio.databinding.LayoutPlainToolbarBinding PlainToolbar, int fieldId) {
        // field id 0: the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Setting the toolbar bit makes mDirtyFlags non-zero, so a pass will run;
                    // returning true reports that the change was handled.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expression here depends on the flags, so they are cleared without being read
            // before the toolbar is bound.
            mDirtyFlags = 0;
        }
        executeBindingsOn(plainToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): plainToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
