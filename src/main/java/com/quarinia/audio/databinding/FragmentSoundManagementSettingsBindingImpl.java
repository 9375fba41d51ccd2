/*
 * Binds the sound-management settings layout to its view fields. The public constructor walks the
 * inflated tree once through mapBindings into a 12-slot array. The private constructor passes
 * slots 1–11 to the superclass view fields and keeps slot 0, the root ScrollView, for itself. No
 * variable or observed field is read, so the rebind cycle only marks and clears: invalidateAll
 * sets one bit and requests a rebind, executeBindings clears it, and hasPendingBindings reports
 * whether any bit is still set.
 */
package com.quarinia.audio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinia.audio.R;

public class FragmentSoundManagementSettingsBindingImpl extends FragmentSoundManagementSettingsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each put maps a view id to its slot in the bindings array. The slot numbers must match
        // the indices the private constructor reads; for example, R.id.ambient_progress goes to
        // slot 6, which becomes the AppCompatSeekBar argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.base_layout, 1);
        sViewsWithIds.put(R.id.surround_sense_card, 2);
        sViewsWithIds.put(R.id.switch_select_desc, 3);
        sViewsWithIds.put(R.id.ambient_noise_layout, 4);
        sViewsWithIds.put(R.id.ambient_title, 5);
        sViewsWithIds.put(R.id.ambient_progress, 6);
        sViewsWithIds.put(R.id.minus, 7);
        sViewsWithIds.put(R.id.plus, 8);
        sViewsWithIds.put(R.id.ambient_section_desc, 9);
        sViewsWithIds.put(R.id.wind_filter_list, 10);
        sViewsWithIds.put(R.id.switch_progress, 11);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentSoundManagementSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: slot 0 for the root plus the eleven id-mapped views. sIncludes is
        // null because this layout binds no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentSoundManagementSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields. The arguments follow the superclass
        // parameter order, not slot order, so moving an id to another slot in sViewsWithIds means
        // changing the matching index here too.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.quarinia.audio.ui.views.MenuListSelectionViewGroup) bindings[2]
            , (android.widget.ProgressBar) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.quarinia.audio.ui.views.MenuListSelectionViewGroup) bindings[10]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The root's mapping tag is cleared, then setRootTag attaches this binding to the root so
        // a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With nothing to bind, the single bit 0x1 stands for "rebind needed";
                // hasPendingBindings treats any nonzero value as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones, so this already reports true before the first
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and true comes back for every variable id.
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
            // Clearing the flags under the lock is the whole rebind, because the layout has no
            // expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
