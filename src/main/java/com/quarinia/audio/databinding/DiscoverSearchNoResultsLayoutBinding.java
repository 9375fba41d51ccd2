/*
 * Gives typed access to the views of the discover_search_no_results_layout. Callers either inflate
 * it through the static inflate methods or wrap an existing root through bind. ViewDataBinding
 * then builds the concrete subclass, which passes the located views to the protected constructor.
 * Callers then use noResultsGroup, tvNoResultDesc and tvSearchInfo directly.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;

/**
 * Base binding for discover_search_no_results_layout. It exposes the views that have ids as fields; the layout
 * declares no variables.
 */
public abstract class DiscoverSearchNoResultsLayoutBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Group. Setting its visibility applies to all the views it references, so
   * one call shows or hides them together.
   */
  @NonNull
  public final Group noResultsGroup;

  @NonNull
  public final MaterialTextView tvNoResultDesc;

  @NonNull
  public final MaterialTextView tvSearchInfo;

  /**
   * Subclasses call this with views already found in the tree. _localFieldCount is forwarded to
   * ViewDataBinding as the number of observed fields.
   */
  protected DiscoverSearchNoResultsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group noResultsGroup,
      MaterialTextView tvNoResultDesc,
      MaterialTextView tvSearchInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noResultsGroup = noResultsGroup;
    this.tvNoResultDesc = tvNoResultDesc;
    this.tvSearchInfo = tvSearchInfo;
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless the app set one.
   */
  @NonNull
  public static DiscoverSearchNoResultsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the result is not attached and has no container layout params.
   */
  @NonNull
  public static DiscoverSearchNoResultsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.discover_search_no_results_layout; attachToRoot true also adds the view to
   * root.
   */
  @NonNull
  @Deprecated
  public static DiscoverSearchNoResultsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DiscoverSearchNoResultsLayoutBinding>inflateInternal(inflater, R.layout.discover_search_no_results_layout, root, attachToRoot, component);
  }

  /**
   * Equivalent to the four-argument overload with a null parent and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static DiscoverSearchNoResultsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DiscoverSearchNoResultsLayoutBinding>inflateInternal(inflater, R.layout.discover_search_no_results_layout, null, false, component);
  }

  /**
   * Expects the root view of this layout and uses the default component.
   */
  public static DiscoverSearchNoResultsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on ViewDataBinding.bind returning a binding made for this layout id.
   */
  @Deprecated
  public static DiscoverSearchNoResultsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (DiscoverSearchNoResultsLayoutBinding) ViewDataBinding.bind(component, view, R.layout.discover_search_no_results_layout);
  }
}
