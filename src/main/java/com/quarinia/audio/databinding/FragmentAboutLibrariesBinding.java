/*
 * Holds the inflated fragment_about_libraries view tree and hands its RecyclerView to callers as
 * rvLibsList. An instance comes from inflate, which builds a new tree, or from bind, which wraps a
 * tree that is already inflated. Both routes end in ViewDataBinding, which creates the concrete
 * binding for this layout, so callers only ever deal with this abstract type.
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
 * Base binding for fragment_about_libraries. It exposes the views that have ids as fields; the layout
 * declares no variables.
 */
public abstract class FragmentAboutLibrariesBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and final after that. The layout must contain a view with id
   * rv_libs_list for this to hold a non-null value.
   */
  @NonNull
  public final RecyclerView rvLibsList;

  /**
   * Subclasses pass in the views they found in the tree. _localFieldCount is the number of
   * observed fields and goes straight to ViewDataBinding.
   */
  protected FragmentAboutLibrariesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvLibsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvLibsList = rvLibsList;
  }

  @NonNull
  public static FragmentAboutLibrariesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the app-wide default component from DataBindingUtil, which is null when none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAboutLibrariesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboutLibrariesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAboutLibrariesBinding>inflateInternal(inflater, R.layout.fragment_about_libraries, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAboutLibrariesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAboutLibrariesBinding>inflateInternal(inflater, R.layout.fragment_about_libraries, null, false, component);
  }

  public static FragmentAboutLibrariesBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated. The view must be the root of
    // fragment_about_libraries.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAboutLibrariesBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAboutLibrariesBinding) ViewDataBinding.bind(component, view, R.layout.fragment_about_libraries);
  }
}
