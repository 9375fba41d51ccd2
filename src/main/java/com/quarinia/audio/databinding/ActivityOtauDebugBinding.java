/*
 * Gives typed access to the views of the activity_otau_debug layout and holds the bindable
 * OtauDebugViewModel, as an abstract base that a concrete subclass fills through the protected
 * constructor. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_otau_debug, and each bind overload ends in the base bind call for an already
 * inflated view. The overloads that take no component pass DataBindingUtil.getDefaultComponent()
 * instead. A caller gets an instance from one of these factories and can then hand it a view model
 * through setViewModel, which getViewModel reads back.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;
import com.quarinia.audio.ui.debug.ota.OtauDebugViewModel;

public abstract class ActivityOtauDebugBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView cachedFirmware;

  @NonNull
  public final MaterialTextView cachedFirmwareEmpty;

  @NonNull
  public final RecyclerView cachedFirmwareList;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final MaterialTextView deviceTypeTitle;

  @NonNull
  public final MaterialTextView deviceTypeValue;

  @NonNull
  public final MaterialTextView firmwareEmpty;

  @NonNull
  public final MaterialTextView fwTitle;

  @NonNull
  public final MaterialTextView fwValue;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View progress;

  @NonNull
  public final MaterialRadioButton radioBuds;

  @NonNull
  public final MaterialRadioButton radioCradle;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RadioGroup selectionGroup;

  @NonNull
  public final MaterialTextView serverFirmware;

  @NonNull
  public final RecyclerView serverFirmwareList;

  /**
   * This is the binding object of an included layout, not a view, so the toolbar's own views are
   * reached through its fields.
   */
  @NonNull
  public final LayoutPlainToolbarBinding toolbar;

  /**
   * Stays null until the subclass's setViewModel stores a value, so getViewModel can return null.
   */
  @Bindable
  protected OtauDebugViewModel mViewModel;

  /**
   * Each view argument is stored unchanged in its final field, and _localFieldCount tells the base
   * class how many observed local fields to track.
   */
  protected ActivityOtauDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView cachedFirmware, MaterialTextView cachedFirmwareEmpty,
      RecyclerView cachedFirmwareList, ConstraintLayout constraintLayout,
      MaterialTextView deviceTypeTitle, MaterialTextView deviceTypeValue,
      MaterialTextView firmwareEmpty, MaterialTextView fwTitle, MaterialTextView fwValue, View progress,
      MaterialRadioButton radioBuds, MaterialRadioButton radioCradle, ConstraintLayout rootLayout,
      RadioGroup selectionGroup, MaterialTextView serverFirmware,
      RecyclerView serverFirmwareList, LayoutPlainToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cachedFirmware = cachedFirmware;
    this.cachedFirmwareEmpty = cachedFirmwareEmpty;
    this.cachedFirmwareList = cachedFirmwareList;
    this.constraintLayout = constraintLayout;
    this.deviceTypeTitle = deviceTypeTitle;
    this.deviceTypeValue = deviceTypeValue;
    this.firmwareEmpty = firmwareEmpty;
    this.fwTitle = fwTitle;
    this.fwValue = fwValue;
    this.progress = progress;
    this.radioBuds = radioBuds;
    this.radioCradle = radioCradle;
    this.rootLayout = rootLayout;
    this.selectionGroup = selectionGroup;
    this.serverFirmware = serverFirmware;
    this.serverFirmwareList = serverFirmwareList;
    this.toolbar = toolbar;
  }

  /**
   * The subclass decides what storing the view model does beyond the field write.
   */
  public abstract void setViewModel(@Nullable OtauDebugViewModel viewModel);

  @Nullable
  public OtauDebugViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Fills in the default component and defers to the four-argument overload, which holds the
   * actual inflation.
   */
  @NonNull
  public static ActivityOtauDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Goes through the two-argument overload, which inflates with a null parent and attachToRoot
   * false, so the root view is left unattached.
   */
  @NonNull
  public static ActivityOtauDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOtauDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout into root as attachToRoot asks, and returns the binding
    // typed as this class.
    return ViewDataBinding.<ActivityOtauDebugBinding>inflateInternal(inflater, R.layout.activity_otau_debug, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityOtauDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOtauDebugBinding>inflateInternal(inflater, R.layout.activity_otau_debug, null, false, component);
  }

  /**
   * Wraps an existing view using the default component, with no inflation.
   */
  public static ActivityOtauDebugBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOtauDebugBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_otau_debug, since that layout id is
    // what the base bind is given.
    return (ActivityOtauDebugBinding)bind(component, view, R.layout.activity_otau_debug);
  }
}
