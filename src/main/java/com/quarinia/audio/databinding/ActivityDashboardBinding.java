/*
 * Declares the typed handle for the activity_dashboard layout and its DashboardViewModel variable.
 * Sixteen public final fields, all assigned once in the protected constructor, expose views of the
 * layout. Six of them are bindings of included layouts: the toolbar, buds info, find-my-bud, the
 * preset holder and the two firmware cards. The view model sits in mViewModel and is read through
 * getViewModel. setViewModel is abstract, so the subclass decides how a new model triggers
 * rebinding. The static inflate and bind overloads mirror each other: the variants without a
 * component supply DataBindingUtil.getDefaultComponent().
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.quarinia.audio.R;
import com.quarinia.audio.banner.BannerView;
import com.quarinia.audio.ui.dashboard.viewmodel.DashboardViewModel;
import com.quarinia.audio.ui.views.DiscoverPresetsSectionViewGroup;
import com.quarinia.audio.ui.views.MenuListSelectionViewGroup;
import com.quarinia.audio.ui.views.SettingsViewGroup;
import com.quarinia.audio.ui.views.TextNavigationViewGroup;

public abstract class ActivityDashboardBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final BannerView bannerView;

  /**
   * This is an included layout's binding, not a View; use getRoot() for its view. The same holds
   * for every field typed as a *Binding.
   */
  @NonNull
  public final ItemBudsInfoBinding budsConnectionLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final SettingsViewGroup dashboardSettings;

  @NonNull
  public final ConstraintLayout discoverPresetHolder;

  @NonNull
  public final TextNavigationViewGroup discoverPresets;

  @NonNull
  public final DiscoverPresetsSectionViewGroup eqSelector;

  @NonNull
  public final ItemFindMyBudBinding findMyBudLayout;

  @NonNull
  public final FirmwareHowToUpdateDashboardCardBinding firmwareHowToUpdateCard;

  /**
   * Container of both firmware cards; the subclass drives its visibility from the same two
   * view-model flags as the cards.
   */
  @NonNull
  public final ConstraintLayout firmwareLayout;

  @NonNull
  public final FirmwareUpdateDashboardCardBinding firmwareUpdateCard;

  @NonNull
  public final LayoutDashboardPresetBinding presetHolder;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final MenuListSelectionViewGroup surroundSenseCard;

  @NonNull
  public final LayoutDashboardToolbarBinding toolbar;

  @Bindable
  protected DashboardViewModel mViewModel;

  /**
   * Parameters come in order of field name, not layout order. The subclass casts each one from its
   * slot in the bindings array, so both lists must stay in step.
   */
  protected ActivityDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, BannerView bannerView, ItemBudsInfoBinding budsConnectionLayout,
      CollapsingToolbarLayout collapsingToolbar, SettingsViewGroup dashboardSettings,
      ConstraintLayout discoverPresetHolder, TextNavigationViewGroup discoverPresets,
      DiscoverPresetsSectionViewGroup eqSelector, ItemFindMyBudBinding findMyBudLayout,
      FirmwareHowToUpdateDashboardCardBinding firmwareHowToUpdateCard, ConstraintLayout firmwareLayout,
      FirmwareUpdateDashboardCardBinding firmwareUpdateCard, LayoutDashboardPresetBinding presetHolder,
      CoordinatorLayout rootLayout, MenuListSelectionViewGroup surroundSenseCard,
      LayoutDashboardToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.bannerView = bannerView;
    this.budsConnectionLayout = budsConnectionLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.dashboardSettings = dashboardSettings;
    this.discoverPresetHolder = discoverPresetHolder;
    this.discoverPresets = discoverPresets;
    this.eqSelector = eqSelector;
    this.findMyBudLayout = findMyBudLayout;
    this.firmwareHowToUpdateCard = firmwareHowToUpdateCard;
    this.firmwareLayout = firmwareLayout;
    this.firmwareUpdateCard = firmwareUpdateCard;
    this.presetHolder = presetHolder;
    this.rootLayout = rootLayout;
    this.surroundSenseCard = surroundSenseCard;
    this.toolbar = toolbar;
  }

  /**
   * Returns null until setViewModel has been given a model.
   */
  @Nullable
  public DashboardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_dashboard and returns its binding; when attachToRoot is true, the
    // layout is also added to root.
    return ViewDataBinding.<ActivityDashboardBinding>inflateInternal(inflater, R.layout.activity_dashboard, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated detached.
    return ViewDataBinding.<ActivityDashboardBinding>inflateInternal(inflater, R.layout.activity_dashboard, null, false, component);
  }

  public static ActivityDashboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDashboardBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree already inflated from activity_dashboard instead of inflating a new one.
    return (ActivityDashboardBinding)bind(component, view, R.layout.activity_dashboard);
  }

  /**
   * The implementation stores the model, sets a dirty bit and requests a rebind, so the dependent
   * visibilities change on the next binding pass, not during this call.
   */
  public abstract void setViewModel(@Nullable DashboardViewModel viewModel);
}
