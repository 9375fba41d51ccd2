/*
 * Gives typed access to the view_db_cell_item layout, whose only exposed view is the cell text.
 * Static inflate and bind methods pass the layout id to ViewDataBinding, which returns the
 * matching concrete subclass. The protected constructor only stores the reference.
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

public abstract class ViewDbCellItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView cellText;

  protected ViewDbCellItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView cellText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cellText = cellText;
  }

  /**
   * Uses the default binding component; when attachToRoot is true the cell is added to root,
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ViewDbCellItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form, but with a caller-chosen binding component.
   */
  @NonNull
  @Deprecated
  public static ViewDbCellItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewDbCellItemBinding>inflateInternal(inflater, R.layout.view_db_cell_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the cell gets no layout parameters until it is added to a
   * container.
   */
  @NonNull
  public static ViewDbCellItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDbCellItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewDbCellItemBinding>inflateInternal(inflater, R.layout.view_db_cell_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from view_db_cell_item; the result is cast to this type.
   */
  public static ViewDbCellItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewDbCellItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewDbCellItemBinding)bind(component, view, R.layout.view_db_cell_item);
  }
}
