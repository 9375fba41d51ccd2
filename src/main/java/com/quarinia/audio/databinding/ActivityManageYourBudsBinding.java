/*
 * Declares the typed binding for the manage-buds layout. It holds the included plain-toolbar
 * binding, the coordinator root and the list of buds. Every inflate and bind overload ends in
 * ViewDataBinding's lookup for activity_manage_your_buds, using the default binding component when
 * none is given.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinia.audio.R;

public abstract class ActivityManageYourBudsBinding extends ViewDataBinding {
  @NonNull
  public final LayoutPlainToolbarBinding plainToolbar;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final RecyclerView yourBudList;

  /**
   * Only stores the view references. The subclass extracts them from the layout and passes them
   * in.
   */
  protected ActivityManageYourBudsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutPlainToolbarBinding plainToolbar, CoordinatorLayout rootLayout, RecyclerView yourBudList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.plainToolbar = plainToolbar;
    this.rootLayout = rootLayout;
    this.yourBudList = yourBudList;
  }

  @NonNull
  public static ActivityManageYourBudsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, then goes through the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityManageYourBudsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityManageYourBudsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the root to its own
    // hierarchy.
    return ViewDataBinding.<ActivityManageYourBudsBinding>inflateInternal(inflater, R.layout.activity_manage_your_buds, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityManageYourBudsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityManageYourBudsBinding>inflateInternal(inflater, R.layout.activity_manage_your_buds, root, attachToRoot, component);
  }

  public static ActivityManageYourBudsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityManageYourBudsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout and casts the generic result to this type.
    return (ActivityManageYourBudsBinding)bind(component, view, R.layout.activity_manage_your_buds);
  }
}
