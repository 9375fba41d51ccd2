/*
 * Gives typed access to the header views of the activity_discover_presets layout: the
 * AppBarLayout, the CollapsingToolbarLayout and the toolbar, which is typed only as a plain View.
 * Layouts are created through the static inflate overloads or attached to an existing view with
 * bind. Overloads lacking a component argument forward with DataBindingUtil's default component to
 * the ones that call ViewDataBinding with R.layout.activity_discover_presets. Unlike the screens
 * with an included toolbar, this binding holds no child bindings.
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

public abstract class ActivityDiscoverPresetsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolar;

  /**
   * Declared as View, so callers must cast it before using any toolbar-specific method.
   */
  @NonNull
  public final View toolbar;

  protected ActivityDiscoverPresetsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbarLayout,
      CollapsingToolbarLayout collapsingToolar, View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.collapsingToolar = collapsingToolar;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityDiscoverPresetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDiscoverPresetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDiscoverPresetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached.
    return ViewDataBinding.<ActivityDiscoverPresetsBinding>inflateInternal(inflater, R.layout.activity_discover_presets, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDiscoverPresetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDiscoverPresetsBinding>inflateInternal(inflater, R.layout.activity_discover_presets, root, attachToRoot, component);
  }

  public static ActivityDiscoverPresetsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDiscoverPresetsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_discover_presets layout.
    return (ActivityDiscoverPresetsBinding)bind(component, view, R.layout.activity_discover_presets);
  }
}
