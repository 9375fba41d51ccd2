/*
 * Exposes the close button and offline image of view_group_offline as public final fields and
 * offers static ways to obtain the binding. All inflate overloads reach
 * ViewDataBinding.inflateInternal with R.layout.view_group_offline, and bind wraps an already
 * inflated view. The overloads without a component supply DataBindingUtil.getDefaultComponent().
 * The two fields are set once by the constructor a concrete subclass calls.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;

/**
 * Binding for view_group_offline: its views with ids.
 */
public abstract class ViewGroupOfflineBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatImageView imageOffline;

  /**
   * _localFieldCount is passed to ViewDataBinding to size its observable slots; the two views
   * arrive already found and cast.
   */
  protected ViewGroupOfflineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeButton,
      AppCompatImageView imageOffline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.imageOffline = imageOffline;
  }

  @NonNull
  public static ViewGroupOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewGroupOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewGroupOfflineBinding>inflateInternal(inflater, R.layout.view_group_offline, root, attachToRoot, component);
  }

  @NonNull
  public static ViewGroupOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewGroupOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewGroupOfflineBinding>inflateInternal(inflater, R.layout.view_group_offline, null, false, component);
  }

  public static ViewGroupOfflineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewGroupOfflineBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding.bind choose the binding class for the view; the result is
    // cast to this type.
    return (ViewGroupOfflineBinding)bind(component, view, R.layout.view_group_offline);
  }
}
