/*
 * Declares the typed holder for the app bar layout. Its only named content is the included
 * collapsing toolbar layout, exposed as that layout's own binding. The static inflate overloads
 * inflate R.layout.appbar_layout, and the bind overloads attach to a view already inflated from
 * it; each passes through ViewDataBinding and casts to this type.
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
 * Base binding for appbar_layout. It exposes the views that have ids as fields; the layout
 * declares no variables.
 */
public abstract class AppbarLayoutBinding extends ViewDataBinding {
  /**
   * This is a binding, not a view; the collapsing toolbar's views are reached through its fields.
   */
  @NonNull
  public final LayoutCollapsingToolBarBinding layoutCollapsingToolBar;

  /**
   * The subclass supplies the included binding taken from its slot 1.
   */
  protected AppbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutCollapsingToolBarBinding layoutCollapsingToolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCollapsingToolBar = layoutCollapsingToolBar;
  }

  @NonNull
  public static AppbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; attachToRoot only takes effect when root is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned root is left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppbarLayoutBinding>inflateInternal(inflater, R.layout.appbar_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AppbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and without attaching, handing the component to the library.
    return ViewDataBinding.<AppbarLayoutBinding>inflateInternal(inflater, R.layout.appbar_layout, null, false, component);
  }

  public static AppbarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppbarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from appbar_layout.
    return (AppbarLayoutBinding) ViewDataBinding.bind(component, view, R.layout.appbar_layout);
  }
}
