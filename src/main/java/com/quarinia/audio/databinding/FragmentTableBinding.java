/*
 * Exposes the table layout's header row, a LinearLayout of column names, and its rows, a
 * RecyclerView, as public fields. The static inflate and bind methods fill in DataBindingUtil's
 * default component when none is given and pass R.layout.fragment_table to the ViewDataBinding
 * helpers, which return the concrete binding for that layout.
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
import androidx.recyclerview.widget.RecyclerView;

import com.quarinia.audio.R;

public abstract class FragmentTableBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout columnNames;

  @NonNull
  public final RecyclerView tableData;

  /**
   * Both references are final, so a new view tree needs a new binding rather than reassigning
   * these fields.
   */
  protected FragmentTableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout columnNames, RecyclerView tableData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.columnNames = columnNames;
    this.tableData = tableData;
  }

  @NonNull
  public static FragmentTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component. root becomes the parent only
    // when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTableBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is not attached anywhere yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTableBinding bind(@NonNull View view) {
    // Reuses a view tree already inflated from fragment_table instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This routine is scheduled for deprecation. Please use the non-deprecated version instead.
   */
  @NonNull
  @Deprecated
  public static FragmentTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflating path ends here or in the two-argument variant below, and both fix the layout
    // to R.layout.fragment_table.
    return ViewDataBinding.<FragmentTableBinding>inflateInternal(inflater, R.layout.fragment_table, root, attachToRoot, component);
  }

  /**
   * This routine is scheduled for deprecation. Please use the non-deprecated version instead.
   */
  @NonNull
  @Deprecated
  public static FragmentTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTableBinding>inflateInternal(inflater, R.layout.fragment_table, null, false, component);
  }

  /**
   * This routine is scheduled for deprecation. Please use the non-deprecated version instead.
   */
  @NonNull
  @Deprecated
  public static FragmentTableBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base class's general binding result to this layout's type.
    return (FragmentTableBinding)bind(component, view, R.layout.fragment_table);
  }
}
