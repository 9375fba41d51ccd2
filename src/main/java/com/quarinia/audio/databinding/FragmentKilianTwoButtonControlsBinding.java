/*
 * Exposes a ViewPager2 (pager) and a TabLayout (tablayout) from
 * fragment_kilian_two_button_controls as final fields, set by a concrete subclass. The static
 * inflate overloads build the tree and binding from that layout id, filling in
 * DataBindingUtil.getDefaultComponent() when no component is given. bind wraps an existing tree.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.quarinia.audio.R;

/**
 * Binding for fragment_kilian_two_button_controls: its views with ids.
 */
public abstract class FragmentKilianTwoButtonControlsBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tablayout;

  /**
   * The arguments arrive in the order pager, then tablayout, matching how the subclass reads them
   * from the bindings array. The count is forwarded as the number of observable slots.
   */
  protected FragmentKilianTwoButtonControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 pager,
      TabLayout tablayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
    this.tablayout = tablayout;
  }

  @NonNull
  public static FragmentKilianTwoButtonControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKilianTwoButtonControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentKilianTwoButtonControlsBinding>inflateInternal(inflater, R.layout.fragment_kilian_two_button_controls, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentKilianTwoButtonControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false; attaching getRoot() to a container is left
    // to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKilianTwoButtonControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentKilianTwoButtonControlsBinding>inflateInternal(inflater, R.layout.fragment_kilian_two_button_controls, null, false, component);
  }

  public static FragmentKilianTwoButtonControlsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentKilianTwoButtonControlsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when view is the root of this layout.
    return (FragmentKilianTwoButtonControlsBinding)bind(component, view, R.layout.fragment_kilian_two_button_controls);
  }
}
