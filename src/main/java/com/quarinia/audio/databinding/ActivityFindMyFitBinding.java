/*
 * Declares the abstract data-binding type for the activity_find_my_fit layout, whose one exposed
 * member is the binding of the included toolbar layout. Each static inflate and bind overload ends
 * in a ViewDataBinding helper keyed by R.layout.activity_find_my_fit, and the shorter overloads
 * fill in DataBindingUtil.getDefaultComponent(). ActivityFindMyFitBindingImpl supplies the dirty
 * tracking and rebinding.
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

public abstract class ActivityFindMyFitBinding extends ViewDataBinding {
  /**
   * Binding of the included toolbar layout rather than a plain view, so the toolbar's own children
   * are reached through it.
   */
  @NonNull
  public final LayoutPlainToolbarBinding toolbar;

  protected ActivityFindMyFitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutPlainToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityFindMyFitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFindMyFitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFindMyFitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFindMyFitBinding>inflateInternal(inflater, R.layout.activity_find_my_fit, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFindMyFitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the new view tree is returned unattached.
    return ViewDataBinding.<ActivityFindMyFitBinding>inflateInternal(inflater, R.layout.activity_find_my_fit, null, false, component);
  }

  public static ActivityFindMyFitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFindMyFitBinding bind(@NonNull View view, @Nullable Object component) {
    // The generic bind looks up the binding for this layout id on the view, and the cast narrows
    // it to this type.
    return (ActivityFindMyFitBinding)bind(component, view, R.layout.activity_find_my_fit);
  }
}
