/*
 * Declares the view-holding base for the onboarding item layout: a root constraint layout and two
 * image views exposed as final fields. Its static inflate and bind methods all pass the onboarding
 * item layout id to the library's inflateInternal or bind. When the caller gives no binding
 * component they use the default one, and each casts the result to this type.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;

public abstract class LayoutOnboardingItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView onboardingContainer;

  @NonNull
  public final AppCompatImageView onboardingImage;

  protected LayoutOnboardingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, AppCompatImageView onboardingContainer,
      AppCompatImageView onboardingImage) {
    // The implementation passes 0 here, since this layout watches no observables.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.onboardingContainer = onboardingContainer;
    this.onboardingImage = onboardingImage;
  }

  @NonNull
  public static LayoutOnboardingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot only takes effect when root is non-null; with a null root the inflated view
    // comes back unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutOnboardingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOnboardingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (LayoutOnboardingItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_onboarding_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static LayoutOnboardingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the root element's layout params are not resolved against a
    // parent view.
    return (LayoutOnboardingItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_onboarding_item, null, false, bindingComponent);
  }

  public static LayoutOnboardingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOnboardingItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds view against the onboarding item layout id; the cast to this type holds only when view
    // is the root of that layout.
    return (LayoutOnboardingItemBinding)bind(bindingComponent, view, R.layout.layout_onboarding_item);
  }
}
