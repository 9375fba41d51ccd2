/*
 * Creates the run button controls item binding by scanning the inflated hierarchy once and passing
 * each view it finds to the parent constructor. Slot numbers come from the id table, and the root
 * card view is slot 0. The layout declares no bindable expressions, so invalidateAll and
 * executeBindings only set and clear a flag word.
 */
package com.quarinia.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;

public class LayoutRunButtonControlsItemBindingImpl extends LayoutRunButtonControlsItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow this table, not the field order; each id maps to one index in the
        // array filled by mapBindings.
        sViewsWithIds.put(R.id.control_type, 1);
        sViewsWithIds.put(R.id.press_type, 2);
        sViewsWithIds.put(R.id.progress_selected_container, 3);
        sViewsWithIds.put(R.id.progress, 4);
        sViewsWithIds.put(R.id.controls_selected_icon, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.left_bud_side, 7);
        sViewsWithIds.put(R.id.left_bud_action, 8);
        sViewsWithIds.put(R.id.right_bud_side, 9);
        sViewsWithIds.put(R.id.right_bud_action, 10);
        sViewsWithIds.put(R.id.right_bud_action_one, 11);
    }

    public LayoutRunButtonControlsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root at 0 plus eleven ids numbered 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutRunButtonControlsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts pick slots by id: for example, leftBudAction takes bindings[8] because
        // left_bud_action maps to 8, and leftBudSide takes bindings[7].
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (MaterialTextView) bindings[1]
            , (AppCompatImageView) bindings[5]
            , (View) bindings[6]
            , (MaterialTextView) bindings[8]
            , (MaterialTextView) bindings[7]
            , (MaterialTextView) bindings[2]
            , (ProgressBar) bindings[4]
            , (FrameLayout) bindings[3]
            , (MaterialTextView) bindings[10]
            , (MaterialTextView) bindings[11]
            , (MaterialTextView) bindings[9]
            );
        // The root is the card view itself, so its marker tag is cleared through the
        // buttonControlPressLayout field rather than a separate root field.
        this.buttonControlPressLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Returns true for any variable id and ignores the value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags, so hasPendingBindings returns false after the first pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
