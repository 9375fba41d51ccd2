/*
 * Gives typed access to the four views of the arrange-presets layout and static factories that
 * inflate it or bind an existing view of it. The factories hand the layout resource to the data
 * binding runtime, which builds the concrete subclass and calls this constructor with the
 * looked-up views. The layout has no variables, so callers use the fields directly.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.quarinia.audio.R;
import com.quarinia.audio.ui.views.DiscoverPresetsSectionViewGroup;

/**
 * Only the factories below create instances; each field is final and set in the constructor.
 */
public abstract class FragmentArrangePresetsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton createPreset;

  @NonNull
  public final RelativeLayout createPresetLayout;

  @NonNull
  public final DiscoverPresetsSectionViewGroup favoritePresetGridSelector;

  @NonNull
  public final RecyclerView favoritePresetRecyclerview;

  /**
   * Views are passed in field order; the subclass maps each one to its index in the layout table.
   */
  protected FragmentArrangePresetsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton createPreset, RelativeLayout createPresetLayout,
      DiscoverPresetsSectionViewGroup favoritePresetGridSelector,
      RecyclerView favoritePresetRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createPreset = createPreset;
    this.createPresetLayout = createPresetLayout;
    this.favoritePresetGridSelector = favoritePresetGridSelector;
    this.favoritePresetRecyclerview = favoritePresetRecyclerview;
  }

  @NonNull
  public static FragmentArrangePresetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArrangePresetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the arrange-presets layout; with attachToRoot false the returned root is not yet in
    // the parent.
    return ViewDataBinding.<FragmentArrangePresetsBinding>inflateInternal(inflater, R.layout.fragment_arrange_presets, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentArrangePresetsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArrangePresetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no parent layout parameters are applied to the root view.
    return ViewDataBinding.<FragmentArrangePresetsBinding>inflateInternal(inflater, R.layout.fragment_arrange_presets, null, false, component);
  }

  public static FragmentArrangePresetsBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentArrangePresetsBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets the runtime pick the binding class for this view.
    return (FragmentArrangePresetsBinding)bind(component, view, R.layout.fragment_arrange_presets);
  }
}
