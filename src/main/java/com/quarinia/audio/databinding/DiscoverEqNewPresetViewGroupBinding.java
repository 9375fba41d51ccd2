/*
 * Gives typed access to discover_eq_new_preset_view_group and exposes two id-bearing children: a
 * GraphViewGroup and a plain View. They are stored in final fields by the constructor. Inflation
 * goes through ViewDataBinding.inflateInternal and binding an existing view goes through
 * ViewDataBinding.bind, both with this layout id. Entry points without a component argument use
 * the default binding component.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;
import com.quarinia.audio.ui.views.GraphViewGroup;

/**
 * Base binding for discover_eq_new_preset_view_group. It exposes the views that have ids as fields; the layout
 * declares no variables.
 */
public abstract class DiscoverEqNewPresetViewGroupBinding extends ViewDataBinding {
  /**
   * Filled from bindings slot 1 in the Impl, which casts it to
   * com.quarinia.audio.ui.views.GraphViewGroup.
   */
  @NonNull
  public final GraphViewGroup cvGraphSnapshot;

  /**
   * Typed only as View, from slot 2, so no widget-specific calls are available through this field.
   */
  @NonNull
  public final View graphOverlay;

  /**
   * Parameter order must match the Impl's arguments: slot 1, then slot 2.
   */
  protected DiscoverEqNewPresetViewGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GraphViewGroup cvGraphSnapshot,
      View graphOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvGraphSnapshot = cvGraphSnapshot;
    this.graphOverlay = graphOverlay;
  }

  /**
   * Adds the default component and forwards to the four-argument overload.
   */
  @NonNull
  public static DiscoverEqNewPresetViewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Forwards to the two-argument overload; no parent, no attachment.
   */
  @NonNull
  public static DiscoverEqNewPresetViewGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component-taking overloads are where inflation runs; the others only add the default
   * component.
   */
  @NonNull
  @Deprecated
  public static DiscoverEqNewPresetViewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater rules: root supplies layout parameters, and the view is added to it
    // only when attachToRoot is true.
    return ViewDataBinding.<DiscoverEqNewPresetViewGroupBinding>inflateInternal(inflater, R.layout.discover_eq_new_preset_view_group, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DiscoverEqNewPresetViewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the top element's layout parameters are not resolved until a container adds
    // the view.
    return ViewDataBinding.<DiscoverEqNewPresetViewGroupBinding>inflateInternal(inflater, R.layout.discover_eq_new_preset_view_group, null, false, component);
  }

  /**
   * Rebinds a view inflated earlier from this layout, using the default component.
   */
  public static DiscoverEqNewPresetViewGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiscoverEqNewPresetViewGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library maps this layout id to a DiscoverEqNewPresetViewGroupBinding.
    return (DiscoverEqNewPresetViewGroupBinding) ViewDataBinding.bind(component, view, R.layout.discover_eq_new_preset_view_group);
  }
}
