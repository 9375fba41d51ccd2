/*
 * Finds the bud selector layout's six views that have ids, hands them to the parent's fields, and
 * tracks a single dirty bit. mapBindings fills a seven-slot array, with the root at slot 0 and the
 * ids in the static table at slots 1 to 6. The private constructor then casts each slot to its
 * parameter type. With no variables or observed fields, a rebind only clears the flag.
 */
package com.quarinia.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;
import com.quarinia.audio.ui.views.budselector.BudSelectorViewGroup;

public class FragmentBudSelectorBindingImpl extends FragmentBudSelectorBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The constructor reads the same slot numbers used here, so changing one here means changing
    // the matching cast.
    sViewsWithIds.put(R.id.header, 1);
    sViewsWithIds.put(R.id.could_not_find_buds_title, 2);
    sViewsWithIds.put(R.id.could_not_find_buds_desc, 3);
    sViewsWithIds.put(R.id.cant_find_title_group, 4);
    sViewsWithIds.put(R.id.bud_selector_view_group, 5);
    sViewsWithIds.put(R.id.cant_see_bud_action, 6);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentBudSelectorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root plus six ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentBudSelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example, R.id.header is slot 1 and is passed last as the header ConstraintLayout, while
    // bud_selector_view_group is slot 5 and is passed first.
    super(bindingComponent, root, 0
        , (BudSelectorViewGroup) bindings[5]
        , (androidx.constraintlayout.widget.Group) bindings[4]
        , (com.google.android.material.button.MaterialButton) bindings[6]
        , (com.google.android.material.textview.MaterialTextView) bindings[3]
        , (com.google.android.material.textview.MaterialTextView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Drops the root's layout tag; setRootTag then stores this binding there instead.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 0 is the only one, so this marks a full rebind and requestRebind schedules it.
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
    // No variables exist in this layout, so nothing is stored; the result is true for any id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The only work a rebind does is clearing the flag, after which hasPendingBindings returns
    // false.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
