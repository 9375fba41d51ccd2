/*
 * Declares the view fields and the view model property of the onboarding EQ preset layout, plus
 * static ways to get an instance. The views are a title, a description, a bud icon image and a
 * DiscoverPresetsSectionViewGroup. The EQPresetViewModel is stored in mViewModel by the abstract
 * setViewModel, which the subclass implements to also schedule a rebind. Each inflate overload
 * inflates fragment_onboarding_eq_preset, and bind attaches to a view already inflated from it.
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

import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;
import com.quarinia.audio.ui.onboarding.EQPresetViewModel;
import com.quarinia.audio.ui.views.DiscoverPresetsSectionViewGroup;

public abstract class FragmentOnboardingEqPresetBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView eqDesc;

  @NonNull
  public final DiscoverPresetsSectionViewGroup eqPager;

  @NonNull
  public final AppCompatImageView eqPresetBudIcon;

  @NonNull
  public final MaterialTextView eqPresetTitle;

  @Bindable
  protected EQPresetViewModel mViewModel;

  protected FragmentOnboardingEqPresetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialTextView eqDesc, DiscoverPresetsSectionViewGroup eqPager,
      AppCompatImageView eqPresetBudIcon, MaterialTextView eqPresetTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eqDesc = eqDesc;
    this.eqPager = eqPager;
    this.eqPresetBudIcon = eqPresetBudIcon;
    this.eqPresetTitle = eqPresetTitle;
  }

  /**
   * Implementations store the view model and mark the binding dirty, so the views reflect it on
   * the next bind.
   */
  public abstract void setViewModel(@Nullable EQPresetViewModel viewModel);

  @Nullable
  public EQPresetViewModel getViewModel() {
    // This returns null until setViewModel has been called with a non-null value.
    return mViewModel;
  }

  @NonNull
  public static FragmentOnboardingEqPresetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingEqPresetBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    // This inflates detached, with no parent, using the given binding component.
    return ViewDataBinding.<FragmentOnboardingEqPresetBinding>inflateInternal(inflater, R.layout.fragment_onboarding_eq_preset, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentOnboardingEqPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingEqPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // When attachToRoot is true, the inflated layout becomes a child of root.
    return ViewDataBinding.<FragmentOnboardingEqPresetBinding>inflateInternal(inflater, R.layout.fragment_onboarding_eq_preset, root, attachToRoot, bindingComponent);
  }

  public static FragmentOnboardingEqPresetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentOnboardingEqPresetBinding bind(@NonNull View view, Object bindingComponent) {
    // The view must come from fragment_onboarding_eq_preset. The bound result is cast to this
    // type.
    return (FragmentOnboardingEqPresetBinding) bind(bindingComponent, view, R.layout.fragment_onboarding_eq_preset);
  }
}
