/*
 * Exposes the single id'd view of profile_empty_your_preset_card, its create-preset
 * MaterialButton, along with static ways to obtain the binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.profile_empty_your_preset_card, and bind wraps a
 * view that was already inflated. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). createPresetButton is set once by the constructor a
 * concrete subclass calls, and never changes.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.quarinia.audio.R;

/**
 * Binding for profile_empty_your_preset_card: its views with ids.
 */
public abstract class ProfileEmptyYourPresetCardBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton createPresetButton;

  /**
   * _localFieldCount goes to ViewDataBinding and sets how many observable slots the binding may
   * register; ProfileEmptyYourPresetCardBindingImpl passes 0.
   */
  protected ProfileEmptyYourPresetCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton createPresetButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createPresetButton = createPresetButton;
  }

  @NonNull
  public static ProfileEmptyYourPresetCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileEmptyYourPresetCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProfileEmptyYourPresetCardBinding>inflateInternal(inflater, R.layout.profile_empty_your_preset_card, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileEmptyYourPresetCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileEmptyYourPresetCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached view tree that the caller must place
    // itself.
    return ViewDataBinding.<ProfileEmptyYourPresetCardBinding>inflateInternal(inflater, R.layout.profile_empty_your_preset_card, null, false, component);
  }

  public static ProfileEmptyYourPresetCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileEmptyYourPresetCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding.bind pick the binding class for this view; the result is
    // cast to this type.
    return (ProfileEmptyYourPresetCardBinding)bind(component, view, R.layout.profile_empty_your_preset_card);
  }
}
