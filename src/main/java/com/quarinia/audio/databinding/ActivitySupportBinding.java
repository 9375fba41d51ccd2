/*
 * Abstract typed holder for the support screen layout. It exposes the app bar, the collapsing
 * toolbar, two text views, a SettingsViewGroup and an included plain toolbar binding as final
 * fields, all set once by a subclass constructor. Every static bind and inflate method routes to a
 * ViewDataBinding helper with R.layout.activity_support. The short forms supply DataBindingUtil's
 * default component.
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
import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;
import com.quarinia.audio.ui.views.SettingsViewGroup;

public abstract class ActivitySupportBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final MaterialTextView buildVersion;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final MaterialTextView jaybirdVersion;

  /**
   * A nested binding for an included layout rather than a view.
   */
  @NonNull
  public final LayoutPlainToolbarBinding plainToolbar;

  @NonNull
  public final SettingsViewGroup supportMenus;

  /**
   * _localFieldCount is how many observable slots can reach onFieldChange in the subclass.
   */
  protected ActivitySupportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, MaterialTextView buildVersion,
      CollapsingToolbarLayout collapsingToolbar, MaterialTextView jaybirdVersion,
      LayoutPlainToolbarBinding plainToolbar, SettingsViewGroup supportMenus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.buildVersion = buildVersion;
    this.collapsingToolbar = collapsingToolbar;
    this.jaybirdVersion = jaybirdVersion;
    this.plainToolbar = plainToolbar;
    this.supportMenus = supportMenus;
  }

  public static ActivitySupportBinding bind(@NonNull View view) {
    // The view must already be inflated from activity_support; the default component is looked up
    // per call.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySupportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the layout resolving to a subclass of this type.
    return (ActivitySupportBinding)bind(component, view, R.layout.activity_support);
  }

  @Deprecated
  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; otherwise root only supplies layout
    // parameters.
    return (ActivitySupportBinding)inflateInternal(inflater, R.layout.activity_support, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false yields a detached view with no parent layout parameters.
    return (ActivitySupportBinding)inflateInternal(inflater, R.layout.activity_support, null, false, component);
  }
}
