/*
 * Exposes the close button, success image and title views of the fragment_ota_success layout,
 * along with a bindable FirmwareUpdateViewModel. Instances come from the inflate overloads, which
 * all funnel into ViewDataBinding.inflateInternal with that layout, or from bind on an existing
 * view. setViewModel is abstract, and FragmentOtaSuccessBindingImpl is the subclass that stores
 * the model and attaches the close click.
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

public abstract class FragmentOtaSuccessBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final AppCompatImageView otaSuccessImage;

  @NonNull
  public final MaterialTextView otaSuccessTitle;

  /**
   * Starts null. Only the subclass's setViewModel assigns it, and getViewModel reads it back.
   */
  @Bindable
  protected FirmwareUpdateViewModel mViewModel;

  /**
   * The three views arrive in a fixed order (button, image, title), and the subclass passes them
   * from its bindings array in that same order.
   */
  protected FragmentOtaSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton closeButton, AppCompatImageView otaSuccessImage,
      MaterialTextView otaSuccessTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.otaSuccessImage = otaSuccessImage;
    this.otaSuccessTitle = otaSuccessTitle;
  }

  /**
   * The subclass records the model, marks it dirty and schedules a rebind that re-attaches the
   * close button listener.
   */
  public abstract void setViewModel(@Nullable FirmwareUpdateViewModel viewModel);

  @Nullable
  public FirmwareUpdateViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only provides layout
   * parameters.
   */
  @NonNull
  public static FragmentOtaSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOtaSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate overloads converge on inflateInternal for R.layout.fragment_ota_success, and the
   * result is this binding type.
   */
  @NonNull
  @Deprecated
  public static FragmentOtaSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOtaSuccessBinding>inflateInternal(inflater, R.layout.fragment_ota_success, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentOtaSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOtaSuccessBinding>inflateInternal(inflater, R.layout.fragment_ota_success, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_ota_success, without inflating again.
   */
  public static FragmentOtaSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOtaSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOtaSuccessBinding)bind(component, view, R.layout.fragment_ota_success);
  }
}
