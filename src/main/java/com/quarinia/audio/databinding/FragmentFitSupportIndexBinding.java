/*
 * Holds the inflated fragment_fit_support_index tree and exposes its RecyclerView as budIndexList.
 * Callers create it with inflate or wrap an existing tree with bind. The overloads without a
 * component take DataBindingUtil's default component, and the deprecated ones pass the layout
 * resource to ViewDataBinding, which returns the concrete binding.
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

/**
 * Base binding for fragment_fit_support_index. It exposes the views that have ids as fields; the layout
 * declares no variables.
 */
public abstract class FragmentFitSupportIndexBinding extends ViewDataBinding {
  /**
   * Final, assigned once in the constructor. The layout needs id bud_index_list for it to be
   * non-null.
   */
  @NonNull
  public final RecyclerView budIndexList;

  /**
   * The list view is stored as given, and the observed-field count passes straight to
   * ViewDataBinding.
   */
  protected FragmentFitSupportIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView budIndexList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.budIndexList = budIndexList;
  }

  @NonNull
  public static FragmentFitSupportIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards a possibly null default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFitSupportIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the tree is neither attached nor given container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFitSupportIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the new tree is added to root during inflation.
    return ViewDataBinding.<FragmentFitSupportIndexBinding>inflateInternal(inflater, R.layout.fragment_fit_support_index, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentFitSupportIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFitSupportIndexBinding>inflateInternal(inflater, R.layout.fragment_fit_support_index, null, false, component);
  }

  public static FragmentFitSupportIndexBinding bind(@NonNull View view) {
    // The view must be the root of fragment_fit_support_index.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFitSupportIndexBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever ViewDataBinding returns for this layout id.
    return (FragmentFitSupportIndexBinding) ViewDataBinding.bind(component, view, R.layout.fragment_fit_support_index);
  }
}
