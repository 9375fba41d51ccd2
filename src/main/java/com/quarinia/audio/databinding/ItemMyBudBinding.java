/*
 * Exposes the eight views of item_my_bud (a CardView, two image views, two ConstraintLayouts and
 * three text views) and the BudItemModel bound to them. setViewModel is abstract, so a subclass
 * decides how the model reaches the views. getViewModel returns whatever is held in mViewModel.
 * Callers get an instance through inflate, which builds the layout, or bind, which attaches to
 * views already inflated from item_my_bud. Overloads without a component use DataBindingUtil's
 * default component.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;
import com.quarinia.audio.ui.fmb.BudItemModel;

public abstract class ItemMyBudBinding extends ViewDataBinding {
  @NonNull
  public final CardView budCardView;

  @NonNull
  public final AppCompatImageView budIcon;

  @NonNull
  public final ConstraintLayout budLayout;

  @NonNull
  public final MaterialTextView budLocUpdateTime;

  @NonNull
  public final MaterialTextView budName;

  @NonNull
  public final ConstraintLayout budRootLayout;

  @NonNull
  public final MaterialTextView distanceMeasurement;

  @NonNull
  public final AppCompatImageView rightChevron;

  @Bindable
  protected BudItemModel mViewModel;

  /**
   * The views arrive already looked up and cast. They are final, so the binding stays tied to one
   * view hierarchy for its whole life.
   */
  protected ItemMyBudBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView budCardView, AppCompatImageView budIcon, ConstraintLayout budLayout,
      MaterialTextView budLocUpdateTime, MaterialTextView budName, ConstraintLayout budRootLayout,
      MaterialTextView distanceMeasurement, AppCompatImageView rightChevron) {
    super(_bindingComponent, _root, _localFieldCount);
    this.budCardView = budCardView;
    this.budIcon = budIcon;
    this.budLayout = budLayout;
    this.budLocUpdateTime = budLocUpdateTime;
    this.budName = budName;
    this.budRootLayout = budRootLayout;
    this.distanceMeasurement = distanceMeasurement;
    this.rightChevron = rightChevron;
  }

  public abstract void setViewModel(@Nullable BudItemModel viewModel);

  @Nullable
  public BudItemModel getViewModel() {
    // Returns null if no model has been stored.
    return mViewModel;
  }

  @NonNull
  public static ItemMyBudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated hierarchy to root. False only uses root, if any, for
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyBudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMyBudBinding>inflateInternal(inflater, R.layout.item_my_bud, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyBudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyBudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and attachToRoot false, so the returned root view has no parent.
    return ViewDataBinding.<ItemMyBudBinding>inflateInternal(inflater, R.layout.item_my_bud, null, false, component);
  }

  public static ItemMyBudBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyBudBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the base bind for item_my_bud, so the view must come from that layout.
    return (ItemMyBudBinding)bind(component, view, R.layout.item_my_bud);
  }
}
