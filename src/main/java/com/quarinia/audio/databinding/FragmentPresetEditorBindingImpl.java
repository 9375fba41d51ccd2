/*
 * Binds the preset editor layout, whose root ConstraintLayout holds two id-tagged children, a
 * GraphHistoryViewGroup and a GraphViewGroup. mapBindings finds them once and hands them to the
 * superclass. A PresetEditorViewModel can be set, but executeBindings pushes nothing into the
 * views. The dirty-flag word only records whether a rebind is pending: invalidateAll sets it and
 * executeBindings clears it.
 */
package com.quarinia.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;
import com.quarinia.audio.ui.graph.GraphHistoryViewGroup;
import com.quarinia.audio.ui.presets.PresetEditorViewModel;
import com.quarinia.audio.ui.views.GraphViewGroup;

public class FragmentPresetEditorBindingImpl extends FragmentPresetEditorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the bindings array. Slot 0 is the root view, so these two
        // take 1 and 2, and mapBindings is asked for 3 slots.
        sViewsWithIds.put(R.id.graph_history_section, 1);
        sViewsWithIds.put(R.id.eq_editor, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Every bit starts set, so hasPendingBindings reports true even before invalidateAll runs. All
     * reads and writes go through synchronized(this).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentPresetEditorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentPresetEditorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (GraphViewGroup) bindings[2]
            , (GraphHistoryViewGroup) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so the superclass fields and root tag are in place before the first rebind
        // is scheduled; that rebind only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Variable id 2 is the only one routed to setViewModel. Any other id leaves state
        // untouched and returns false, telling the caller the variable does not belong to this
        // layout.
        if (2 == variableId) {
            setViewModel((PresetEditorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PresetEditorViewModel ViewModel) {
        // Only stores the reference: no flag is set and no rebind is requested, and nothing in
        // executeBindings reads it.
        this.mViewModel = ViewModel;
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

}
