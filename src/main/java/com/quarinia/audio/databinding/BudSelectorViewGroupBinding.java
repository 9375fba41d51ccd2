/*
 * Gives typed access to bud_selector_view_group and exposes its single id-bearing child, a
 * RecyclerView, as a final field. Inflation passes this layout id to
 * ViewDataBinding.inflateInternal, and binding an existing view passes it to ViewDataBinding.bind.
 * Each entry point without a component argument forwards with the default binding component.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinia.audio.R;

/**
 * Base binding for bud_selector_view_group. It exposes the views that have ids as fields; the layout
 * declares no variables.
 */
public abstract class BudSelectorViewGroupBinding extends ViewDataBinding {
  /**
   * Filled from bindings slot 1 in the Impl; the layout must contain the id mapped to that slot.
   */
  @NonNull
  public final RecyclerView budSelectorList;

  /**
   * Called only with the RecyclerView the Impl casts from slot 1.
   */
  protected BudSelectorViewGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView budSelectorList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.budSelectorList = budSelectorList;
  }

  /**
   * Default-component overload leading to the four-argument inflate.
   */
  @NonNull
  public static BudSelectorViewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Leads to the two-argument inflate; the view has no parent and is not attached.
   */
  @NonNull
  public static BudSelectorViewGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component overloads are where the layout is actually inflated.
   */
  @NonNull
  @Deprecated
  public static BudSelectorViewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, per LayoutInflater.
    return ViewDataBinding.<BudSelectorViewGroupBinding>inflateInternal(inflater, R.layout.bud_selector_view_group, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BudSelectorViewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the top element's layout parameters unresolved until the view is added
    // to a container.
    return ViewDataBinding.<BudSelectorViewGroupBinding>inflateInternal(inflater, R.layout.bud_selector_view_group, null, false, component);
  }

  /**
   * Takes a view inflated earlier from bud_selector_view_group and uses the default component.
   */
  public static BudSelectorViewGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BudSelectorViewGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the library mapping this layout id to a BudSelectorViewGroupBinding.
    return (BudSelectorViewGroupBinding) ViewDataBinding.bind(component, view, R.layout.bud_selector_view_group);
  }
}
