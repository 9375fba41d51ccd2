/*
 * Concrete binding for the Bluetooth permission layout that maps six id-bearing views into a
 * seven-slot array and passes them to the abstract parent. The constructor stores the root
 * ConstraintLayout, tags it with this binding and requests a first rebind. Pending work is one bit
 * in mDirtyFlags, guarded by the object's lock, set by invalidateAll and cleared by
 * executeBindings.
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

public class FragmentBluetoothPermissionBindingImpl extends FragmentBluetoothPermissionBinding {

  /**
   * Null because the layout includes no other layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Id-to-index table in which skip_button takes slot 1 and cancel_button slot 6; slot 0 is for
   * the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.skip_button, 1);
    sViewsWithIds.put(R.id.bluetooth_connectivity_icon, 2);
    sViewsWithIds.put(R.id.bluetooth_title, 3);
    sViewsWithIds.put(R.id.blue_tooth_description, 4);
    sViewsWithIds.put(R.id.bluetooth_action, 5);
    sViewsWithIds.put(R.id.cancel_button, 6);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts with all bits set so the binding is pending before invalidateAll runs.
   */
  private long mDirtyFlags = -1;

  public FragmentBluetoothPermissionBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots cover the root and the six mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentBluetoothPermissionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Argument order follows the parent's fields, so blueToothDescription takes index 4 and
    // skipButton, the last parameter, takes index 1.
    super(bindingComponent, root, 0
        , (com.google.android.material.textview.MaterialTextView) bindings[4]
        , (com.google.android.material.button.MaterialButton) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (com.google.android.material.textview.MaterialTextView) bindings[3]
        , (com.google.android.material.textview.MaterialTextView) bindings[6]
        , (com.google.android.material.textview.MaterialTextView) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag after mapping.
    this.rootLayout.setTag(null);
    // Attaches this binding to the root so it can be found from the view.
    setRootTag(root);
    // Sets the dirty bit and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single bit covers the layout, which has no variables to track.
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
    // Returns true for any id while keeping nothing, since the layout has no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields, so no change is ever reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is all the work, as no expressions bind view values.
      mDirtyFlags = 0;
    }
  }
}
