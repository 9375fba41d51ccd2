/*
 * Declares the binding for the fragment_ota_installing layout: seven views held as public final
 * fields, a bindable FirmwareUpdateViewModel, and static factories. The inflate and bind overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that
 * take one, which inflate or bind through ViewDataBinding with R.layout.fragment_ota_installing.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;
import com.quarinia.audio.ui.ota.FirmwareUpdateViewModel;

/**
 * Subclasses supply every view at construction and implement setViewModel; the view fields never
 * change afterwards.
 */
public abstract class FragmentOtaInstallingBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView otaInstallingBottomGuidelineTest;

  @NonNull
  public final AppCompatImageView otaInstallingBudImage;

  @NonNull
  public final MaterialTextView otaInstallingBudOrCaseUpdateProgressText;

  @NonNull
  public final MaterialTextView otaInstallingFirmwareUpdateDesc;

  @NonNull
  public final ProgressBar otaInstallingProgress;

  @NonNull
  public final MaterialTextView otaInstallingTitleText;

  @NonNull
  public final ProgressBar otaRebootingProgress;

  /**
   * Written by the subclass's setViewModel and returned by getViewModel; null until a view model
   * is set.
   */
  @Bindable
  protected FirmwareUpdateViewModel mViewModel;

  /**
   * _localFieldCount is how many observable slots the subclass watches;
   * FragmentOtaInstallingBindingImpl passes 8.
   */
  protected FragmentOtaInstallingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView otaInstallingBottomGuidelineTest, AppCompatImageView otaInstallingBudImage,
      MaterialTextView otaInstallingBudOrCaseUpdateProgressText,
      MaterialTextView otaInstallingFirmwareUpdateDesc, ProgressBar otaInstallingProgress,
      MaterialTextView otaInstallingTitleText, ProgressBar otaRebootingProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.otaInstallingBottomGuidelineTest = otaInstallingBottomGuidelineTest;
    this.otaInstallingBudImage = otaInstallingBudImage;
    this.otaInstallingBudOrCaseUpdateProgressText = otaInstallingBudOrCaseUpdateProgressText;
    this.otaInstallingFirmwareUpdateDesc = otaInstallingFirmwareUpdateDesc;
    this.otaInstallingProgress = otaInstallingProgress;
    this.otaInstallingTitleText = otaInstallingTitleText;
    this.otaRebootingProgress = otaRebootingProgress;
  }

  /**
   * FragmentOtaInstallingBindingImpl stores the value, marks its view-model bit dirty and requests
   * a rebind.
   */
  public abstract void setViewModel(@Nullable FirmwareUpdateViewModel viewModel);

  @Nullable
  public FirmwareUpdateViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  @Deprecated
  public static FragmentOtaInstallingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; root also supplies the
    // layout parameters.
    return ViewDataBinding.<FragmentOtaInstallingBinding>inflateInternal(inflater, R.layout.fragment_ota_installing, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOtaInstallingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOtaInstallingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOtaInstallingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout is inflated detached and without a parent's layout
    // parameters.
    return ViewDataBinding.<FragmentOtaInstallingBinding>inflateInternal(inflater, R.layout.fragment_ota_installing, null, false, component);
  }

  @NonNull
  public static FragmentOtaInstallingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOtaInstallingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to build for the view; the cast relies on that
    // binding being this class.
    return (FragmentOtaInstallingBinding)bind(component, view, R.layout.fragment_ota_installing);
  }
}
