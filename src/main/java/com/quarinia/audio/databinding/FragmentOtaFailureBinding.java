/*
 * Holds typed handles for the six views with ids in fragment_ota_failure and one bindable
 * FirmwareUpdateViewModel variable. The static inflate and bind overloads create the binding from
 * the layout resource. The component-free overloads fill in DataBindingUtil's default component
 * and delegate to their deprecated counterparts. The view model is only declared and read here;
 * how it reaches the views is decided by the concrete subclass that implements setViewModel.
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
import com.quarinia.audio.ui.ota.FirmwareUpdateViewModel;

/**
 * Binding for fragment_ota_failure: its views with ids and its variables.
 */
public abstract class FragmentOtaFailureBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView otaFailureCancelButton;

  @NonNull
  public final MaterialTextView otaFailureDesc;

  @NonNull
  public final MaterialButton otaFailureRetryButton;

  @NonNull
  public final MaterialTextView otaFailureTitle;

  /**
   * The field names do not decide what these views show; only the layout does.
   */
  @NonNull
  public final AppCompatImageView otaSuccessImage;

  @NonNull
  public final AppCompatImageView twsFailureOutOfCase;

  /**
   * This is null until setViewModel is called. It is protected so the concrete binding can write
   * it while getViewModel reads it.
   */
  @Bindable
  protected FirmwareUpdateViewModel mViewModel;

  /**
   * The views must be passed in exactly this order. The four MaterialTextView parameters share a
   * type, so a swapped pair would compile but bind the wrong views.
   */
  protected FragmentOtaFailureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView otaFailureCancelButton,
      MaterialTextView otaFailureDesc,
      MaterialButton otaFailureRetryButton,
      MaterialTextView otaFailureTitle,
      AppCompatImageView otaSuccessImage,
      AppCompatImageView twsFailureOutOfCase) {
    super(_bindingComponent, _root, _localFieldCount);
    this.otaFailureCancelButton = otaFailureCancelButton;
    this.otaFailureDesc = otaFailureDesc;
    this.otaFailureRetryButton = otaFailureRetryButton;
    this.otaFailureTitle = otaFailureTitle;
    this.otaSuccessImage = otaSuccessImage;
    this.twsFailureOutOfCase = twsFailureOutOfCase;
  }

  /**
   * This is abstract because the concrete binding decides how a new model is stored and applied to
   * the views. Null is accepted.
   */
  public abstract void setViewModel(@Nullable FirmwareUpdateViewModel viewModel);

  @Nullable
  public FirmwareUpdateViewModel getViewModel() {
    // Returns the model that was last set, or null if none has been set yet.
    return mViewModel;
  }

  @NonNull
  public static FragmentOtaFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is filled in before delegating. attachToRoot decides whether the tree
    // is added to root or only sized by it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOtaFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOtaFailureBinding>inflateInternal(inflater, R.layout.fragment_ota_failure, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOtaFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOtaFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result has no parent, so the caller must attach getRoot() itself.
    return ViewDataBinding.<FragmentOtaFailureBinding>inflateInternal(inflater, R.layout.fragment_ota_failure, null, false, component);
  }

  public static FragmentOtaFailureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOtaFailureBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of fragment_ota_failure for this cast to hold.
    return (FragmentOtaFailureBinding)bind(component, view, R.layout.fragment_ota_failure);
  }
}
