/*
 * Declares the typed binding for the scan layout, exposing a MaterialTextView, a plain View and a
 * bindable ScanAndPairViewModel slot. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with fragment_scan, and the
 * non-deprecated forms pass the default DataBindingComponent. The subclass implements setViewModel
 * and the binding cycle.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;
import com.quarinia.audio.ui.onboarding.scan.ScanAndPairViewModel;

public abstract class FragmentScanBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView cancel;

  /**
   * Typed only as View, so callers get no widget-specific API from it without a cast.
   */
  @NonNull
  public final View progress;

  @Bindable
  protected ScanAndPairViewModel mViewModel;

  protected FragmentScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView cancel, View progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.progress = progress;
  }

  public abstract void setViewModel(@Nullable ScanAndPairViewModel viewModel);

  @Nullable
  public ScanAndPairViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attaching, so the caller adds the returned root view to a hierarchy itself.
   */
  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentScanBinding>inflateInternal(inflater, R.layout.fragment_scan, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentScanBinding>inflateInternal(inflater, R.layout.fragment_scan, root, attachToRoot, component);
  }

  public static FragmentScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScanBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding mapper which class to build, and the cast assumes the view
    // came from fragment_scan.
    return (FragmentScanBinding)bind(component, view, R.layout.fragment_scan);
  }
}
