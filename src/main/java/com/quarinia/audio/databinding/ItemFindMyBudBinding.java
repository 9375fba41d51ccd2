/*
 * Holds typed references to the views of the item_find_my_bud layout, plus the
 * DashboardFindMyBudBindingModel bound to them. It also offers static factories that either
 * inflate that layout or attach to a view already inflated from it. Each overload without a
 * component passes DataBindingUtil.getDefaultComponent() to the matching overload that takes one,
 * and that overload hands the layout id to ViewDataBinding. The view fields are filled once
 * through the constructor, and a subclass implements setViewModel.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;
import com.quarinia.audio.ui.dashboard.viewmodel.DashboardFindMyBudBindingModel;
import com.quarinia.audio.ui.views.TextNavigationViewGroup;

public abstract class ItemFindMyBudBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final MaterialTextView findMyBudStatus;

  @NonNull
  public final MaterialTextView findMyBudTitle;

  @NonNull
  public final TextNavigationViewGroup fmbSettings;

  @NonNull
  public final MaterialTextView lastUpdatedText;

  @NonNull
  public final View mapOverlay;

  @NonNull
  public final MapView mapview;

  @NonNull
  public final MaterialTextView turnOnFmbText;

  @Bindable
  protected DashboardFindMyBudBindingModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks. The
   * view arguments are stored as given and are final, so the binding stays tied to one view
   * hierarchy.
   */
  protected ItemFindMyBudBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, MaterialTextView findMyBudStatus, MaterialTextView findMyBudTitle,
      TextNavigationViewGroup fmbSettings, MaterialTextView lastUpdatedText, View mapOverlay,
      MapView mapview, MaterialTextView turnOnFmbText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.findMyBudStatus = findMyBudStatus;
    this.findMyBudTitle = findMyBudTitle;
    this.fmbSettings = fmbSettings;
    this.lastUpdatedText = lastUpdatedText;
    this.mapOverlay = mapOverlay;
    this.mapview = mapview;
    this.turnOnFmbText = turnOnFmbText;
  }

  public abstract void setViewModel(@Nullable DashboardFindMyBudBindingModel viewModel);

  @Nullable
  public DashboardFindMyBudBindingModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemFindMyBudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root and attachToRoot false the hierarchy comes back detached. With a root and
    // attachToRoot true the inflated views are added to that root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFindMyBudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFindMyBudBinding>inflateInternal(inflater, R.layout.item_find_my_bud, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFindMyBudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFindMyBudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must place the returned root view
    // in a container itself.
    return ViewDataBinding.<ItemFindMyBudBinding>inflateInternal(inflater, R.layout.item_find_my_bud, null, false, component);
  }

  public static ItemFindMyBudBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFindMyBudBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves a binding for the layout id given. The cast assumes the view was
    // inflated from item_find_my_bud.
    return (ItemFindMyBudBinding)bind(component, view, R.layout.item_find_my_bud);
  }
}
