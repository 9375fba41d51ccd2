/*
 * Abstract typed holder for the serial number list layout. It exposes a RecyclerView and the
 * binding of an included plain toolbar as final fields, which the subclass sets once. Every static
 * bind and inflate method routes to a ViewDataBinding helper with
 * R.layout.activity_serial_number_list. The short forms supply DataBindingUtil's default
 * component.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinia.audio.R;

public abstract class ActivitySerialNumberListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView serialNumberList;

  /**
   * A nested binding for an included layout rather than a view; it is invalidated and executed
   * through the containing binding.
   */
  @NonNull
  public final LayoutPlainToolbarBinding toolbar;

  /**
   * _localFieldCount is how many observable slots reach onFieldChange; the subclass passes 1, for
   * the toolbar.
   */
  protected ActivitySerialNumberListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView serialNumberList, LayoutPlainToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.serialNumberList = serialNumberList;
    this.toolbar = toolbar;
  }

  public static ActivitySerialNumberListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySerialNumberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySerialNumberListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySerialNumberListBinding)bind(component, view, R.layout.activity_serial_number_list);
  }

  @Deprecated
  @NonNull
  public static ActivitySerialNumberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast depends on the layout resolving to a subclass of this type.
    return (ActivitySerialNumberListBinding)inflateInternal(inflater, R.layout.activity_serial_number_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySerialNumberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySerialNumberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false yields a detached view.
    return (ActivitySerialNumberListBinding)inflateInternal(inflater, R.layout.activity_serial_number_list, null, false, component);
  }
}
