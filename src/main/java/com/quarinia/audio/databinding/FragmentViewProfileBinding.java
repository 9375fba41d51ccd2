/*
 * Exposes the profile screen's views as fields: the scroll view, two preset sections, the settings
 * group, the logout text and the coordinator root. It also exposes three nested bindings for
 * included layouts: user info, buds and the empty preset card. A bindable ViewProfileViewModel
 * field is kept alongside them; getViewModel reads it and setViewModel is left abstract. The
 * static inflate and bind methods resolve R.layout.fragment_view_profile through ViewDataBinding
 * with an explicit or default component.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;
import com.quarinia.audio.ui.profile.viewmodel.ViewProfileViewModel;
import com.quarinia.audio.ui.views.DiscoverPresetsSectionViewGroup;
import com.quarinia.audio.ui.views.SettingsViewGroup;

public abstract class FragmentViewProfileBinding extends ViewDataBinding {
  @NonNull
  public final DiscoverPresetsSectionViewGroup favoritesPreset;

  @NonNull
  public final MaterialTextView logout;

  /**
   * This is a nested binding, not a view: it owns its included layout's views, and this binding
   * forwards invalidation, lifecycle owner and execution to it.
   */
  @NonNull
  public final ProfileYourBudsLayoutBinding profileBudsLayout;

  @NonNull
  public final ScrollView profileScrollView;

  @NonNull
  public final SettingsViewGroup profileSettings;

  @NonNull
  public final CoordinatorLayout rootLayout;

  /**
   * A nested binding for the included user section, handled the same way as profileBudsLayout.
   */
  @NonNull
  public final ProfileUserLayoutBinding userLayout;

  /**
   * A nested binding for the empty-preset card, which the layout includes inside
   * yourPresetViewGroup.
   */
  @NonNull
  public final ProfileEmptyYourPresetCardBinding yourPresetEmpty;

  /**
   * The container for the "your presets" area; the empty-preset card's included layout sits inside
   * it.
   */
  @NonNull
  public final ConstraintLayout yourPresetViewGroup;

  @NonNull
  public final DiscoverPresetsSectionViewGroup yourPresets;

  @Bindable
  protected ViewProfileViewModel mViewModel;

  /**
   * The concrete binding passes 3 for _localFieldCount, one observed slot per nested binding.
   */
  protected FragmentViewProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DiscoverPresetsSectionViewGroup favoritesPreset, MaterialTextView logout,
      ProfileYourBudsLayoutBinding profileBudsLayout, ScrollView profileScrollView,
      SettingsViewGroup profileSettings, CoordinatorLayout rootLayout,
      ProfileUserLayoutBinding userLayout, ProfileEmptyYourPresetCardBinding yourPresetEmpty,
      ConstraintLayout yourPresetViewGroup, DiscoverPresetsSectionViewGroup yourPresets) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favoritesPreset = favoritesPreset;
    this.logout = logout;
    this.profileBudsLayout = profileBudsLayout;
    this.profileScrollView = profileScrollView;
    this.profileSettings = profileSettings;
    this.rootLayout = rootLayout;
    this.userLayout = userLayout;
    this.yourPresetEmpty = yourPresetEmpty;
    this.yourPresetViewGroup = yourPresetViewGroup;
    this.yourPresets = yourPresets;
  }

  @NonNull
  public static FragmentViewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is used. When attachToRoot is true, the tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentViewProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached, so the caller places the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentViewProfileBinding bind(@NonNull View view) {
    // Binds an existing view tree inflated from fragment_view_profile, including its nested
    // bindings.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This routine is scheduled for deprecation. Please use the non-deprecated version instead.
   */
  @NonNull
  @Deprecated
  public static FragmentViewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflating path ends here or below, and both fix the layout to
    // R.layout.fragment_view_profile.
    return ViewDataBinding.<FragmentViewProfileBinding>inflateInternal(inflater, R.layout.fragment_view_profile, root, attachToRoot, component);
  }

  /**
   * This routine is scheduled for deprecation. Please use the non-deprecated version instead.
   */
  @NonNull
  @Deprecated
  public static FragmentViewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentViewProfileBinding>inflateInternal(inflater, R.layout.fragment_view_profile, null, false, component);
  }

  /**
   * This routine is scheduled for deprecation. Please use the non-deprecated version instead.
   */
  @NonNull
  @Deprecated
  public static FragmentViewProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general binding result to this layout's type.
    return (FragmentViewProfileBinding)bind(component, view, R.layout.fragment_view_profile);
  }

  @Nullable
  public ViewProfileViewModel getViewModel() {
    // Returns the last value set, or null if setViewModel was never called.
    return mViewModel;
  }

  /**
   * The concrete binding's version only stores the reference and requests no rebind.
   */
  public abstract void setViewModel(@Nullable ViewProfileViewModel viewModel);
}
