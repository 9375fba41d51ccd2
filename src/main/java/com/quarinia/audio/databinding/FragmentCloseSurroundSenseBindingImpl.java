/*
 * Concrete binding for fragment_close_surround_sense. At construction, mapBindings walks the root
 * view into a three-slot array: slot 0 is the root ConstraintLayout, slot 1 the included
 * layout_close_surround_sense binding and slot 2 the description text. Dirty state lives in
 * mDirtyFlags, guarded by synchronizing on this. invalidateAll marks it and requests a rebind, and
 * executeBindings clears it and passes the rebind down to the included binding. The included
 * binding is observed as local field 0, so its full invalidation sets bit 0x1 here.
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

public class FragmentCloseSurroundSenseBindingImpl extends FragmentCloseSurroundSenseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Size 3 matches the slot count given to mapBindings; the include found under the root in slot
    // 0 is placed in slot 1 with its layout id.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
        new String[] {"layout_close_surround_sense"},
        new int[] {1},
        new int[] {R.layout.layout_close_surround_sense});
    sViewsWithIds = new SparseIntArray();
    // The value 2 is the array slot that the constructor casts to switchSelectDesc.
    sViewsWithIds.put(R.id.switch_select_desc, 2);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts at -1 (every bit set), so any check made before the constructor's invalidateAll sees
   * pending work.
   */
  private long mDirtyFlags = -1L;
  public FragmentCloseSurroundSenseBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentCloseSurroundSenseBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the local field count, which gives the included binding the field id 0 matched in
    // onFieldChange.
    super(bindingComponent, root, 1
      , (com.quarinia.audio.databinding.LayoutCloseSurroundSenseBinding) bindings[1]
      , (com.google.android.material.textview.MaterialTextView) bindings[2]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Drops the view tag from the root layout now that the view has been mapped into its slot.
    this.mboundView0.setTag(null);
    // Registers the included binding as a child so that rebinds and lifecycle changes reach it.
    setContainedBinding(this.switchOption);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 maps to no observed field and only forces a full rebind; the child is
        // invalidated separately on the next line.
        mDirtyFlags = 2L;
    }
    switchOption.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included binding counts as pending here, so a caller waiting on this
    // also waits for the child.
    if (switchOption.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    switchOption.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id and discards the value, so the result cannot reveal an unknown
    // variable.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeSwitchOption((com.quarinia.audio.databinding.LayoutCloseSurroundSenseBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSwitchOption(com.quarinia.audio.databinding.LayoutCloseSurroundSenseBinding SwitchOption, int fieldId) {
    // field id 0 means "all fields changed"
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
      // Flags are cleared before the child rebinds, so a change signalled during executeBindingsOn
      // sets a fresh bit and is not lost.
      mDirtyFlags = 0;
    }
    executeBindingsOn(switchOption);
  }
  /* flag mapping
      flag 0 (0x1L): switchOption
      flag 1 (0x2L): null
    flag mapping end*/
}
