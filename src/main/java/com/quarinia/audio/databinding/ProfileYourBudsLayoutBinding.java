/*
 * Declares the common shape of the bud-list layout binding: four non-null view references and a
 * BudListPagerViewModel, with static inflate and bind factories that all resolve to
 * R.layout.profile_your_buds_layout and return whatever concrete binding the data binding library
 * builds for it.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;
import com.quarinia.audio.ui.profile.viewmodel.BudListPagerViewModel;

public abstract class ProfileYourBudsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 budPager;

  @NonNull
  public final TabLayout budPagerTabLayout;

  @NonNull
  public final MaterialTextView copySerial;

  @NonNull
  public final MaterialTextView yourBudsTitle;

  /**
   * Written only by the subclass's setViewModel and read through getViewModel; it stays null until
   * a model is set.
   */
  @Bindable
  protected BudListPagerViewModel mViewModel;

  protected ProfileYourBudsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 budPager, TabLayout budPagerTabLayout, MaterialTextView copySerial,
      MaterialTextView yourBudsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.budPager = budPager;
    this.budPagerTabLayout = budPagerTabLayout;
    this.copySerial = copySerial;
    this.yourBudsTitle = yourBudsTitle;
  }

  /**
   * Implemented by the subclass, which also flags the rebind.
   */
  public abstract void setViewModel(@Nullable BudListPagerViewModel viewModel);

  @Nullable
  public BudListPagerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ProfileYourBudsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileYourBudsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProfileYourBudsLayoutBinding>inflateInternal(inflater, R.layout.profile_your_buds_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileYourBudsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileYourBudsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root to a hierarchy itself.
    return ViewDataBinding.<ProfileYourBudsLayoutBinding>inflateInternal(inflater, R.layout.profile_your_buds_layout, null, false, component);
  }

  public static ProfileYourBudsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileYourBudsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by the layout id and casts it to this type.
    return (ProfileYourBudsLayoutBinding)bind(component, view, R.layout.profile_your_buds_layout);
  }
}
