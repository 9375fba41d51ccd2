/*
 * Declares the abstract data-binding type for the activity_firmware_update_preview layout. It
 * exposes ten final view references, including three firmware-related text views, a description
 * text, two buttons, an image container holding two image views, and the included toolbar's
 * binding, all assigned once in the constructor. It also holds one bindable
 * FirmwareUpdatePreviewViewModel, which getViewModel returns and a subclass sets through the
 * abstract setViewModel. Each static inflate and bind overload resolves through a ViewDataBinding
 * helper keyed by R.layout.activity_firmware_update_preview, and the overloads without a component
 * argument fill in DataBindingUtil.getDefaultComponent().
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;
import com.quarinia.audio.ui.ota.FirmwareUpdatePreviewViewModel;

public abstract class ActivityFirmwareUpdatePreviewBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView budFirmwareVersionText;

  /**
   * Container of the two image views declared below.
   */
  @NonNull
  public final FrameLayout budImagePreviewContainer;

  @NonNull
  public final MaterialTextView chargeCaseFirmwareVersionText;

  @NonNull
  public final MaterialTextView firmwarePreviewUpdateAvailableText;

  @NonNull
  public final MaterialTextView firmwareUpdatePreviewDesc;

  @NonNull
  public final MaterialButton goToSupportButton;

  @NonNull
  public final MaterialButton startUpdateButton;

  /**
   * Binding of the included toolbar layout, not a bare view.
   */
  @NonNull
  public final LayoutPlainToolbarBinding toolbar;

  @NonNull
  public final AppCompatImageView twsBudImagePreview;

  @NonNull
  public final AppCompatImageView wirelsssBudImagePreview;

  /**
   * Protected so a subclass setter can assign it; null until set.
   */
  @Bindable
  protected FirmwareUpdatePreviewViewModel mViewModel;

  protected ActivityFirmwareUpdatePreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialTextView budFirmwareVersionText, FrameLayout budImagePreviewContainer,
      MaterialTextView chargeCaseFirmwareVersionText, MaterialTextView firmwarePreviewUpdateAvailableText,
      MaterialTextView firmwareUpdatePreviewDesc, MaterialButton goToSupportButton,
      MaterialButton startUpdateButton, LayoutPlainToolbarBinding toolbar,
      AppCompatImageView twsBudImagePreview, AppCompatImageView wirelsssBudImagePreview) {
    // The superclass records the component, the root view and the number of observed local fields
    // before the view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.budFirmwareVersionText = budFirmwareVersionText;
    this.budImagePreviewContainer = budImagePreviewContainer;
    this.chargeCaseFirmwareVersionText = chargeCaseFirmwareVersionText;
    this.firmwarePreviewUpdateAvailableText = firmwarePreviewUpdateAvailableText;
    this.firmwareUpdatePreviewDesc = firmwareUpdatePreviewDesc;
    this.goToSupportButton = goToSupportButton;
    this.startUpdateButton = startUpdateButton;
    // The included layout arrives already bound, so its own views are reachable as toolbar fields.
    this.toolbar = toolbar;
    this.twsBudImagePreview = twsBudImagePreview;
    this.wirelsssBudImagePreview = wirelsssBudImagePreview;
  }

  @NonNull
  public static ActivityFirmwareUpdatePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFirmwareUpdatePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default component and delegates to the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFirmwareUpdatePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under the given parent and returns the binding created
    // for it, typed as this class.
    return ViewDataBinding.<ActivityFirmwareUpdatePreviewBinding>inflateInternal(inflater, R.layout.activity_firmware_update_preview, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFirmwareUpdatePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the view tree without adding it to any
    // container.
    return ViewDataBinding.<ActivityFirmwareUpdatePreviewBinding>inflateInternal(inflater, R.layout.activity_firmware_update_preview, null, false, component);
  }

  public static ActivityFirmwareUpdatePreviewBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFirmwareUpdatePreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The generic bind resolves the binding for this layout id from the given view, and the cast
    // narrows it.
    return (ActivityFirmwareUpdatePreviewBinding)bind(component, view, R.layout.activity_firmware_update_preview);
  }

  /**
   * Implemented by the subclass, which decides whether setting a model schedules a rebind.
   */
  public abstract void setViewModel(@Nullable FirmwareUpdatePreviewViewModel viewModel);

  @Nullable
  public FirmwareUpdatePreviewViewModel getViewModel() {
    // Returns the last assigned model, or null before any assignment.
    return mViewModel;
  }
}
