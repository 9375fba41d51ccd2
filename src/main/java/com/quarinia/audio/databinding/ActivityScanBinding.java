/*
 * Abstract binding type for the scan layout, which exposes no named views, so only the root view
 * is reachable through it. Every static bind and inflate method routes to a ViewDataBinding helper
 * with R.layout.activity_scan. The short forms supply DataBindingUtil's default component.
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

public abstract class ActivityScanBinding extends ViewDataBinding {
  /**
   * No view fields are passed because the layout has no ids or includes that map to typed fields.
   */
  protected ActivityScanBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ActivityScanBinding bind(@NonNull View view) {
    // The view must already be inflated from activity_scan.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the layout resolving to a subclass of this type.
    return (ActivityScanBinding)bind(component, view, R.layout.activity_scan);
  }

  @Deprecated
  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityScanBinding)inflateInternal(inflater, R.layout.activity_scan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false yields a detached view with no parent layout parameters.
    return (ActivityScanBinding)inflateInternal(inflater, R.layout.activity_scan, null, false, component);
  }
}
