/*
 * Gives typed access to the activity_find_my_bud layout. It exposes a Google Maps MapView, a
 * progress view, two CoordinatorLayouts, and the bindings of three included layouts: the two
 * bottom sheets and the toolbar. Besides inflating the layout through the static inflate overloads
 * or attaching to an existing view through bind, it carries a FindMyBudViewModel variable.
 * setViewModel is abstract and left to a subclass, while getViewModel only reads mViewModel back.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import com.quarinia.audio.R;
import com.quarinia.audio.ui.fmb.FindMyBudViewModel;

public abstract class ActivityFindMyBudBinding extends ViewDataBinding {
  @NonNull
  public final MapView mapView;

  /**
   * primaryBottomSheet, secondaryBottomSheet and toolbar are bindings of included layouts, not
   * views; reach their views through these objects.
   */
  @NonNull
  public final PrimaryFindMyBudBottomSheetBinding primaryBottomSheet;

  @NonNull
  public final View progress;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final SecondaryFindMyBudBottomSheetBinding secondaryBottomSheet;

  @NonNull
  public final CoordinatorLayout snackBarRoot;

  @NonNull
  public final LayoutPlainToolbarBinding toolbar;

  @Bindable
  protected FindMyBudViewModel mViewModel;

  protected ActivityFindMyBudBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapView mapView, PrimaryFindMyBudBottomSheetBinding primaryBottomSheet, View progress,
      CoordinatorLayout rootLayout, SecondaryFindMyBudBottomSheetBinding secondaryBottomSheet,
      CoordinatorLayout snackBarRoot, LayoutPlainToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapView = mapView;
    this.primaryBottomSheet = primaryBottomSheet;
    this.progress = progress;
    this.rootLayout = rootLayout;
    this.secondaryBottomSheet = secondaryBottomSheet;
    this.snackBarRoot = snackBarRoot;
    this.toolbar = toolbar;
  }

  /**
   * Left to the concrete subclass, which decides how the model reaches mViewModel and the views.
   */
  public abstract void setViewModel(@Nullable FindMyBudViewModel viewModel);

  @Nullable
  public FindMyBudViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityFindMyBudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFindMyBudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFindMyBudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the returned root is not attached to any view group.
    return ViewDataBinding.<ActivityFindMyBudBinding>inflateInternal(inflater, R.layout.activity_find_my_bud, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFindMyBudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFindMyBudBinding>inflateInternal(inflater, R.layout.activity_find_my_bud, root, attachToRoot, component);
  }

  public static ActivityFindMyBudBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFindMyBudBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_find_my_bud layout.
    return (ActivityFindMyBudBinding)bind(component, view, R.layout.activity_find_my_bud);
  }
}
