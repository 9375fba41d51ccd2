/*
 * Declares the view fields of the onboarding button controls layout and the static ways to get an
 * instance of it. There are four views: a title, a description, a ViewPager2 and a TabLayout. Each
 * inflate overload inflates that one layout resource, and bind attaches to a view already inflated
 * from it. The overloads without a binding component pass the default component from
 * DataBindingUtil.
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

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;

public abstract class FragmentOnboardingButtonControlsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView buttonControlDesc;

  @NonNull
  public final TabLayout buttonControlTabList;

  @NonNull
  public final ViewPager2 buttonControlsPager;

  @NonNull
  public final MaterialTextView buttonControlsTitle;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The four views are
   * kept in final fields for direct access.
   */
  protected FragmentOnboardingButtonControlsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialTextView buttonControlDesc, TabLayout buttonControlTabList,
      ViewPager2 buttonControlsPager, MaterialTextView buttonControlsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonControlDesc = buttonControlDesc;
    this.buttonControlTabList = buttonControlTabList;
    this.buttonControlsPager = buttonControlsPager;
    this.buttonControlsTitle = buttonControlsTitle;
  }

  @NonNull
  public static FragmentOnboardingButtonControlsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This inflates without a parent and without attaching, taking the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingButtonControlsBinding inflate(
      @NonNull LayoutInflater inflater, Object bindingComponent) {
    // With a null root and attachToRoot false, the layout is inflated detached, and its root
    // layout parameters are not resolved against a parent.
    return ViewDataBinding.<FragmentOnboardingButtonControlsBinding>inflateInternal(inflater, R.layout.fragment_onboarding_button_controls, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentOnboardingButtonControlsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingButtonControlsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      Object bindingComponent) {
    return ViewDataBinding.<FragmentOnboardingButtonControlsBinding>inflateInternal(inflater, R.layout.fragment_onboarding_button_controls, root, attachToRoot, bindingComponent);
  }

  /**
   * The view must come from fragment_onboarding_button_controls. The result of bind for that
   * layout id is cast to this type.
   */
  public static FragmentOnboardingButtonControlsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentOnboardingButtonControlsBinding bind(@NonNull View view,
      Object bindingComponent) {
    return (FragmentOnboardingButtonControlsBinding) bind(bindingComponent, view, R.layout.fragment_onboarding_button_controls);
  }
}
