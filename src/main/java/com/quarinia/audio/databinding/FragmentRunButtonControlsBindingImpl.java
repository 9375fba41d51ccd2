/*
 * Concrete binding for the run button controls layout, whose root ConstraintLayout includes
 * layout_vista_button_controls. mapBindings creates that child binding, and this binding observes
 * it as local field 0. A change the child reports sets a dirty bit here. invalidateAll,
 * hasPendingBindings, executeBindings and setLifecycleOwner all forward to the child, keeping the
 * pair in step. The view model can be set but drives no view expression, so executeBindings clears
 * flags and then runs the child's pending bindings.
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

import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;
import com.quarinia.audio.ui.buttoncontrols.RunButtonControlsViewModel;

public class FragmentRunButtonControlsBindingImpl extends FragmentRunButtonControlsBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Three slots: the root at 0, the included layout's binding at 1 and email_title at 2. The
    // include is registered under index 0 because the root is its parent.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
        new String[] {"layout_vista_button_controls"},
        new int[] {1},
        new int[] {R.layout.layout_vista_button_controls});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.email_title, 2);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentRunButtonControlsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentRunButtonControlsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves the slot the included binding uses as localFieldId 0 in
    // onFieldChange.
    super(bindingComponent, root, 1
        , (MaterialTextView) bindings[2]
        , (LayoutVistaButtonControlsBinding) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Links the child to this binding, so any rebind the child requests is scheduled through this
    // one.
    setContainedBinding(this.runButtonControls);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    // The child is invalidated too, so a full rebind refreshes both layouts, and
    // hasPendingBindings stays true while either one is dirty.
    runButtonControls.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (runButtonControls.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (3 == variableId) {
      setViewmodel((RunButtonControlsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewmodel(
      @Nullable RunButtonControlsViewModel Viewmodel) {
    this.mViewmodel = Viewmodel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeRunButtonControls((LayoutVistaButtonControlsBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeRunButtonControls(
      LayoutVistaButtonControlsBinding RunButtonControls, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            // Field id 0 is a change to the child binding as a whole. Setting bit 0x1 keeps
            // hasPendingBindings true until the next executeBindings.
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
      mDirtyFlags = 0;
    }
    // Flags are cleared first, and only then are the child's pending bindings run.
    executeBindingsOn(runButtonControls);
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    runButtonControls.setLifecycleOwner(lifecycleOwner);
  }
}
