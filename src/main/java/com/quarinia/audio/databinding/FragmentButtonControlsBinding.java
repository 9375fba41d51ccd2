/*
 * Gives typed access to the button controls layout: a progress view and an included layout exposed
 * as LayoutVistaButtonControlsBinding. inflate builds the tree from fragment_button_controls and
 * returns the binding, and bind wraps a tree already inflated from it. The short overloads add the
 * default binding component and pass to the deprecated forms, which call the base class helpers
 * with the layout id.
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

public abstract class FragmentButtonControlsBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View progress;

  /**
   * Binding of an included layout, so its views are reached through that binding's own fields.
   */
  @NonNull
  public final LayoutVistaButtonControlsBinding vistaButtonControls;

  /**
   * The subclass must pass the progress view before the include binding to match this parameter
   * order.
   */
  protected FragmentButtonControlsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View progress, LayoutVistaButtonControlsBinding vistaButtonControls) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.vistaButtonControls = vistaButtonControls;
  }

  @NonNull
  public static FragmentButtonControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the root only lends layout parameters; with
    // true, the tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentButtonControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentButtonControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_button_controls through the base class and returns the binding,
    // typed by the explicit type argument.
    return ViewDataBinding.<FragmentButtonControlsBinding>inflateInternal(inflater, R.layout.fragment_button_controls, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentButtonControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentButtonControlsBinding>inflateInternal(inflater, R.layout.fragment_button_controls, null, false, component);
  }

  public static FragmentButtonControlsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentButtonControlsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id decides which binding is built, and the cast relies on it being this layout.
    return (FragmentButtonControlsBinding)bind(component, view, R.layout.fragment_button_controls);
  }
}
