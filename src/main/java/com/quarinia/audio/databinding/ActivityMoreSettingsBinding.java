/*
 * Declares the typed binding for the more-settings layout. It holds the included plain-toolbar
 * binding and the coordinator root. The inflate and bind overloads all resolve to
 * activity_more_settings through ViewDataBinding, using the default binding component when the
 * caller passes none.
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

public abstract class ActivityMoreSettingsBinding extends ViewDataBinding {
  @NonNull
  public final LayoutPlainToolbarBinding plainToolbar;

  @NonNull
  public final CoordinatorLayout rootLayout;

  /**
   * Only keeps the references that the subclass takes from the inflated views.
   */
  protected ActivityMoreSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutPlainToolbarBinding plainToolbar,
      CoordinatorLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.plainToolbar = plainToolbar;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ActivityMoreSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and continues in the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMoreSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMoreSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching it to a parent.
    return ViewDataBinding.<ActivityMoreSettingsBinding>inflateInternal(inflater, R.layout.activity_more_settings, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMoreSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMoreSettingsBinding>inflateInternal(inflater, R.layout.activity_more_settings, root, attachToRoot, component);
  }

  public static ActivityMoreSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMoreSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view of this layout and casts the generic binding to this type.
    return (ActivityMoreSettingsBinding)bind(component, view, R.layout.activity_more_settings);
  }
}
