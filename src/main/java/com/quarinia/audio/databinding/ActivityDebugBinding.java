/*
 * Gives typed access to the activity_debug layout: the RecyclerView for the debug menu and the
 * binding of the included plain toolbar. The static inflate overloads build the layout, and bind
 * attaches to a view already inflated from it. Each overload lacking a component argument forwards
 * with DataBindingUtil's default component, ending in a ViewDataBinding call with
 * R.layout.activity_debug. ActivityDebugBindingImpl supplies the abstract rebind behaviour.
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

public abstract class ActivityDebugBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView debugMenuList;

  @NonNull
  public final LayoutPlainToolbarBinding plainToolbar;

  protected ActivityDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView debugMenuList, LayoutPlainToolbarBinding plainToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.debugMenuList = debugMenuList;
    this.plainToolbar = plainToolbar;
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the layout comes back unattached, and the caller
    // must add it to a parent.
    return ViewDataBinding.<ActivityDebugBinding>inflateInternal(inflater, R.layout.activity_debug, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDebugBinding>inflateInternal(inflater, R.layout.activity_debug, root, attachToRoot, component);
  }

  public static ActivityDebugBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDebugBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_debug layout.
    return (ActivityDebugBinding)bind(component, view, R.layout.activity_debug);
  }
}
