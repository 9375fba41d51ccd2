/*
 * Declares the base binding for a layout whose single bound view is a toolbar, exposed as a final
 * field. The static inflate and bind overloads pass the plain toolbar layout id to the library
 * helpers, use the default binding component when none is given, and cast the result to this type.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;

public abstract class LayoutPlainToolbarBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  protected LayoutPlainToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar) {
    // The implementation passes 0 local fields, since nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  @NonNull
  public static LayoutPlainToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPlainToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPlainToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot only takes effect with a non-null root; otherwise the toolbar comes back
    // unattached.
    return (LayoutPlainToolbarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_plain_toolbar, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static LayoutPlainToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (LayoutPlainToolbarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_plain_toolbar, null, false, bindingComponent);
  }

  public static LayoutPlainToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPlainToolbarBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only when view is the root of the plain toolbar layout.
    return (LayoutPlainToolbarBinding)bind(bindingComponent, view, R.layout.layout_plain_toolbar);
  }
}
