/*
 * Gives typed access to the five id-carrying views of the
 * fragment_cradle_battery_connection_layout layout: three MaterialTextViews, a CoordinatorLayout
 * and a ConstraintLayout. The static inflate overloads inflate that layout, and the bind overloads
 * attach to a view already inflated from it. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which do the work
 * through ViewDataBinding. The concrete subclass finds the views and hands them to the protected
 * constructor, which stores them in the final fields.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;

public abstract class FragmentCradleBatteryConnectionLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView close;

  @NonNull
  public final MaterialTextView fmbTurnOnDesc;

  @NonNull
  public final MaterialTextView fmbTurnOnTitle;

  @NonNull
  public final CoordinatorLayout snackBarRoot;

  @NonNull
  public final ConstraintLayout topInfoLayout;

  /**
   * Stores each view exactly as passed. close, fmbTurnOnDesc and fmbTurnOnTitle share the
   * MaterialTextView type, so a caller that swaps them still compiles but points the fields at the
   * wrong views.
   */
  protected FragmentCradleBatteryConnectionLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialTextView close, MaterialTextView fmbTurnOnDesc,
      MaterialTextView fmbTurnOnTitle, CoordinatorLayout snackBarRoot,
      ConstraintLayout topInfoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.fmbTurnOnDesc = fmbTurnOnDesc;
    this.fmbTurnOnTitle = fmbTurnOnTitle;
    this.snackBarRoot = snackBarRoot;
    this.topInfoLayout = topInfoLayout;
  }

  @NonNull
  public static FragmentCradleBatteryConnectionLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; the binding is returned in both
    // cases.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCradleBatteryConnectionLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the root element are not applied until
    // the caller adds the view to a parent with params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCradleBatteryConnectionLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCradleBatteryConnectionLayoutBinding>inflateInternal(inflater, R.layout.fragment_cradle_battery_connection_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCradleBatteryConnectionLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCradleBatteryConnectionLayoutBinding>inflateInternal(inflater, R.layout.fragment_cradle_battery_connection_layout, null, false, component);
  }

  public static FragmentCradleBatteryConnectionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCradleBatteryConnectionLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for a view inflated from this layout and casts it to this type.
    return (FragmentCradleBatteryConnectionLayoutBinding)bind(component, view, R.layout.fragment_cradle_battery_connection_layout);
  }
}
