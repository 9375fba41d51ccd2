/*
 * Builds the preset_detail_content binding: one pass over the inflated tree places each view with
 * an id into a slot array by the table below. The private constructor then casts the nine slots
 * into the base constructor's typed parameters. Because the layout has no expressions, the binding
 * cycle has a single dirty bit. invalidateAll sets it and schedules a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is still set.
 */
package com.quarinia.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;

/**
 * Finds the views of preset_detail_content by id; it has no binding expressions.
 */
public class PresetDetailContentBindingImpl extends PresetDetailContentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots in the base constructor's order, for example author_name to
        // bindings[1], graphView to bindings[5] and report_as_offensive_button to bindings[9].
        // Slot 0 is left for the root.
        sViewsWithIds.put(R.id.author_name, 1);
        sViewsWithIds.put(R.id.delete_preset, 2);
        sViewsWithIds.put(R.id.genre_title_text, 3);
        sViewsWithIds.put(R.id.genres_list, 4);
        sViewsWithIds.put(R.id.graphView, 5);
        sViewsWithIds.put(R.id.preset_desc, 6);
        sViewsWithIds.put(R.id.preset_name, 7);
        sViewsWithIds.put(R.id.preview_button, 8);
        sViewsWithIds.put(R.id.report_as_offensive_button, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PresetDetailContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus nine views with ids. It must stay one more than the highest
        // slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PresetDetailContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type declared in the layout for that id, or construction
        // throws ClassCastException, for example bindings[8] must be a ToggleButton.
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.quarinia.audio.ui.views.GraphViewGroup) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (android.widget.ToggleButton) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            );
        // mapBindings always puts the root ConstraintLayout in slot 0.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the plain tag on the root. setRootTag then stores this binding there, so later
        // lookups on the view return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones starting value and queues the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 0 is enough because it is the sole flag. requestRebind defers
                // executeBindings to a later frame.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the queued executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so any id is accepted, its value ignored and true returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No observable fields exist, so nothing ever needs rebinding from a field change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock is the whole pass. Afterward hasPendingBindings
            // reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
