/*
 * Gives typed access to the description, urgency icon, title and update button of the
 * firmware_update_dashboard_card layout, together with the DashboardViewModel they display. The
 * static inflate and bind factories all pass that layout id to the data binding library, and the
 * concrete subclass fills the view fields and implements setViewModel.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;
import com.quarinia.audio.ui.dashboard.viewmodel.DashboardViewModel;

public abstract class FirmwareUpdateDashboardCardBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final AppCompatImageView iconUrgent;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialButton updateButton;

  @Bindable
  protected DashboardViewModel mViewModel;

  /**
   * Receives views already located in the inflated hierarchy; _localFieldCount sets how many
   * observable slots the base class keeps for change listeners.
   */
  protected FirmwareUpdateDashboardCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialTextView description, AppCompatImageView iconUrgent,
      MaterialTextView title, MaterialButton updateButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.iconUrgent = iconUrgent;
    this.title = title;
    this.updateButton = updateButton;
  }

  /**
   * The subclass implementation also flags the bindings dirty and requests a rebind; writing
   * mViewModel directly would leave the views stale.
   */
  public abstract void setViewModel(@Nullable DashboardViewModel viewModel);

  @Nullable
  public DashboardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FirmwareUpdateDashboardCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false, root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FirmwareUpdateDashboardCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FirmwareUpdateDashboardCardBinding>inflateInternal(inflater, R.layout.firmware_update_dashboard_card, root, attachToRoot, component);
  }

  @NonNull
  public static FirmwareUpdateDashboardCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FirmwareUpdateDashboardCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the caller must place the returned root view in a
    // hierarchy.
    return ViewDataBinding.<FirmwareUpdateDashboardCardBinding>inflateInternal(inflater, R.layout.firmware_update_dashboard_card, null, false, component);
  }

  public static FirmwareUpdateDashboardCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FirmwareUpdateDashboardCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this same layout; the library's result is cast to this type.
    return (FirmwareUpdateDashboardCardBinding)bind(component, view, R.layout.firmware_update_dashboard_card);
  }
}
