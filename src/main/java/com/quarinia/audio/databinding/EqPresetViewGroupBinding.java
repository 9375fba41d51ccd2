/*
 * Gives typed access to the eq_preset_view_group layout, which has no id'd views. The binding
 * exposes only what ViewDataBinding itself provides, such as the root view. The static inflate and
 * bind methods route to ViewDataBinding, which constructs the concrete subclass for this layout
 * id.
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
 * Base binding for eq_preset_view_group. It exposes the views that have ids as fields; the layout
 * declares no variables.
 */
public abstract class EqPresetViewGroupBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because the layout names no child views; only the component, root and
   * observed field count are forwarded.
   */
  protected EqPresetViewGroupBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Uses the default component from DataBindingUtil, null unless the app configured one.
   */
  @NonNull
  public static EqPresetViewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the root is detached and has no container layout params.
   */
  @NonNull
  public static EqPresetViewGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.eq_preset_view_group and adds it to root only when attachToRoot is true.
   */
  @NonNull
  @Deprecated
  public static EqPresetViewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EqPresetViewGroupBinding>inflateInternal(inflater, R.layout.eq_preset_view_group, root, attachToRoot, component);
  }

  /**
   * Shorthand for the four-argument form with a null parent and no attach.
   */
  @NonNull
  @Deprecated
  public static EqPresetViewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EqPresetViewGroupBinding>inflateInternal(inflater, R.layout.eq_preset_view_group, null, false, component);
  }

  /**
   * Expects a view inflated from eq_preset_view_group.
   */
  public static EqPresetViewGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts ViewDataBinding.bind's result for this layout id.
   */
  @Deprecated
  public static EqPresetViewGroupBinding bind(@NonNull View view, @Nullable Object component) {
    return (EqPresetViewGroupBinding) ViewDataBinding.bind(component, view, R.layout.eq_preset_view_group);
  }
}
