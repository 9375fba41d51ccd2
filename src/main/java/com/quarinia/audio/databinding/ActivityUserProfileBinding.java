/*
 * Abstract base for the activity_user_profile binding, whose only field is the included toolbar
 * binding. All inflate and bind overloads route to ViewDataBinding with
 * R.layout.activity_user_profile, and the shorter ones fill in DataBindingUtil's default
 * component, so every path yields the same concrete type.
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
 * Base binding for activity_user_profile. It exposes the views that have ids as fields; the layout
 * declares no variables.
 */
public abstract class ActivityUserProfileBinding extends ViewDataBinding {
  @NonNull
  public final LayoutPlainToolbarBinding plainToolbar;

  protected ActivityUserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutPlainToolbarBinding plainToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned once by the concrete subclass constructor; nested toolbar views are reached through
    // it.
    this.plainToolbar = plainToolbar;
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the view stays detached, and a non-null root only lends its layout
    // parameters.
    return ViewDataBinding.<ActivityUserProfileBinding>inflateInternal(inflater, R.layout.activity_user_profile, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUserProfileBinding>inflateInternal(inflater, R.layout.activity_user_profile, null, false, component);
  }

  public static ActivityUserProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding is made, so the view must be this layout's root for the
    // cast to succeed.
    return (ActivityUserProfileBinding) ViewDataBinding.bind(component, view, R.layout.activity_user_profile);
  }
}
