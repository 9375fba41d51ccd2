/*
 * Declares the typed handle for the activity_button_controls layout. Two public final fields, set
 * once by the protected constructor, expose the included toolbar binding and the root
 * CoordinatorLayout. Callers get an instance in one of two ways: by inflating the layout through a
 * static inflate overload, or by attaching to an already inflated view with bind. Overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent() and delegate to the
 * ones that take it.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;

public abstract class ActivityButtonControlsBinding extends androidx.databinding.ViewDataBinding {
  /**
   * This is the binding of an included layout rather than a View; its view is reached through
   * getRoot().
   */
  @NonNull
  public final LayoutPlainToolbarBinding plainToolbar;

  @NonNull
  public final CoordinatorLayout rootLayout;

  /**
   * _localFieldCount is the number of observable slots the base class tracks; the subclass passes
   * 1, for the toolbar.
   */
  protected ActivityButtonControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutPlainToolbarBinding plainToolbar, CoordinatorLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.plainToolbar = plainToolbar;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ActivityButtonControlsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // The layout is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityButtonControlsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityButtonControlsBinding>inflateInternal(inflater, R.layout.activity_button_controls, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityButtonControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityButtonControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the layout is inflated detached, and the caller must add the returned
    // root itself.
    return ViewDataBinding.<ActivityButtonControlsBinding>inflateInternal(inflater, R.layout.activity_button_controls, null, false, component);
  }

  public static ActivityButtonControlsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityButtonControlsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree that already exists instead of inflating a new one.
    return (ActivityButtonControlsBinding)bind(component, view, R.layout.activity_button_controls);
  }
}
