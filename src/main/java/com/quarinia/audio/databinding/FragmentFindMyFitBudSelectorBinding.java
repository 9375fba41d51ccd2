/*
 * Holds the inflated fragment_find_my_fit_bud_selector tree and exposes its BudSelectorViewGroup
 * as fitBudSelectorViewGroup. New trees come from the inflate overloads, and existing ones are
 * wrapped by the bind overloads. The overloads without a component look up DataBindingUtil's
 * default component and pass it to the deprecated overloads that accept one. Those call
 * ViewDataBinding with this layout's resource id and return the concrete binding as this type.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;
import com.quarinia.audio.ui.views.budselector.BudSelectorViewGroup;

/**
 * Base binding for fragment_find_my_fit_bud_selector. It exposes the views that have ids as fields; the layout
 * declares no variables.
 */
public abstract class FragmentFindMyFitBudSelectorBinding extends ViewDataBinding {
  /**
   * Final and set only in the constructor. The layout must contain id fit_bud_selector_view_group
   * for it to be non-null.
   */
  @NonNull
  public final BudSelectorViewGroup fitBudSelectorViewGroup;

  /**
   * Stores the view group it is given. The observed-field count goes straight to ViewDataBinding.
   */
  protected FragmentFindMyFitBudSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BudSelectorViewGroup fitBudSelectorViewGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fitBudSelectorViewGroup = fitBudSelectorViewGroup;
  }

  @NonNull
  public static FragmentFindMyFitBudSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component, possibly null, is what the deprecated overload receives.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFindMyFitBudSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the parentless deprecated overload, with the default component filled in.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFindMyFitBudSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_find_my_fit_bud_selector. attachToRoot decides whether the result is also
    // added to root.
    return ViewDataBinding.<FragmentFindMyFitBudSelectorBinding>inflateInternal(inflater, R.layout.fragment_find_my_fit_bud_selector, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentFindMyFitBudSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentFindMyFitBudSelectorBinding>inflateInternal(inflater, R.layout.fragment_find_my_fit_bud_selector, null, false, component);
  }

  public static FragmentFindMyFitBudSelectorBinding bind(@NonNull View view) {
    // The view must be the root of fragment_find_my_fit_bud_selector.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFindMyFitBudSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFindMyFitBudSelectorBinding) ViewDataBinding.bind(component, view, R.layout.fragment_find_my_fit_bud_selector);
  }
}
