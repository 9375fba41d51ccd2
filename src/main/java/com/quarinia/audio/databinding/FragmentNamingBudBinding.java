/*
 * Holds typed references to the views of the fragment_naming_bud layout and the BudNamingViewModel
 * bound to them, and offers static factories that either inflate that layout or attach to a view
 * already inflated from it. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_naming_bud, and uses
 * DataBindingUtil's default component when the caller passes none. FragmentNamingBudBindingImpl
 * implements setViewModel, which stores the model in mViewModel and schedules a refresh of the
 * views; getViewModel reads that field back.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;
import com.quarinia.audio.ui.settings.viewmodel.BudNamingViewModel;
import com.quarinia.audio.ui.views.CustomEditText;
import com.quarinia.audio.ui.views.CustomTextInputLayout;

public abstract class FragmentNamingBudBinding extends ViewDataBinding {
  @NonNull
  public final CustomEditText budName;

  @NonNull
  public final MaterialTextView budNameError;

  @NonNull
  public final MaterialTextView budNameErrorCharacter;

  @NonNull
  public final CustomTextInputLayout budNameLayout;

  @NonNull
  public final MaterialTextView budNameTitle;

  @NonNull
  public final View progress;

  @Bindable
  protected BudNamingViewModel mViewModel;

  /**
   * Views arrive already located by the subclass; _localFieldCount is the number of observable
   * slots the base class tracks, which FragmentNamingBudBindingImpl passes as 4.
   */
  protected FragmentNamingBudBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomEditText budName, MaterialTextView budNameError, MaterialTextView budNameErrorCharacter,
      CustomTextInputLayout budNameLayout, MaterialTextView budNameTitle, View progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.budName = budName;
    this.budNameError = budNameError;
    this.budNameErrorCharacter = budNameErrorCharacter;
    this.budNameLayout = budNameLayout;
    this.budNameTitle = budNameTitle;
    this.progress = progress;
  }

  /**
   * In FragmentNamingBudBindingImpl, a null model leaves budName with null text and hides both the
   * error and the progress view on the next pass.
   */
  public abstract void setViewModel(@Nullable BudNamingViewModel viewModel);

  @Nullable
  public BudNamingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentNamingBudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNamingBudBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is detached and gets no layout parameters from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNamingBudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNamingBudBinding>inflateInternal(inflater, R.layout.fragment_naming_bud, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentNamingBudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNamingBudBinding>inflateInternal(inflater, R.layout.fragment_naming_bud, null, false, component);
  }

  /**
   * Wraps a view that was already inflated, using the default component.
   */
  public static FragmentNamingBudBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNamingBudBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base class choose the binding that matches fragment_naming_bud, and
    // the result is cast to this type.
    return (FragmentNamingBudBinding)bind(component, view, R.layout.fragment_naming_bud);
  }
}
