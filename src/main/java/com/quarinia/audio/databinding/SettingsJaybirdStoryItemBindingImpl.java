/*
 * Concrete binding for settings_jaybird_story_item that maps the inflated views into an array,
 * passes them to the abstract parent and tracks pending work in a two-bit dirty mask. Bit 0x1 is
 * set when the included setting item binding reports field 0 as changed. Bit 0x2 is set by
 * invalidateAll. executeBindings clears both bits and then only forwards the pass to the included
 * binding, because this layout binds nothing of its own.
 */
package com.quarinia.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.quarinia.audio.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingsJaybirdStoryItemBindingImpl extends SettingsJaybirdStoryItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four binding slots: slot 0 is the root, slot 1 the include, and slots 2 and 3 views
        // found by id; the same count goes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Declares a single include inside slot 0, the root: layout_setting_item, whose binding is
        // placed in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_setting_item"},
            new int[] {1},
            new int[] {R.layout.layout_setting_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.story_background, 2);
        sViewsWithIds.put(R.id.story_icon, 3);
    }

    public SettingsJaybirdStoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SettingsJaybirdStoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of locally observed fields; the included binding is that field with
        // local id 0, which onFieldChange matches.
        super(bindingComponent, root, 1
            , (LayoutSettingItemBinding) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[2]
            , (CircleImageView) bindings[3]
            );
        // Registers the included binding as contained in this one, so it is tied to this binding's
        // rebind cycle.
        setContainedBinding(this.settingItem);
        // Clears the tag that marked the root for view mapping, now that mapBindings has read it.
        this.settingsItem.setTag(null);
        // Stores this binding on the root view, so a later bind() on the same view returns this
        // instance.
        setRootTag(root);
        // Schedules the first binding pass right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with 0x2 alone; the child is invalidated separately
                // below.
                mDirtyFlags = 0x2L;
        }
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
        // Work still pending in the included binding counts as pending here too.
        if (settingItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so no id is stored and the method reports true for any
        // id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        settingItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the included setting item binding; any other local id marks nothing
            // and returns false.
            case 0 :
                return onChangeSettingItem((LayoutSettingItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSettingItem(LayoutSettingItemBinding SettingItem, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets bit 0x1 and returns true; any other field id is ignored and
            // returns false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears all bits before the pass, so a change that arrives during it sets new bits
            // and schedules another pass.
            mDirtyFlags = 0;
        }
        // Nothing local is bound, so the pass only runs the included binding's pending work.
        executeBindingsOn(settingItem);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): settingItem
        flag 1 (0x2L): null
    flag mapping end*/
}
