/*
 * Binds a settings row whose only dynamic part is the included layout_setting_item binding. The
 * row binds no values of its own. It forwards invalidation, pending checks, the lifecycle owner
 * and rebinds to the child, and it observes the child so that a change there marks this binding
 * dirty. executeBindings clears its own mask and then runs the child's bindings in the same pass.
 */
package com.quarinia.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;

public class SettingsItemBindingImpl extends SettingsItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 3 slots: the include sits inside the view at slot 0 (the root), its binding goes to slot
        // 1, and the icon found by id goes to slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0
            , new String[] {"layout_setting_item"}
            , new int[] {1}
            , new int[] {R.layout.layout_setting_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setting_icon, 2);
    }
    private long mDirtyFlags = -1L;

    public SettingsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SettingsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: slot 0 holds the child binding, which matches case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.quarinia.audio.databinding.LayoutSettingItemBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Links the child to this binding so the child's rebind requests are routed through this
        // parent.
        setContainedBinding(this.settingItem);
        this.settingsItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; 0x1 is set when the child reports a change.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well makes the next executeBindingsOn refresh all of its
        // views.
        settingItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, because this binding runs it during
        // its own pass.
        if (settingItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the child observes with the same lifecycle as this row.
        settingItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSettingItem((com.quarinia.audio.databinding.LayoutSettingItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSettingItem(com.quarinia.audio.databinding.LayoutSettingItemBinding SettingItem, int fieldId) {
        // fieldId 0 is the whole-binding change notification; other ids are ignored.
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
            mDirtyFlags = 0;
        }
        // Runs the child's bindings within this pass, so the row and its included layout update
        // together.
        executeBindingsOn(settingItem);
    }
}
