/*
 * Builds the manage-buds binding from an inflated layout. The coordinator root sits in slot 0, the
 * inner ConstraintLayout in slot 1, the included toolbar binding in slot 2 and the bud list in
 * slot 3. The layout declares no variables. The only tracked field is the toolbar binding, in slot
 * 0. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also act on
 * that child binding, so the toolbar rebinds together with this screen.
 */
package com.quarinia.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.quarinia.audio.R;

public class ActivityManageYourBudsBindingImpl extends ActivityManageYourBudsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots match the four bindings-array entries. setIncludes places
        // layout_plain_toolbar inside the view at index 1 and stores its binding at index 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"layout_plain_toolbar"},
            new int[] {2},
            new int[] {com.quarinia.audio.R.layout.layout_plain_toolbar});
        sViewsWithIds = new SparseIntArray();
        // The bud list is found by id alone and takes slot 3.
        sViewsWithIds.put(R.id.your_bud_list, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView1;

    public ActivityManageYourBudsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityManageYourBudsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the included toolbar binding.
        super(bindingComponent, root, 1
            , (com.quarinia.audio.databinding.LayoutPlainToolbarBinding) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers the toolbar as a child, so its changes mark this binding dirty through
        // onFieldChange slot 0.
        setContainedBinding(this.plainToolbar);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. The toolbar is invalidated too, so both bind
                // again.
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
        // Pending work in the toolbar counts as pending work here, even with no bits set locally.
        if (plainToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so nothing is stored. The result is true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the toolbar, so its observers follow this screen's lifecycle.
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
        // Only fieldId 0 from the toolbar sets bit 0x1 and triggers a rebind.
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
            // No expressions belong to this layout itself. The pass clears the flags and runs the
            // toolbar's own pending bindings.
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
