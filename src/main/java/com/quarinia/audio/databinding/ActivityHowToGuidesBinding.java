/*
 * Abstract data-binding type for the how-to-guides screen layout. It exposes the binding of the
 * included plain toolbar and offers static factories that either inflate the layout resource or
 * bind a view that is already inflated. Each overload without a component argument supplies
 * DataBindingUtil's default component and forwards to the matching deprecated overload, which does
 * the work through ViewDataBinding.inflateInternal or the base bind.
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

public abstract class ActivityHowToGuidesBinding extends ViewDataBinding {
  @NonNull
  public final LayoutPlainToolbarBinding toolbar;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass watches; the Impl
   * passes 1, for the toolbar.
   */
  protected ActivityHowToGuidesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutPlainToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityHowToGuidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHowToGuidesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHowToGuidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding for it; with a null root and
    // attachToRoot false the new hierarchy stays detached.
    return ViewDataBinding.<ActivityHowToGuidesBinding>inflateInternal(inflater, R.layout.activity_how_to_guides, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityHowToGuidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHowToGuidesBinding>inflateInternal(inflater, R.layout.activity_how_to_guides, null, false, component);
  }

  public static ActivityHowToGuidesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHowToGuidesBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base class pick the binding for this layout, and the cast assumes the
    // view came from it.
    return (ActivityHowToGuidesBinding)bind(component, view, R.layout.activity_how_to_guides);
  }
}
