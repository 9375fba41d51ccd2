/*
 * Implements the binding for discover_preset_search_view_group, which nests the binding of an
 * included layout. The constructor collects four slots and links the included binding as a
 * contained binding. After that, invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each also act on noResultsLayout, so the parent and child stay in step.
 * mDirtyFlags has two bits: 0x1 for a change reported by the included binding and 0x2 for a full
 * invalidation. Both are cleared together by executeBindings under the instance lock.
 */
package com.quarinia.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;

public class DiscoverPresetSearchViewGroupBindingImpl extends DiscoverPresetSearchViewGroupBinding  {

    /**
     * Describes the include element; its size, 4, matches the length of the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps child ids to slots; slot 0 is the top view and slot 1 is taken by the include.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits directly in the view at slot 0. Its binding is stored at slot 1, built
        // from R.layout.discover_search_no_results_layout.
        sIncludes.setIncludes(0, 
            new String[] {"discover_search_no_results_layout"},
            new int[] {1},
            new int[] {R.layout.discover_search_no_results_layout});
        sViewsWithIds = new SparseIntArray();
        // rv_content takes slot 2 and more_progress slot 3, after the include's slot.
        sViewsWithIds.put(R.id.rv_content, 2);
        sViewsWithIds.put(R.id.more_progress, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DiscoverPresetSearchViewGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array length 4: the top view, the included binding, the RecyclerView and the
        // ProgressBar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DiscoverPresetSearchViewGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local observable field, the included binding at local id 0. The slots are passed in
        // the base constructor's order: 3, 1, 2.
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[3]
            , (com.quarinia.audio.databinding.DiscoverSearchNoResultsLayoutBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the included binding to this one as its container, so that its rebinds are
        // coordinated through this binding.
        setContainedBinding(this.noResultsLayout);
        setRootTag(root);
        // Sets flag 0x2, invalidates the included binding as well and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation flag; 0x1 is left for changes reported by
                // noResultsLayout.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child too means one call marks the whole tree for rebinding.
        noResultsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with this binding's own flags clear, work is still pending while the included
        // binding has unapplied changes.
        if (noResultsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id and stores nothing.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to the included binding, so both bindings use one lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        noResultsLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding; any other local id returns false below.
                return onChangeNoResultsLayout((com.quarinia.audio.databinding.DiscoverSearchNoResultsLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoResultsLayout(DiscoverSearchNoResultsLayoutBinding NoResultsLayout, int fieldId) {
        // Only fieldId 0 marks flag 0x1 and returns true, which tells the base class the change
        // needs a rebind; other field ids are ignored.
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
            // Clears both flags at once, whichever set them.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending bindings within this pass, so a rebind here also
        // applies the child's changes.
        executeBindingsOn(noResultsLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noResultsLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
