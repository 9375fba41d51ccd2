/*
 * Binds the add/edit-preset screen's layout to typed view fields and keeps its included toolbar
 * binding in step with it. Two static tables, one for the included toolbar layout and one for the
 * app bar found by id, tell mapBindings how to fill a four-slot array. The private constructor
 * then passes that array's entries to the base class. The toolbar binding is watched as local
 * field 0. A toolbar change sets bit 0x1 of mDirtyFlags, and invalidateAll sets 0x2 and also
 * invalidates the toolbar. executeBindings clears the flags and rebinds the toolbar, which is the
 * only work a rebind does here.
 */
package com.quarinia.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.quarinia.audio.R;

public class ActivityAddEditPresetBindingImpl extends ActivityAddEditPresetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The four slots are: 0 the root coordinator, 1 the collapsing toolbar, 2 the included
        // toolbar binding and 3 the app bar. The include is registered on slot 1 because the
        // toolbar layout sits inside the collapsing toolbar, and its binding is stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"layout_plain_toolbar"},
            new int[] {2},
            new int[] {R.layout.layout_plain_toolbar});
        sViewsWithIds = new SparseIntArray();
        // The app bar has an id but no binding expression, so mapBindings finds it by id and puts
        // it in slot 3.
        sViewsWithIds.put(R.id.appbar_layout, 3);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityAddEditPresetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 must equal the highest slot index plus one, or reading bindings[3] would
        // fail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityAddEditPresetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable id 0 for the included toolbar binding,
        // which is the id onFieldChange switches on.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
            , (com.quarinia.audio.databinding.LayoutPlainToolbarBinding) bindings[2]
            );
        this.collapsingToolbar.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registering the toolbar as a contained binding makes it a child of this binding, so it
        // is rebound along with it.
        setContainedBinding(this.plainToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is assigned rather than OR-ed, so a full pass (0x2) also replaces any
                // pending 0x1 toolbar bit.
                mDirtyFlags = 0x2L;
        }
        plainToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding has pending work if its own flags are set or if the included toolbar
            // still has unbound changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (plainToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored, and every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner, so any live data it observes follows this screen's
        // lifecycle.
        plainToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is registered. Any other id returns false and marks
        // nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangePlainToolbar((com.quarinia.audio.databinding.LayoutPlainToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlainToolbar(LayoutPlainToolbarBinding PlainToolbar, int fieldId) {
        // field id 0 means every field of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true asks the framework to schedule a rebind. Changes to a single field
            // return false and are left to the toolbar's own binding.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the work runs, so a change that arrives
            // during the pass sets a bit again and triggers another rebind.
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
