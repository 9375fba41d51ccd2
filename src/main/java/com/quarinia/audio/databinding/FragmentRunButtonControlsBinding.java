/*
 * Declares the typed binding for the run button controls layout. It holds a MaterialTextView, a
 * nested binding for an included button-controls layout and a bindable RunButtonControlsViewModel
 * slot. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with fragment_run_button_controls, and the non-deprecated forms supply the
 * default DataBindingComponent. The subclass supplies setViewmodel and carries binding work into
 * the nested binding.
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
import com.quarinia.audio.ui.buttoncontrols.RunButtonControlsViewModel;

public abstract class FragmentRunButtonControlsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView emailTitle;

  /**
   * This is a child binding rather than a view: its own views and variables are reached through
   * it. The subclass forwards invalidation, pending checks and the lifecycle owner to it.
   */
  @NonNull
  public final LayoutVistaButtonControlsBinding runButtonControls;

  /**
   * Read back by getViewmodel and assigned only by the subclass's setViewmodel; it is null until
   * set.
   */
  @Bindable
  protected RunButtonControlsViewModel mViewmodel;

  protected FragmentRunButtonControlsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialTextView emailTitle,
      LayoutVistaButtonControlsBinding runButtonControls) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailTitle = emailTitle;
    this.runButtonControls = runButtonControls;
  }

  public abstract void setViewmodel(@Nullable RunButtonControlsViewModel viewmodel);

  @Nullable
  public RunButtonControlsViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentRunButtonControlsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent and without attaching, so the caller adds the root view to a
   * hierarchy itself.
   */
  @NonNull
  public static FragmentRunButtonControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRunButtonControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRunButtonControlsBinding>inflateInternal(inflater, R.layout.fragment_run_button_controls, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentRunButtonControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRunButtonControlsBinding>inflateInternal(inflater, R.layout.fragment_run_button_controls, root, attachToRoot, component);
  }

  public static FragmentRunButtonControlsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRunButtonControlsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class in the mapper, and the cast assumes the view came
    // from fragment_run_button_controls.
    return (FragmentRunButtonControlsBinding)bind(component, view, R.layout.fragment_run_button_controls);
  }
}
