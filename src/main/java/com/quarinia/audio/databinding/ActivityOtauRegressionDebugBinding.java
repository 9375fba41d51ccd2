/*
 * Gives typed access to the views of the activity_otau_regression_debug layout and holds a
 * bindable OtauRegressionDebugViewModel, as an abstract base that a concrete subclass fills
 * through the protected constructor. The inflate overloads all reach
 * ViewDataBinding.inflateInternal with R.layout.activity_otau_regression_debug, and the bind
 * overloads end in the base bind for a view that is already inflated. Overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent(). After obtaining an instance, a
 * caller can set the view model through setViewModel and read it back with getViewModel.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;
import com.quarinia.audio.ui.debug.otaregression.OtauRegressionDebugViewModel;

public abstract class ActivityOtauRegressionDebugBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCheckBox allCheckbox;

  @NonNull
  public final MaterialCheckBox budsCheckbox;

  @NonNull
  public final MaterialTextView budsVersion;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final MaterialCheckBox cradleCheckbox;

  @NonNull
  public final MaterialTextView cradleVersion;

  @NonNull
  public final MaterialTextView deviceTypeTitle;

  @NonNull
  public final MaterialTextView deviceTypeValue;

  @NonNull
  public final ConstraintLayout fwsLayout;

  @NonNull
  public final MaterialTextView installedFw;

  @NonNull
  public final MaterialTextView latestFw;

  @NonNull
  public final ConstraintLayout otaDeviceTypeLayout;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View progress;

  @NonNull
  public final MaterialTextView qccVersion;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialCheckBox stCheckbox;

  @NonNull
  public final MaterialTextView stVersion;

  /**
   * A nested binding for the included toolbar layout rather than a view, whose views are reached
   * through its own fields.
   */
  @NonNull
  public final LayoutPlainToolbarBinding toolbar;

  @NonNull
  public final MaterialButton updateFirmware;

  /**
   * Null until the subclass's setViewModel writes it, so getViewModel can return null.
   */
  @Bindable
  protected OtauRegressionDebugViewModel mViewModel;

  /**
   * Every view argument is kept unchanged in its final field, and _localFieldCount is passed up so
   * the base class knows how many local fields to observe.
   */
  protected ActivityOtauRegressionDebugBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCheckBox allCheckbox, MaterialCheckBox budsCheckbox,
      MaterialTextView budsVersion, ConstraintLayout constraintLayout,
      MaterialCheckBox cradleCheckbox, MaterialTextView cradleVersion,
      MaterialTextView deviceTypeTitle, MaterialTextView deviceTypeValue,
      ConstraintLayout fwsLayout, MaterialTextView installedFw, MaterialTextView latestFw,
      ConstraintLayout otaDeviceTypeLayout, View progress, MaterialTextView qccVersion,
      ConstraintLayout rootLayout, MaterialCheckBox stCheckbox, MaterialTextView stVersion,
      LayoutPlainToolbarBinding toolbar, MaterialButton updateFirmware) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allCheckbox = allCheckbox;
    this.budsCheckbox = budsCheckbox;
    this.budsVersion = budsVersion;
    this.constraintLayout = constraintLayout;
    this.cradleCheckbox = cradleCheckbox;
    this.cradleVersion = cradleVersion;
    this.deviceTypeTitle = deviceTypeTitle;
    this.deviceTypeValue = deviceTypeValue;
    this.fwsLayout = fwsLayout;
    this.installedFw = installedFw;
    this.latestFw = latestFw;
    this.otaDeviceTypeLayout = otaDeviceTypeLayout;
    this.progress = progress;
    this.qccVersion = qccVersion;
    this.rootLayout = rootLayout;
    this.stCheckbox = stCheckbox;
    this.stVersion = stVersion;
    this.toolbar = toolbar;
    this.updateFirmware = updateFirmware;
  }

  /**
   * What happens beyond storing the field is left to the subclass.
   */
  public abstract void setViewModel(@Nullable OtauRegressionDebugViewModel viewModel);

  @Nullable
  public OtauRegressionDebugViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Adds the default component and hands off to the four-argument overload.
   */
  @NonNull
  public static ActivityOtauRegressionDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Routes through the two-argument overload, which uses a null parent and attachToRoot false, so
   * the returned root has no parent.
   */
  @NonNull
  public static ActivityOtauRegressionDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOtauRegressionDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_otau_regression_debug, attaching to root only when
    // attachToRoot is true, and returns the binding as this type.
    return ViewDataBinding.<ActivityOtauRegressionDebugBinding>inflateInternal(inflater, R.layout.activity_otau_regression_debug, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityOtauRegressionDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOtauRegressionDebugBinding>inflateInternal(inflater, R.layout.activity_otau_regression_debug, null, false, component);
  }

  /**
   * Binds a view that already exists, using the default component. Nothing is inflated.
   */
  public static ActivityOtauRegressionDebugBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOtauRegressionDebugBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view coming from activity_otau_regression_debug, the layout id handed
    // to the base bind.
    return (ActivityOtauRegressionDebugBinding)bind(component, view, R.layout.activity_otau_regression_debug);
  }
}
