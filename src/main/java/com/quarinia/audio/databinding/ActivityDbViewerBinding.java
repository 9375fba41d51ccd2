/*
 * Gives typed access to the views of the activity_db_viewer layout: the binding of the included
 * plain toolbar and the CoordinatorLayout root. Callers create it in one of two ways. The static
 * inflate overloads build the layout, and bind attaches to a view that was already inflated from
 * it. Each overload without a component argument fills in DataBindingUtil's default component and
 * passes on to the matching overload that takes one, which hands R.layout.activity_db_viewer to
 * ViewDataBinding. The class is abstract, so ActivityDbViewerBindingImpl supplies the rebind
 * behaviour.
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

public abstract class ActivityDbViewerBinding extends ViewDataBinding {
  /**
   * Holds the binding object of the included toolbar layout, not a view; reach the toolbar's views
   * through it.
   */
  @NonNull
  public final LayoutPlainToolbarBinding plainToolbar;

  @NonNull
  public final CoordinatorLayout rootLayout;

  protected ActivityDbViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutPlainToolbarBinding plainToolbar, CoordinatorLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.plainToolbar = plainToolbar;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ActivityDbViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDbViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the overload below inflates with a null root and attachToRoot false,
    // and the result is not attached to any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDbViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDbViewerBinding>inflateInternal(inflater, R.layout.activity_db_viewer, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDbViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDbViewerBinding>inflateInternal(inflater, R.layout.activity_db_viewer, root, attachToRoot, component);
  }

  public static ActivityDbViewerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDbViewerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDbViewerBinding)bind(component, view, R.layout.activity_db_viewer);
  }
}
