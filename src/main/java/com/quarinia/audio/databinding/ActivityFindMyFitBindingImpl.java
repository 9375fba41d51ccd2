/*
 * Builds the concrete binding for activity_find_my_fit: mapBindings fills a two-slot array with
 * the root ConstraintLayout at index 0 and the included toolbar binding at index 1. It then tracks
 * pending work in one long bitmask, where 0x2 means a full invalidation and 0x1 means the toolbar
 * binding reported a change. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each act on this binding and then on the toolbar, so the nested binding stays in
 * step with its parent. Every access to the mask is guarded by synchronized(this).
 */
package com.quarinia.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityFindMyFitBindingImpl extends ActivityFindMyFitBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Sized 2 to match the two binding slots passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    // Declares that view 0 (the root) includes layout_plain_toolbar, whose binding is stored at
    // slot 1 of the bindings array.
    sIncludes.setIncludes(0, 
            new String[] {"layout_plain_toolbar"},
            new int[] {1},
            new int[] {com.quarinia.audio.R.layout.layout_plain_toolbar});
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityFindMyFitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ActivityFindMyFitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field is watched, the toolbar binding, which arrives in onFieldChange as local
    // field id 0.
    super(bindingComponent, root, 1
      , (com.quarinia.audio.databinding.LayoutPlainToolbarBinding) bindings[1]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag the root carried for view mapping.
    this.mboundView0.setTag(null);
    // Registers the toolbar as a child binding so its changes come back through onFieldChange.
    setContainedBinding(this.toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // Cascades so the toolbar also rebinds fully instead of only this parent.
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the toolbar counts as pending here, even when this mask is 0.
    if (toolbar.hasPendingBindings()) {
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
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the toolbar binding registered in the constructor.
        return onChangeToolbar((com.quarinia.audio.databinding.LayoutPlainToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbar(com.quarinia.audio.databinding.LayoutPlainToolbarBinding Toolbar, int fieldId) {
    // field id 0 means every property of the toolbar binding changed
    if (fieldId == 0) {
      synchronized(this) {
          // Marks the toolbar flag so the next executeBindings runs executeBindingsOn(toolbar).
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The mask is cleared under the lock before binding, so a change arriving during binding
      // sets new flags and is not lost.
      mDirtyFlags = 0;
    }
    executeBindingsOn(toolbar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): toolbar
      flag 1 (0x2L): null
    flag mapping end*/
}
