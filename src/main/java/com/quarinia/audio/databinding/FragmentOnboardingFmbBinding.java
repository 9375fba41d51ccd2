/*
 * Gives typed access to the two views with ids in fragment_onboarding_fmb: an AppCompatImageView
 * and a RippleBackground. The inflate overloads build the tree from
 * R.layout.fragment_onboarding_fmb and return its binding. The bind overloads wrap a root that
 * already exists. The subclass constructor supplies both final fields once, in slot order.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;
import com.skyfishjy.library.RippleBackground;

/**
 * Binding for fragment_onboarding_fmb: its views with ids.
 */
public abstract class FragmentOnboardingFmbBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView budImage;

  /**
   * Typed as the RippleBackground class, so that class's own methods can be called through this
   * field without a cast.
   */
  @NonNull
  public final RippleBackground rippleLayout;

  /**
   * budImage arrives from slot 1 and rippleLayout from slot 2, and the subclass must keep its
   * casts in that order.
   */
  protected FragmentOnboardingFmbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView budImage,
      RippleBackground rippleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.budImage = budImage;
    this.rippleLayout = rippleLayout;
  }

  @NonNull
  public static FragmentOnboardingFmbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingFmbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOnboardingFmbBinding>inflateInternal(inflater, R.layout.fragment_onboarding_fmb, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnboardingFmbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingFmbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is inflated without a parent or attaching, so the caller must place the returned
    // root in a container.
    return ViewDataBinding.<FragmentOnboardingFmbBinding>inflateInternal(inflater, R.layout.fragment_onboarding_fmb, null, false, component);
  }

  public static FragmentOnboardingFmbBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnboardingFmbBinding bind(@NonNull View view, @Nullable Object component) {
    // Chooses the binding by this layout's id, so the view must be the root of a
    // fragment_onboarding_fmb tree.
    return (FragmentOnboardingFmbBinding)bind(component, view, R.layout.fragment_onboarding_fmb);
  }
}
