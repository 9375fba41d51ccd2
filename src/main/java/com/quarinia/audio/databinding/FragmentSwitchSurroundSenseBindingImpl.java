/*
 * Concrete binding for fragment_switch_surround_sense. mapBindings walks the root into three
 * slots: the root layout at 0, surround_sense_card at 1 and switch_select_desc at 2. The
 * constructor casts these into the superclass fields. There is no include and no observed field,
 * so the local field count is 0 and onFieldChange always reports no change. mDirtyFlags, guarded
 * by synchronizing on this, holds one bit that invalidateAll sets and executeBindings clears, with
 * nothing bound in between.
 */
package com.quarinia.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;

public class FragmentSwitchSurroundSenseBindingImpl extends FragmentSwitchSurroundSenseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Null because there is no included layout; the array size 3 comes from the count given to
    // mapBindings.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.surround_sense_card, 1);
    sViewsWithIds.put(R.id.switch_select_desc, 2);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;
  public FragmentSwitchSurroundSenseBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentSwitchSurroundSenseBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (com.quarinia.audio.ui.views.MenuListSelectionViewGroup) bindings[1]
      , (com.google.android.material.textview.MaterialTextView) bindings[2]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x1 exists here and it maps to no field, so setting it just marks a full rebind
        // as pending.
        mDirtyFlags = 0x1L;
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
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound, so a rebind only clears the pending state that hasPendingBindings checks.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
