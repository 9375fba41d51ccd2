/*
 * Concrete binding for fragment_discover_preset, with no variables or expressions to evaluate. The
 * constructor maps the views into a five-slot array and feeds slots 1 to 4 to the superclass in
 * its parameter order. It keeps the RelativeLayout root privately and requests a first rebind,
 * which only resets mDirtyFlags.
 */
package com.quarinia.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;

public class FragmentDiscoverPresetBindingImpl extends FragmentDiscoverPresetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_screen_more_progress, 1);
        sViewsWithIds.put(R.id.progress, 2);
        sViewsWithIds.put(R.id.rv_content, 3);
        // Slots follow the order of these puts, not the constructor's order.
        // discover_search_layout is slot 4, yet it is the first view argument below.
        sViewsWithIds.put(R.id.discover_search_layout, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentDiscoverPresetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentDiscoverPresetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to parameters by position: bindings[1] becomes mainScreenMoreProgress and
        // bindings[2] becomes progress, matching the ids mapped to 1 and 2.
        super(bindingComponent, root, 0
            , (com.quarinia.audio.ui.views.DiscoverPresetsSearchViewGroup) bindings[4]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Requires a RelativeLayout as the layout root; any other type fails this cast.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is set. executeBindings reads no bits and clears the whole value.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
