/*
 * Declares the binding for one bud card of profile_your_bud_item: six id'd views plus a
 * BudListItemPagerBindingModel variable. The views are public final fields, set once by the
 * constructor a concrete subclass calls after locating them. mViewModel is the @Bindable field
 * that the abstract setViewModel fills and getViewModel returns. The static inflate overloads all
 * end in ViewDataBinding.inflateInternal with R.layout.profile_your_bud_item, and bind wraps an
 * already inflated view. The forms without a component use DataBindingUtil.getDefaultComponent().
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;
import com.quarinia.audio.ui.profile.viewmodel.BudListItemPagerBindingModel;

/**
 * Binding for profile_your_bud_item: its views with ids and its variables.
 */
public abstract class ProfileYourBudItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton accessoriesButton;

  @NonNull
  public final MaterialTextView budColor;

  @NonNull
  public final AppCompatImageView budIcon;

  @NonNull
  public final MaterialTextView budName;

  @NonNull
  public final MaterialTextView budSerialNumber;

  @NonNull
  public final MaterialButton updateButton;

  /**
   * Null until setViewModel is first called, so getViewModel returns null on a fresh binding.
   */
  @Bindable
  protected BudListItemPagerBindingModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding and fixes how many observable slots the subclass may
   * register; the six views follow in alphabetical order of their field names.
   */
  protected ProfileYourBudItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton accessoriesButton,
      MaterialTextView budColor,
      AppCompatImageView budIcon,
      MaterialTextView budName,
      MaterialTextView budSerialNumber,
      MaterialButton updateButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accessoriesButton = accessoriesButton;
    this.budColor = budColor;
    this.budIcon = budIcon;
    this.budName = budName;
    this.budSerialNumber = budSerialNumber;
    this.updateButton = updateButton;
  }

  /**
   * Abstract, so the concrete binding decides how the model reaches mViewModel and when the views
   * refresh.
   */
  public abstract void setViewModel(@Nullable BudListItemPagerBindingModel viewModel);

  @Nullable
  public BudListItemPagerBindingModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ProfileYourBudItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so both inflate paths behave the same.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileYourBudItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProfileYourBudItemBinding>inflateInternal(inflater, R.layout.profile_your_bud_item, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileYourBudItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileYourBudItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached tree that the caller must attach.
    return ViewDataBinding.<ProfileYourBudItemBinding>inflateInternal(inflater, R.layout.profile_your_bud_item, null, false, component);
  }

  public static ProfileYourBudItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileYourBudItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding.bind choose the binding class for the view; the result is
    // cast to this type.
    return (ProfileYourBudItemBinding)bind(component, view, R.layout.profile_your_bud_item);
  }
}
