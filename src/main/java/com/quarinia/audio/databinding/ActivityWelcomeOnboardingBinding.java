/*
 * Declares the typed holder for the welcome onboarding layout. It holds a ViewPager2 with its
 * TabLayout, two MaterialTextViews and three MaterialButtons, each a final field set once by the
 * subclass constructor; no variables are declared. The static inflate overloads inflate
 * R.layout.activity_welcome_onboarding, with or without a parent. The bind overloads wrap a view
 * that is already inflated. All of them go through ViewDataBinding and cast to this type, so
 * callers get the concrete binding without knowing its class.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;

/**
 * Base binding for activity_welcome_onboarding. It exposes the views that have ids as fields; the layout
 * declares no variables.
 */
public abstract class ActivityWelcomeOnboardingBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton connectBuds;

  @NonNull
  public final MaterialTextView onboardingDescription;

  /**
   * This class only holds the pager and the tab layout as two views; it sets no link between them.
   */
  @NonNull
  public final ViewPager2 onboardingPager;

  @NonNull
  public final TabLayout onboardingPagerTabLayout;

  @NonNull
  public final MaterialTextView onboardingTitle;

  @NonNull
  public final MaterialButton skipButton;

  @NonNull
  public final MaterialButton topSkipButton;

  /**
   * Seven views in alphabetical name order; to match, the subclass passes slots 7, 4, 1, 2, 3, 6,
   * 5.
   */
  protected ActivityWelcomeOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton connectBuds,
      MaterialTextView onboardingDescription,
      ViewPager2 onboardingPager,
      TabLayout onboardingPagerTabLayout,
      MaterialTextView onboardingTitle,
      MaterialButton skipButton,
      MaterialButton topSkipButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectBuds = connectBuds;
    this.onboardingDescription = onboardingDescription;
    this.onboardingPager = onboardingPager;
    this.onboardingPagerTabLayout = onboardingPagerTabLayout;
    this.onboardingTitle = onboardingTitle;
    this.skipButton = skipButton;
    this.topSkipButton = topSkipButton;
  }

  /**
   * Fills in the default component; attachToRoot only takes effect when root is non-null.
   */
  @NonNull
  public static ActivityWelcomeOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWelcomeOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWelcomeOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout and builds the concrete binding in one step, handing the
    // component along.
    return ViewDataBinding.<ActivityWelcomeOnboardingBinding>inflateInternal(inflater, R.layout.activity_welcome_onboarding, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityWelcomeOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWelcomeOnboardingBinding>inflateInternal(inflater, R.layout.activity_welcome_onboarding, null, false, component);
  }

  /**
   * For a root view already inflated from this layout, using the default component.
   */
  public static ActivityWelcomeOnboardingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWelcomeOnboardingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library finding a binding for activity_welcome_onboarding on the
    // view.
    return (ActivityWelcomeOnboardingBinding) ViewDataBinding.bind(component, view, R.layout.activity_welcome_onboarding);
  }
}
