/*
 * Declares the binding type for view_group_text_view_navigation, which holds its one
 * MaterialTextView. Its inflate and bind entry points all go through ViewDataBinding with this
 * layout's id. The overloads that take no component pass DataBindingUtil's default component to
 * the deprecated variants that take one, so every path ends in inflateInternal or bind.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;

/**
 * Binding for view_group_text_view_navigation: its views with ids.
 */
public abstract class ViewGroupTextViewNavigationBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView navigationText;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the implementation
   * passes 0.
   */
  protected ViewGroupTextViewNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView navigationText) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once here and never reassigned; the view comes from the bindings array the subclass
    // resolved.
    this.navigationText = navigationText;
  }

  @NonNull
  public static ViewGroupTextViewNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout parameters and the caller adds the
    // view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewGroupTextViewNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewGroupTextViewNavigationBinding>inflateInternal(inflater, R.layout.view_group_text_view_navigation, root, attachToRoot, component);
  }

  @NonNull
  public static ViewGroupTextViewNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewGroupTextViewNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the root gets no layout parameters from one and is not attached
    // anywhere.
    return ViewDataBinding.<ViewGroupTextViewNavigationBinding>inflateInternal(inflater, R.layout.view_group_text_view_navigation, null, false, component);
  }

  public static ViewGroupTextViewNavigationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewGroupTextViewNavigationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout inflated with data binding, because the binding is
    // looked up by this layout id.
    return (ViewGroupTextViewNavigationBinding)bind(component, view, R.layout.view_group_text_view_navigation);
  }
}
