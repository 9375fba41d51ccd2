/*
 * Gives typed access to the activity_add_edit_preset layout, exposing its AppBarLayout, its
 * CollapsingToolbarLayout and the binding of its included plain toolbar. Every inflate and bind
 * overload passes that layout id to ViewDataBinding, which builds the concrete binding. The
 * overloads that take no component supply DataBindingUtil's default and delegate to the deprecated
 * component-taking ones.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.quarinia.audio.R;

public abstract class ActivityAddEditPresetBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LayoutPlainToolbarBinding plainToolbar;

  /**
   * The views arrive already mapped and are stored as final fields in this order. plainToolbar is
   * the included layout's own binding, not a bare view.
   */
  protected ActivityAddEditPresetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, CollapsingToolbarLayout collapsingToolbar,
      LayoutPlainToolbarBinding plainToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.plainToolbar = plainToolbar;
  }

  @NonNull
  public static ActivityAddEditPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddEditPresetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddEditPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or only sized by it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_edit_preset, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAddEditPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_edit_preset, null, false, component);
  }

  public static ActivityAddEditPresetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddEditPresetBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root inflated from activity_add_edit_preset, because the
    // layout id selects the binding class that is cast here.
    return (ActivityAddEditPresetBinding)bind(component, view, R.layout.activity_add_edit_preset);
  }
}
