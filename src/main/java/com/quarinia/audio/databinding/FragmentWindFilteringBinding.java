/*
 * Exposes the wind filtering layout's single MenuListSelectionViewGroup list as a public field.
 * The static inflate and bind methods supply DataBindingUtil's default component when none is
 * passed. They hand R.layout.fragment_wind_filtering to ViewDataBinding's inflateInternal and
 * bind, which return the concrete binding for that layout.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;
import com.quarinia.audio.ui.views.MenuListSelectionViewGroup;

public abstract class FragmentWindFilteringBinding extends ViewDataBinding {
  @NonNull
  public final MenuListSelectionViewGroup windFilterList;

  /**
   * _localFieldCount passes straight to the base class, which sizes its observer slots from it.
   * windFilterList is set once and never reassigned.
   */
  protected FragmentWindFilteringBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MenuListSelectionViewGroup windFilterList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.windFilterList = windFilterList;
  }

  @NonNull
  public static FragmentWindFilteringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is true, the tree is added to root; root may
    // be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWindFilteringBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWindFilteringBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from fragment_wind_filtering instead of inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This routine is scheduled for deprecation. Please use the non-deprecated version instead.
   */
  @NonNull
  @Deprecated
  public static FragmentWindFilteringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflating path ends here or in the variant below, and both fix the layout to
    // R.layout.fragment_wind_filtering.
    return ViewDataBinding.<FragmentWindFilteringBinding>inflateInternal(inflater, R.layout.fragment_wind_filtering, root, attachToRoot, component);
  }

  /**
   * This routine is scheduled for deprecation. Please use the non-deprecated version instead.
   */
  @NonNull
  @Deprecated
  public static FragmentWindFilteringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above with a null parent and no attaching.
    return ViewDataBinding.<FragmentWindFilteringBinding>inflateInternal(inflater, R.layout.fragment_wind_filtering, null, false, component);
  }

  /**
   * This routine is scheduled for deprecation. Please use the non-deprecated version instead.
   */
  @NonNull
  @Deprecated
  public static FragmentWindFilteringBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base class's general binding to this layout's type.
    return (FragmentWindFilteringBinding)bind(component, view, R.layout.fragment_wind_filtering);
  }
}
