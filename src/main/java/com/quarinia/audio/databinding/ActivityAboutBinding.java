/*
 * Gives typed access to the activity_about layout, exposing its included plain toolbar as a child
 * binding. Every inflate and bind overload passes that layout id to ViewDataBinding, which builds
 * the concrete binding. The overloads that take no component fill in DataBindingUtil's default
 * component and delegate to the deprecated component-taking versions.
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

public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final LayoutPlainToolbarBinding plainToolbar;

  /**
   * _localFieldCount is the number of observed fields the concrete binding tracks. plainToolbar is
   * the binding already built for the include.
   */
  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutPlainToolbarBinding plainToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.plainToolbar = plainToolbar;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }

  public static ActivityAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root inflated from activity_about, since the layout id is
    // what selects the binding class that is cast here.
    return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
  }
}
