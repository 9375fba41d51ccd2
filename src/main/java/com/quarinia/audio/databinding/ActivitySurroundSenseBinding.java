/*
 * Abstract base that the layout's concrete binding extends, holding the included toolbar binding
 * as its one field. Every inflate and bind overload ends in ViewDataBinding with
 * R.layout.activity_surround_sense, and the shorter ones supply DataBindingUtil's default
 * component, so all creation paths produce the same binding type.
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
 * Base binding for activity_surround_sense. It exposes the views that have ids as fields; the layout
 * declares no variables.
 */
public abstract class ActivitySurroundSenseBinding extends ViewDataBinding {
  @NonNull
  public final LayoutPlainToolbarBinding plainToolbar;

  protected ActivitySurroundSenseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutPlainToolbarBinding plainToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once by the subclass constructor; the toolbar's views are reached through this nested
    // binding.
    this.plainToolbar = plainToolbar;
  }

  @NonNull
  public static ActivitySurroundSenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySurroundSenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySurroundSenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the view is not added to root; a given root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivitySurroundSenseBinding>inflateInternal(inflater, R.layout.activity_surround_sense, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySurroundSenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySurroundSenseBinding>inflateInternal(inflater, R.layout.activity_surround_sense, null, false, component);
  }

  public static ActivitySurroundSenseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySurroundSenseBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding, so the view must be the root of this layout for the cast
    // to hold.
    return (ActivitySurroundSenseBinding) ViewDataBinding.bind(component, view, R.layout.activity_surround_sense);
  }
}
