/*
 * Binds the user profile layout: a ConstraintLayout root that holds one included toolbar layout
 * and declares no data variables. The static tables tell mapBindings to put the root in slot 0 and
 * the included toolbar binding in slot 1. The constructor hands slot 1 to the base class and links
 * it as a contained binding. A long bit set, guarded by this object's lock, records pending work:
 * invalidateAll and toolbar change notices set bits, hasPendingBindings reads them, and
 * executeBindings clears them and then runs the toolbar's bindings. The lifecycle owner and
 * invalidation are passed down to the toolbar so both bindings stay in step.
 */
package com.quarinia.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;

public class ActivityUserProfileBindingImpl extends ActivityUserProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two slots in all; the include placed on root slot 0 puts layout_plain_toolbar's binding
        // into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"layout_plain_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_plain_toolbar});
        // No plain views are looked up by id, so only the include table is needed.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityUserProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns a 2-entry array, which the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityUserProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; field 0 is the included toolbar, as in the
        // flag table below.
        super(bindingComponent, root, 1
            , (com.quarinia.audio.databinding.LayoutPlainToolbarBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tag on the root view now that mapBindings has used it to fill the
        // slots.
        this.mboundView0.setTag(null);
        setContainedBinding(this.plainToolbar);
        setRootTag(root);
        // The field initializer has already set every dirty bit; this call replaces them with 0x2
        // and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Checked outside the lock, so pending work in the toolbar alone still makes this return
        // true.
        if (plainToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so both arguments are ignored and true comes back for
        // any id.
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
    private boolean onChangePlainToolbar(LayoutPlainToolbarBinding PlainToolbar, int fieldId) {
        // Field id 0 is the whole-object change id; for example, flags of 0x2 become 0x3 and a
        // rebind is due. Other ids change nothing and return false.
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
            // Flags are cleared before the work, so a notice that arrives during the pass sets a
            // bit again instead of being lost. The toolbar then binds at once within this pass.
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
