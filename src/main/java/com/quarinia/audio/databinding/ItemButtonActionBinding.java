/*
 * Holds typed handles for the two text views with ids in item_button_action, budActionName and
 * budActionDescription. It also provides static factories that inflate the layout or attach to an
 * existing tree. The overloads without a component argument supply DataBindingUtil's default
 * component and delegate to their deprecated twins, which pass the layout resource to
 * ViewDataBinding.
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
 * Binding for item_button_action: its views with ids.
 */
public abstract class ItemButtonActionBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView budActionDescription;

  @NonNull
  public final MaterialTextView budActionName;

  /**
   * Both parameters are MaterialTextView and the description comes before the name. Swapped
   * arguments would compile but exchange the two handles.
   */
  protected ItemButtonActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView budActionDescription,
      MaterialTextView budActionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.budActionDescription = budActionDescription;
    this.budActionName = budActionName;
  }

  @NonNull
  public static ItemButtonActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root. False only borrows root's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemButtonActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemButtonActionBinding>inflateInternal(inflater, R.layout.item_button_action, root, attachToRoot, component);
  }

  @NonNull
  public static ItemButtonActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemButtonActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is inflated with no parent, so the caller attaches getRoot() itself.
    return ViewDataBinding.<ItemButtonActionBinding>inflateInternal(inflater, R.layout.item_button_action, null, false, component);
  }

  public static ItemButtonActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemButtonActionBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of item_button_action for this cast to hold.
    return (ItemButtonActionBinding)bind(component, view, R.layout.item_button_action);
  }
}
