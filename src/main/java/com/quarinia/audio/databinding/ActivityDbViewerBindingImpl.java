/*
 * Connects the activity_db_viewer views to ActivityDbViewerBinding and keeps the included toolbar
 * binding in step with this one. The constructor maps the inflated tree into three slots,
 * registers the toolbar as a contained binding and marks everything dirty. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each act on this binding first and
 * then forward to the toolbar. mDirtyFlags, guarded by synchronized(this), is the state shared
 * between change callbacks and the rebind pass.
 */
package com.quarinia.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;

public class ActivityDbViewerBindingImpl extends ActivityDbViewerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // The include sits inside slot 1, the ConstraintLayout, and its binding is stored in slot 2.
    // The size 3 matches the slot count passed to mapBindings.
    sIncludes.setIncludes(1, 
        new String[] {"layout_plain_toolbar"},
        new int[] {2},
        new int[] {R.layout.layout_plain_toolbar});
    sViewsWithIds = null;
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

  // bit 0x1: plainToolbar changed, bit 0x2: full rebind
  private long mDirtyFlags = -1L;

  public ActivityDbViewerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityDbViewerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // One local field: the toolbar binding, which onFieldChange watches as local field 0.
    super(bindingComponent, root, 1
        , (com.quarinia.audio.databinding.LayoutPlainToolbarBinding) bindings[2]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        );
    this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    setContainedBinding(this.plainToolbar);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    plainToolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (plainToolbar.hasPendingBindings()) {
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
    plainToolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangePlainToolbar((com.quarinia.audio.databinding.LayoutPlainToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangePlainToolbar(com.quarinia.audio.databinding.LayoutPlainToolbarBinding PlainToolbar, int fieldId) {
    // Only fieldId 0, a change to the toolbar binding as a whole, sets bit 0x1. Any other id
    // returns false and leaves the flags alone.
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
      // Flags are cleared first, under the lock, so a change that arrives while the toolbar
      // rebinds sets new bits instead of being wiped afterwards.
      mDirtyFlags = 0;
    }
    executeBindingsOn(plainToolbar);
  }
}
