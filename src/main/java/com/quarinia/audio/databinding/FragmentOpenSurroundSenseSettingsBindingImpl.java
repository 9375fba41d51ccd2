/*
 * Concrete binding for fragment_open_surround_sense_settings. mapBindings walks the root into a
 * twelve-slot array: slot 0 is the root layout, slot 1 the included close-surround binding, and
 * slots 2 to 11 the id-bearing views listed below. Dirty state is one long, mDirtyFlags, guarded
 * by synchronizing on this. invalidateAll sets it and requests a rebind, and executeBindings
 * clears it and rebinds the included child. The child is observed as local field 0, so its full
 * invalidation sets bit 0x1 here, and hasPendingBindings reports work if either level is dirty.
 */
package com.quarinia.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;

public class FragmentOpenSurroundSenseSettingsBindingImpl extends FragmentOpenSurroundSenseSettingsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Twelve slots cover the root, the include and the ten views in sViewsWithIds; the include
    // found under the root in slot 0 goes into slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    sIncludes.setIncludes(0, 
        new String[] {"layout_close_surround_sense"},
        new int[] {1},
        new int[] {R.layout.layout_close_surround_sense});
    sViewsWithIds = new SparseIntArray();
    // Each value is the array slot the constructor reads. For example, ambient_progress is slot 3,
    // which the constructor passes as the first view argument because the superclass takes its
    // fields alphabetically.
    sViewsWithIds.put(R.id.ambient_title, 2);
    sViewsWithIds.put(R.id.ambient_progress, 3);
    sViewsWithIds.put(R.id.minus, 4);
    sViewsWithIds.put(R.id.plus, 5);
    sViewsWithIds.put(R.id.ambient_section_desc, 6);
    sViewsWithIds.put(R.id.wind_filter_title, 7);
    sViewsWithIds.put(R.id.wind_filter_selection, 8);
    sViewsWithIds.put(R.id.wind_select_title, 9);
    sViewsWithIds.put(R.id.wind_select_desc, 10);
    sViewsWithIds.put(R.id.wind_selection, 11);
  }

  private long mDirtyFlags = -1L;
  public FragmentOpenSurroundSenseSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private FragmentOpenSurroundSenseSettingsBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The 1 is the local field count, reserving field id 0 for the included binding watched in
    // onFieldChange.
    super(bindingComponent, root, 1
      , (androidx.appcompat.widget.AppCompatSeekBar) bindings[3]
      , (com.google.android.material.textview.MaterialTextView) bindings[6]
      , (com.google.android.material.textview.MaterialTextView) bindings[2]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (com.quarinia.audio.databinding.LayoutCloseSurroundSenseBinding) bindings[1]
      , (androidx.cardview.widget.CardView) bindings[8]
      , (com.google.android.material.textview.MaterialTextView) bindings[7]
      , (com.google.android.material.textview.MaterialTextView) bindings[10]
      , (com.google.android.material.textview.MaterialTextView) bindings[9]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
      );
    // rootLayout is bindings[0], the root view itself, so this clears the tag on the root once it
    // has been mapped.
    this.rootLayout.setTag(null);
    // Links the included binding as a child so that rebinds and lifecycle owners reach it.
    setContainedBinding(this.switchOption);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 has no observed field and only forces a full rebind; the child is invalidated on
        // its own right after.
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
    if (switchOption.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Hands the owner to the child as well, since it is a separate binding with its own observers.
    switchOption.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are kept; any id returns true and the value is dropped.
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
      // Flags are reset before rebinding the child, so a change signalled during executeBindingsOn
      // sets a new bit instead of being wiped.
      mDirtyFlags = 0;
    }
    executeBindingsOn(switchOption);
  }
  /* flag mapping
      flag 0 (0x1L): switchOption
      flag 1 (0x2L): null
    flag mapping end*/
}
