/*
 * Gives typed access to discover_preset_search_view_group, whose fields are a ProgressBar, a
 * RecyclerView and the binding of an included layout. The included layout is exposed as a
 * DiscoverSearchNoResultsLayoutBinding, not as a view. Inflation goes through
 * ViewDataBinding.inflateInternal and binding an existing view through ViewDataBinding.bind, both
 * with this layout id. Overloads without a component use the default binding component.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinia.audio.R;

/**
 * Base binding for discover_preset_search_view_group. It exposes the views that have ids as fields; the layout
 * declares no variables.
 */
public abstract class DiscoverPresetSearchViewGroupBinding extends ViewDataBinding {
  /**
   * Filled from bindings slot 3 in the Impl.
   */
  @NonNull
  public final ProgressBar moreProgress;

  /**
   * Filled from slot 1, so its views are reached through this binding's own fields. The Impl
   * forwards invalidation, pending checks, rebinds and the lifecycle owner to it.
   */
  @NonNull
  public final DiscoverSearchNoResultsLayoutBinding noResultsLayout;

  /**
   * Filled from slot 2 in the Impl.
   */
  @NonNull
  public final RecyclerView rvContent;

  /**
   * Parameters are in alphabetical field order (slots 3, 1, 2 in the Impl); a change here needs
   * the same change to the Impl's argument order.
   */
  protected DiscoverPresetSearchViewGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar moreProgress,
      DiscoverSearchNoResultsLayoutBinding noResultsLayout,
      RecyclerView rvContent) {
    // Receives 1 from the Impl, because the included binding is tracked as a local field.
    super(_bindingComponent, _root, _localFieldCount);
    this.moreProgress = moreProgress;
    this.noResultsLayout = noResultsLayout;
    this.rvContent = rvContent;
  }

  /**
   * Adds the default component and forwards to the four-argument inflate.
   */
  @NonNull
  public static DiscoverPresetSearchViewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Forwards to the two-argument inflate; no parent, not attached.
   */
  @NonNull
  public static DiscoverPresetSearchViewGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component-taking overloads are where inflation actually runs.
   */
  @NonNull
  @Deprecated
  public static DiscoverPresetSearchViewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The included layout is inflated along with this one, so the returned binding already holds a
    // noResultsLayout.
    return ViewDataBinding.<DiscoverPresetSearchViewGroupBinding>inflateInternal(inflater, R.layout.discover_preset_search_view_group, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DiscoverPresetSearchViewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the top element's layout parameters are not resolved until the view is
    // added to a container.
    return ViewDataBinding.<DiscoverPresetSearchViewGroupBinding>inflateInternal(inflater, R.layout.discover_preset_search_view_group, null, false, component);
  }

  /**
   * Rebinds an existing view inflated from this layout, using the default component.
   */
  public static DiscoverPresetSearchViewGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiscoverPresetSearchViewGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library mapping this layout id to a
    // DiscoverPresetSearchViewGroupBinding.
    return (DiscoverPresetSearchViewGroupBinding) ViewDataBinding.bind(component, view, R.layout.discover_preset_search_view_group);
  }
}
