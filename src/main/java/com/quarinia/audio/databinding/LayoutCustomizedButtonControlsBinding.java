/*
 * Declares the typed binding for layout_customized_button_controls and exposes two image views and
 * a RecyclerView as final fields. The inflate overloads without a component use DataBindingUtil's
 * default component. They forward to the deprecated overloads, which call inflateInternal with
 * this layout's id. bind wraps an existing view and casts the result to this type.
 * LayoutCustomizedButtonControlsBindingImpl passes the three views to the constructor in slot
 * order 1, 2, 3.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinia.audio.R;

/**
 * Binding for layout_customized_button_controls: its views with ids.
 */
public abstract class LayoutCustomizedButtonControlsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView budImage;

  @NonNull
  public final RecyclerView buttonActions;

  @NonNull
  public final AppCompatImageView buttonControlsIcon;

  /**
   * The parameter order must match the order of the casts in the subclass, or views land in the
   * wrong fields.
   */
  protected LayoutCustomizedButtonControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView budImage,
      RecyclerView buttonActions,
      AppCompatImageView buttonControlsIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.budImage = budImage;
    this.buttonActions = buttonActions;
    this.buttonControlsIcon = buttonControlsIcon;
  }

  @NonNull
  public static LayoutCustomizedButtonControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCustomizedButtonControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through; with false the tree is created but not added to
    // root.
    return ViewDataBinding.<LayoutCustomizedButtonControlsBinding>inflateInternal(inflater, R.layout.layout_customized_button_controls, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCustomizedButtonControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCustomizedButtonControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving the new tree detached for the caller to place.
    return ViewDataBinding.<LayoutCustomizedButtonControlsBinding>inflateInternal(inflater, R.layout.layout_customized_button_controls, null, false, component);
  }

  public static LayoutCustomizedButtonControlsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCustomizedButtonControlsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view from layout_customized_button_controls and casts it to this
    // type.
    return (LayoutCustomizedButtonControlsBinding)bind(component, view, R.layout.layout_customized_button_controls);
  }
}
