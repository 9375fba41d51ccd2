/*
 * Declares the typed binding for layout_collapsing_tool_bar and exposes its Toolbar as a final
 * field. The inflate overloads that take no component substitute DataBindingUtil's default
 * component. They forward to the deprecated overloads, which call inflateInternal with this
 * layout's id. bind wraps an already inflated view and casts the result to this type.
 * LayoutCollapsingToolBarBindingImpl supplies the Toolbar through the protected constructor.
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

/**
 * Binding for layout_collapsing_tool_bar: its views with ids.
 */
public abstract class LayoutCollapsingToolBarBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  protected LayoutCollapsingToolBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  @NonNull
  public static LayoutCollapsingToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCollapsingToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only for layout parameters and the new tree stays
    // detached.
    return ViewDataBinding.<LayoutCollapsingToolBarBinding>inflateInternal(inflater, R.layout.layout_collapsing_tool_bar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCollapsingToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCollapsingToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without any parent, so the caller must add getRoot() to a view hierarchy itself.
    return ViewDataBinding.<LayoutCollapsingToolBarBinding>inflateInternal(inflater, R.layout.layout_collapsing_tool_bar, null, false, component);
  }

  public static LayoutCollapsingToolBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCollapsingToolBarBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view from layout_collapsing_tool_bar and casts it to this type.
    return (LayoutCollapsingToolBarBinding)bind(component, view, R.layout.layout_collapsing_tool_bar);
  }
}
