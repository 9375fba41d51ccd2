/*
 * Abstract binding for the auto-off duration settings layout: a radio group, four radio buttons
 * and a BudAutoOffDurationViewModel variable. Every static inflate and bind helper resolves to
 * fragment_more_settings_auto_off. The shorter overloads supply DataBindingUtil's default
 * component, and a concrete subclass implements setViewModel.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.quarinia.audio.R;
import com.quarinia.audio.ui.settings.viewmodel.BudAutoOffDurationViewModel;

public abstract class FragmentMoreSettingsAutoOffBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup audioGroup;

  @NonNull
  public final MaterialRadioButton notTurnOff;

  @NonNull
  public final MaterialRadioButton turnOff15;

  @NonNull
  public final MaterialRadioButton turnOff30;

  @NonNull
  public final MaterialRadioButton turnOff60;

  @Bindable
  protected BudAutoOffDurationViewModel mViewModel;

  /**
   * Receives views a subclass has already located in the inflated layout; _localFieldCount tells
   * the base class how many observables it may register.
   */
  protected FragmentMoreSettingsAutoOffBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioGroup audioGroup, MaterialRadioButton notTurnOff,
      MaterialRadioButton turnOff15, MaterialRadioButton turnOff30, MaterialRadioButton turnOff60) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioGroup = audioGroup;
    this.notTurnOff = notTurnOff;
    this.turnOff15 = turnOff15;
    this.turnOff30 = turnOff30;
    this.turnOff60 = turnOff60;
  }

  /**
   * Implementations are expected to store the view model in mViewModel, which getViewModel
   * returns.
   */
  public abstract void setViewModel(@Nullable BudAutoOffDurationViewModel viewModel);

  @Nullable
  public BudAutoOffDurationViewModel getViewModel() {
    // Returns null until a view model has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentMoreSettingsAutoOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so any DataBindingComponent set globally is applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMoreSettingsAutoOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMoreSettingsAutoOffBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMoreSettingsAutoOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout, attaching it to root only when attachToRoot is true,
    // and returns the binding for it.
    return ViewDataBinding.<FragmentMoreSettingsAutoOffBinding>inflateInternal(inflater, R.layout.fragment_more_settings_auto_off, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMoreSettingsAutoOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the caller must add the returned root view to the
    // hierarchy itself.
    return ViewDataBinding.<FragmentMoreSettingsAutoOffBinding>inflateInternal(inflater, R.layout.fragment_more_settings_auto_off, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMoreSettingsAutoOffBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout; the cast relies on the layout id matching
    // this binding type.
    return (FragmentMoreSettingsAutoOffBinding)bind(component, view, R.layout.fragment_more_settings_auto_off);
  }
}
