/*
 * Concrete binding for the bud-connect-error layout. It finds the layout's views once, stores them
 * in the parent's fields, and keeps a single dirty bit for rebinding. The public constructor has
 * mapBindings walk the view tree into a twelve-slot array, using the static id table to place each
 * view that has an id. The private constructor then casts each slot to its field. The layout binds
 * no variables or observable fields, so a rebind only clears the dirty flag and touches no view.
 */
package com.quarinia.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;

public class FragmentBudConnectErrorBindingImpl extends FragmentBudConnectErrorBinding {

  /**
   * The layout has no included layouts, so mapBindings gets null for them.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids take slots
   * 1 to 11.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.skip_button, 1);
    sViewsWithIds.put(R.id.bud_connect_title, 2);
    sViewsWithIds.put(R.id.blue_tooth_description, 3);
    sViewsWithIds.put(R.id.blue_tooth_description_one, 4);
    sViewsWithIds.put(R.id.blue_tooth_description_number_two, 5);
    sViewsWithIds.put(R.id.blue_tooth_description_two, 6);
    sViewsWithIds.put(R.id.blue_tooth_description_number_three, 7);
    sViewsWithIds.put(R.id.blue_tooth_description_three, 8);
    sViewsWithIds.put(R.id.get_help_btn, 9);
    sViewsWithIds.put(R.id.retry_connect_action, 10);
    sViewsWithIds.put(R.id.cancel, 11);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentBudConnectErrorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 is one slot for the root plus the eleven ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private FragmentBudConnectErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the local field count, because nothing observable is watched. Each slot goes to the
    // parameter of the matching view: for example, R.id.blue_tooth_description maps to 3, so
    // bindings[3] is passed first, as blueToothDescription.
    super(bindingComponent, root, 0
        , (com.google.android.material.textview.MaterialTextView) bindings[3]
        , (com.google.android.material.textview.MaterialTextView) bindings[7]
        , (com.google.android.material.textview.MaterialTextView) bindings[5]
        , (com.google.android.material.textview.MaterialTextView) bindings[4]
        , (com.google.android.material.textview.MaterialTextView) bindings[8]
        , (com.google.android.material.textview.MaterialTextView) bindings[6]
        , (com.google.android.material.textview.MaterialTextView) bindings[2]
        , (com.google.android.material.textview.MaterialTextView) bindings[11]
        , (com.google.android.material.button.MaterialButton) bindings[9]
        , (com.google.android.material.button.MaterialButton) bindings[10]
        , (com.google.android.material.textview.MaterialTextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the layout tag on the root after mapping; setRootTag then stores this binding on the
    // root instead.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only flag 0 exists here, so setting it marks a full rebind as pending; requestRebind
        // then schedules executeBindings.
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
    // Clearing the flags is all a rebind does here, and it makes hasPendingBindings return false
    // until the next invalidateAll.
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
