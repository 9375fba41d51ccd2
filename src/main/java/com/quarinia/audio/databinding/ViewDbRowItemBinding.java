/*
 * Gives typed access to the view_db_row_item layout, whose only exposed view is the row's
 * LinearLayout. Static inflate and bind methods pass the layout id to ViewDataBinding, which
 * returns the matching concrete subclass. The protected constructor only stores the reference.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;

public abstract class ViewDbRowItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rowLayout;

  protected ViewDbRowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rowLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rowLayout = rowLayout;
  }

  /**
   * Uses the default binding component; when attachToRoot is true the row is added to root,
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ViewDbRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form, but with a caller-chosen binding component.
   */
  @NonNull
  @Deprecated
  public static ViewDbRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewDbRowItemBinding>inflateInternal(inflater, R.layout.view_db_row_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the row gets no layout parameters until it is added to a
   * container.
   */
  @NonNull
  public static ViewDbRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDbRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewDbRowItemBinding>inflateInternal(inflater, R.layout.view_db_row_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from view_db_row_item; the result is cast to this type.
   */
  public static ViewDbRowItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewDbRowItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewDbRowItemBinding)bind(component, view, R.layout.view_db_row_item);
  }
}
