/*
 * Declares the view fields of the onboarding find-my-fit layout and the static ways to get an
 * instance of it: a title, a description, a fit image and an enlarge image button. The binding has
 * no view model property. Each inflate overload inflates fragment_onboarding_find_my_fit, and bind
 * attaches to a view already inflated from it. The overloads without a binding component pass the
 * default one from DataBindingUtil.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;

public abstract class FragmentOnboardingFindMyFitBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton enlarge;

  @NonNull
  public final MaterialTextView findFitDesc;

  @NonNull
  public final MaterialTextView findMyFitTitle;

  @NonNull
  public final AppCompatImageView fitImage;

  /**
   * _localFieldCount is the number of observable fields the implementing subclass tracks. The
   * views are kept in final fields for direct access.
   */
  protected FragmentOnboardingFindMyFitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageButton enlarge, MaterialTextView findFitDesc,
      MaterialTextView findMyFitTitle, AppCompatImageView fitImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enlarge = enlarge;
    this.findFitDesc = findFitDesc;
    this.findMyFitTitle = findMyFitTitle;
    this.fitImage = fitImage;
  }

  @NonNull
  public static FragmentOnboardingFindMyFitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingFindMyFitBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    // With a null root and attachToRoot false, the layout is inflated detached, using the given
    // component.
    return ViewDataBinding.<FragmentOnboardingFindMyFitBinding>inflateInternal(inflater, R.layout.fragment_onboarding_find_my_fit, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentOnboardingFindMyFitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingFindMyFitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // When attachToRoot is true, the layout is added to root as it is inflated.
    return ViewDataBinding.<FragmentOnboardingFindMyFitBinding>inflateInternal(inflater, R.layout.fragment_onboarding_find_my_fit, root, attachToRoot, bindingComponent);
  }

  public static FragmentOnboardingFindMyFitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentOnboardingFindMyFitBinding bind(@NonNull View view, Object bindingComponent) {
    // The view must have been inflated from fragment_onboarding_find_my_fit. The bound result is
    // cast to this type.
    return (FragmentOnboardingFindMyFitBinding) bind(bindingComponent, view, R.layout.fragment_onboarding_find_my_fit);
  }
}
