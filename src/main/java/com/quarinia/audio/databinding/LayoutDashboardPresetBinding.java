/*
 * Declares the typed binding for layout_dashboard_preset, which exposes no views and no variables;
 * only getRoot() is useful to callers. The inflate overloads without a component fill in
 * DataBindingUtil's default component. They forward to the deprecated overloads, which call
 * inflateInternal with this layout's id. bind wraps an already inflated view and casts the result
 * to this type.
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

/**
 * Binding for layout_dashboard_preset: its views with ids.
 */
public abstract class LayoutDashboardPresetBinding extends ViewDataBinding {
  protected LayoutDashboardPresetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // No view fields are passed, because the layout has no views with ids.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutDashboardPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDashboardPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only for layout parameters and the tree is not added.
    return ViewDataBinding.<LayoutDashboardPresetBinding>inflateInternal(inflater, R.layout.layout_dashboard_preset, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDashboardPresetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDashboardPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent, so the caller must attach the returned root.
    return ViewDataBinding.<LayoutDashboardPresetBinding>inflateInternal(inflater, R.layout.layout_dashboard_preset, null, false, component);
  }

  public static LayoutDashboardPresetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDashboardPresetBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view from layout_dashboard_preset and casts it to this type.
    return (LayoutDashboardPresetBinding)bind(component, view, R.layout.layout_dashboard_preset);
  }
}
