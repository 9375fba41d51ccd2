/*
 * Gives typed access to the single RecyclerView, tableList, in the fragment_db_tables layout. The
 * inflate overloads create that layout and the bind overloads wrap an existing view from it.
 * Overloads without a component supply DataBindingUtil.getDefaultComponent() before delegating to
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
import androidx.recyclerview.widget.RecyclerView;

import com.quarinia.audio.R;

public abstract class FragmentDbTablesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView tableList;

  /**
   * _localFieldCount goes straight to ViewDataBinding. FragmentDbTablesBindingImpl passes 0
   * together with the RecyclerView it found.
   */
  protected FragmentDbTablesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView tableList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tableList = tableList;
  }

  @NonNull
  public static FragmentDbTablesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDbTablesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDbTablesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDbTablesBinding>inflateInternal(inflater, R.layout.fragment_db_tables, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentDbTablesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the returned root view is detached and the
    // caller must add it to a parent.
    return ViewDataBinding.<FragmentDbTablesBinding>inflateInternal(inflater, R.layout.fragment_db_tables, null, false, component);
  }

  public static FragmentDbTablesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDbTablesBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view inflated from fragment_db_tables and narrows it to this
    // type.
    return (FragmentDbTablesBinding)bind(component, view, R.layout.fragment_db_tables);
  }
}
