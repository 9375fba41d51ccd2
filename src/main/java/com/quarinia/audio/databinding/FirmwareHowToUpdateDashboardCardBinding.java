/*
 * Gives typed access to the four views of the firmware_how_to_update_dashboard_card layout and to
 * the DashboardViewModel bound to them. Callers get an instance from the static inflate or bind
 * factories, and each of them reaches the data binding library with that layout id. The concrete
 * subclass fills the view fields and implements setViewModel.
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

public abstract class FirmwareHowToUpdateDashboardCardBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final MaterialButton btnUpdate;

  @NonNull
  public final MaterialTextView tvDescription;

  @NonNull
  public final MaterialTextView tvTitle;

  @Bindable
  protected DashboardViewModel mViewModel;

  /**
   * Receives views already found in the inflated hierarchy; _localFieldCount tells the base class
   * how many observable slots to keep for change listeners.
   */
  protected FirmwareHowToUpdateDashboardCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView btnClose, MaterialButton btnUpdate,
      MaterialTextView tvDescription, MaterialTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnUpdate = btnUpdate;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the subclass, which also marks the bindings dirty and schedules a rebind, so
   * assigning mViewModel directly would not refresh the views.
   */
  public abstract void setViewModel(@Nullable DashboardViewModel viewModel);

  @Nullable
  public DashboardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FirmwareHowToUpdateDashboardCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component; with attachToRoot false, root only supplies
    // layout parameters for the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FirmwareHowToUpdateDashboardCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FirmwareHowToUpdateDashboardCardBinding>inflateInternal(inflater, R.layout.firmware_how_to_update_dashboard_card, root, attachToRoot, component);
  }

  @NonNull
  public static FirmwareHowToUpdateDashboardCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FirmwareHowToUpdateDashboardCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<FirmwareHowToUpdateDashboardCardBinding>inflateInternal(inflater, R.layout.firmware_how_to_update_dashboard_card, null, false, component);
  }

  public static FirmwareHowToUpdateDashboardCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FirmwareHowToUpdateDashboardCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from this same layout; the library's result is cast to this type.
    return (FirmwareHowToUpdateDashboardCardBinding)bind(component, view, R.layout.firmware_how_to_update_dashboard_card);
  }
}
