/*
 * Implements the binding for arrange_top_fav_preset_item. A static id-to-slot table tells
 * mapBindings where to put each child view. The private constructor then passes the slots to the
 * base class in its parameter order, tags the root and requests the first rebind. Only one dirty
 * flag exists and executeBindings just clears it, so the flag records nothing beyond "rebind
 * pending".
 */
package com.quarinia.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;

public class ArrangeTopFavPresetItemBindingImpl extends ArrangeTopFavPresetItemBinding  {

    /**
     * Null: this layout has no include elements.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Child view id to slot index in the bindings array; slot 0 is left for the top view, which is
     * not listed.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9 follow this table, and the constructor reads the same numbers; for example,
        // R.id.drag_handle lands in slot 9 and becomes dragHandle.
        sViewsWithIds.put(R.id.delete_preset, 1);
        sViewsWithIds.put(R.id.swipeable_layout, 2);
        sViewsWithIds.put(R.id.iv_preset_image, 3);
        sViewsWithIds.put(R.id.preset_name, 4);
        sViewsWithIds.put(R.id.preset_desc, 5);
        sViewsWithIds.put(R.id.iv_installed, 6);
        sViewsWithIds.put(R.id.tv_on_the_buds, 7);
        sViewsWithIds.put(R.id.tv_edit, 8);
        sViewsWithIds.put(R.id.drag_handle, 9);
    }

    public ArrangeTopFavPresetItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array length 10: the top view at slot 0 plus the nine ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ArrangeTopFavPresetItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so the slots appear out of order:
        // bindings[1] becomes deletePreset, bindings[9] dragHandle, and bindings[0], the top view,
        // presetRootLayout.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            );
        // The top view is exposed as presetRootLayout, so its mapping tag is cleared through that
        // field rather than a separate private one.
        this.presetRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag 0x1, replacing the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        // The rebind runs later, not inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work until executeBindings resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as set, though nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local observable fields exist (count 0), so field changes never apply.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A rebind only clears the flag; the item's views are filled by other code through the
            // public fields.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
