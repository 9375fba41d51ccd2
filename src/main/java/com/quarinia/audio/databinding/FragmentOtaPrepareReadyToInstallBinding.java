/*
 * Holds typed references to the views of the fragment_ota_prepare_ready_to_install layout,
 * together with the FirmwareUpdateViewModel bound to it. Callers get an instance from an inflate
 * overload, and every overload ends in ViewDataBinding.inflateInternal with that layout, or from
 * bind on a view that is already inflated. The view fields are assigned once in the constructor
 * and are final. setViewModel is abstract, so a subclass must store the model and schedule the
 * rebind, and getViewModel only reads back what that subclass stored.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;
import com.quarinia.audio.ui.ota.FirmwareUpdateViewModel;
import com.quarinia.audio.ui.views.ProgressView;

public abstract class FragmentOtaPrepareReadyToInstallBinding extends ViewDataBinding {
  /**
   * batterPercentage1 to batterPercentage3 are three separate text views that the constructor
   * fills in parameter order, so swapping arguments there swaps which view each field names.
   */
  @NonNull
  public final MaterialTextView batterPercentage1;

  @NonNull
  public final MaterialTextView batterPercentage2;

  @NonNull
  public final MaterialTextView batterPercentage3;

  @NonNull
  public final ConstraintLayout lowBatteryContainer;

  @NonNull
  public final MaterialTextView otaPrepareCancel;

  @NonNull
  public final MaterialTextView otaPrepareDesc;

  @NonNull
  public final MaterialTextView otaPrepareTitle;

  @NonNull
  public final MaterialButton otaPrepareUpdate;

  @NonNull
  public final FrameLayout prepareLowBatterOutOfCaseContainer;

  @NonNull
  public final ProgressView progress;

  @NonNull
  public final AppCompatImageView twsOutOfCaseImage;

  /**
   * mViewModel is protected so the implementing subclass can assign it in setViewModel, and it is
   * null until that happens.
   */
  @Bindable
  protected FirmwareUpdateViewModel mViewModel;

  protected FragmentOtaPrepareReadyToInstallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialTextView batterPercentage1,
      MaterialTextView batterPercentage2, MaterialTextView batterPercentage3,
      ConstraintLayout lowBatteryContainer, MaterialTextView otaPrepareCancel,
      MaterialTextView otaPrepareDesc, MaterialTextView otaPrepareTitle,
      MaterialButton otaPrepareUpdate, FrameLayout prepareLowBatterOutOfCaseContainer,
      ProgressView progress, AppCompatImageView twsOutOfCaseImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batterPercentage1 = batterPercentage1;
    this.batterPercentage2 = batterPercentage2;
    this.batterPercentage3 = batterPercentage3;
    this.lowBatteryContainer = lowBatteryContainer;
    this.otaPrepareCancel = otaPrepareCancel;
    this.otaPrepareDesc = otaPrepareDesc;
    this.otaPrepareTitle = otaPrepareTitle;
    this.otaPrepareUpdate = otaPrepareUpdate;
    this.prepareLowBatterOutOfCaseContainer = prepareLowBatterOutOfCaseContainer;
    this.progress = progress;
    this.twsOutOfCaseImage = twsOutOfCaseImage;
  }

  /**
   * Implementations are expected to store the model and request a rebind. getViewModel returns
   * only what was last stored here and can be null.
   */
  public abstract void setViewModel(@Nullable FirmwareUpdateViewModel viewModel);

  @Nullable
  public FirmwareUpdateViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters, and the caller adds the returned root view itself.
   */
  @NonNull
  public static FragmentOtaPrepareReadyToInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent container, so the root view has no parent layout parameters until it
   * is added somewhere.
   */
  @NonNull
  public static FragmentOtaPrepareReadyToInstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path reaches inflateInternal with
   * R.layout.fragment_ota_prepare_ready_to_install, which inflates that layout and returns its
   * binding as this type.
   */
  @NonNull
  @Deprecated
  public static FragmentOtaPrepareReadyToInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOtaPrepareReadyToInstallBinding>inflateInternal(inflater, R.layout.fragment_ota_prepare_ready_to_install, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentOtaPrepareReadyToInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOtaPrepareReadyToInstallBinding>inflateInternal(inflater, R.layout.fragment_ota_prepare_ready_to_install, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one, so the view
   * must come from fragment_ota_prepare_ready_to_install.
   */
  public static FragmentOtaPrepareReadyToInstallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOtaPrepareReadyToInstallBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentOtaPrepareReadyToInstallBinding)bind(component, view, R.layout.fragment_ota_prepare_ready_to_install);
  }
}
