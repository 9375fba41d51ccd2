/*
 * Concrete binding for the arrange-presets layout that maps four id-bearing views into a five-slot
 * array and passes them to the abstract parent. The constructor keeps the root ConstraintLayout,
 * tags it with this binding and triggers a first rebind. A single dirty bit under the object's
 * lock tracks pending work, set by invalidateAll and cleared by executeBindings.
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

public class FragmentArrangePresetsBindingImpl extends FragmentArrangePresetsBinding {

  /**
   * Null because the layout includes no other layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each view id to a slot from 1 to 4; slot 0 holds the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.favorite_preset_recyclerview, 1);
    sViewsWithIds.put(R.id.favorite_preset_grid_selector, 2);
    sViewsWithIds.put(R.id.create_preset_layout, 3);
    sViewsWithIds.put(R.id.create_preset, 4);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1;

  public FragmentArrangePresetsBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots: the root plus four mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentArrangePresetsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Indices run backwards relative to the parameters: createPreset is index 4 and
    // favoritePresetRecyclerview is index 1.
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[4]
        , (android.widget.RelativeLayout) bindings[3]
        , (com.quarinia.audio.ui.views.DiscoverPresetsSectionViewGroup) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag after mapping.
    this.rootLayout.setTag(null);
    // Makes this binding reachable from its root view.
    setRootTag(root);
    // Marks the binding dirty and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single bit, since the layout has no variables or observed fields.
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
    // Accepts any id and ignores the value, because the layout declares no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so a field change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resetting the flag is the only work done, as no view values are bound.
      mDirtyFlags = 0;
    }
  }
}
