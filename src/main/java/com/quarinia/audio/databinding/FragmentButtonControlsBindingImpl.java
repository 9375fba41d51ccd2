/*
 * Binds a fragment layout whose ConstraintLayout root holds a progress view and one included
 * button-controls layout, and has no variables of its own. The constructor finds the views in one
 * pass, links the included binding as a child and marks everything dirty. Changes reported by the
 * included binding set flag bit 0; invalidateAll sets bit 1. Each rebind clears the flags and
 * forwards to the included binding, so all visible updates happen in the child.
 */
package com.quarinia.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;

public class FragmentButtonControlsBindingImpl extends FragmentButtonControlsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the three binding slots; this entry says the root view (slot 0) holds one
        // include whose binding is stored in slot 2, inflated from layout_vista_button_controls.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_vista_button_controls"},
            new int[] {2},
            new int[] {R.layout.layout_vista_button_controls});
        sViewsWithIds = new SparseIntArray();
        // Puts the view with id progress in slot 1 of the array that mapBindings returns.
        sViewsWithIds.put(R.id.progress, 1);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentButtonControlsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns three slots: 0 is the root, 1 the
        // progress view and 2 the included binding; the private constructor casts each slot to its
        // type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentButtonControlsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observed field, local id 0, is reserved for the included binding; see
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[1]
            , (com.quarinia.audio.databinding.LayoutVistaButtonControlsBinding) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the container of the included one, so the child's rebind requests go
        // through this binding.
        setContainedBinding(this.vistaButtonControls);
        setRootTag(root);
        // Runs last because it calls into vistaButtonControls, which is only assigned by the super
        // constructor above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 1 alone stands for everything, and any older bits
                // no longer matter.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so its own bindings run on the next pass.
        vistaButtonControls.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, even when this binding's own flags are
        // zero.
        if (vistaButtonControls.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // No variables are declared here, so every id is accepted as set and the value is
            // ignored.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding, registered through setContainedBinding.
                return onChangeVistaButtonControls((com.quarinia.audio.databinding.LayoutVistaButtonControlsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVistaButtonControls(com.quarinia.audio.databinding.LayoutVistaButtonControlsBinding VistaButtonControls, int fieldId) {
        // Only fieldId 0, which means all properties changed, marks flag bit 0; other ids return
        // false and trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so LiveData in the included layout is observed with the same owner as this
        // one.
        vistaButtonControls.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read because nothing local depends on them;
            // executeBindingsOn then runs any pending bindings of the child.
            mDirtyFlags = 0;
        }
        executeBindingsOn(vistaButtonControls);
    }
    /**
     * Starts with all bits set so the binding counts as dirty before the first pass; the
     * constructor's invalidateAll then narrows this to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vistaButtonControls
        flag 1 (0x2L): null
    flag mapping end*/
}
