/*
 * Connects the activity_debug views to ActivityDebugBinding and keeps the included toolbar binding
 * in step with it. The constructor maps the tree into three slots, registers the toolbar as a
 * contained binding and marks everything dirty. Each later call (invalidate, pending check,
 * lifecycle owner, rebind) updates this binding's flags and then forwards to the toolbar.
 * mDirtyFlags, guarded by synchronized(this), is shared between change callbacks and
 * executeBindings.
 */
package com.quarinia.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;

public class ActivityDebugBindingImpl extends ActivityDebugBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // Here the include sits directly in slot 0, the root ConstraintLayout, and its binding goes
    // into slot 1.
    sIncludes.setIncludes(0, 
        new String[] {"layout_plain_toolbar"},
        new int[] {1},
        new int[] {R.layout.layout_plain_toolbar});
    sViewsWithIds = new SparseIntArray();
    // The RecyclerView is located through its id and placed in slot 2, which the constructor
    // passes on as debugMenuList.
    sViewsWithIds.put(R.id.debug_menu_list, 2);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  // bit 0x1: plainToolbar changed, bit 0x2: full rebind
  private long mDirtyFlags = -1L;

  public ActivityDebugBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityDebugBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (com.quarinia.audio.databinding.LayoutPlainToolbarBinding) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag the root carried for mapping; the RecyclerView, located by id, is not touched
    // here.
    this.mboundView0.setTag(null);
    setContainedBinding(this.plainToolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    plainToolbar.invalidateAll();
    // Asks ViewDataBinding to schedule a rebind; executeBindings then clears mDirtyFlags and
    // rebinds the toolbar.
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
    // Forwarded so that the toolbar's bindings observe the same lifecycle as this one.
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
    // Only fieldId 0, a change to the whole toolbar binding, sets bit 0x1; other ids return false.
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
    executeBindingsOn(plainToolbar);
  }
}
