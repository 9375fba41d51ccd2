/*
 * Holds a typed handle for the one view with an id in instruction_tarah_pro_pairing, the image
 * tarahOnboardingImage. It also provides the static ways to get a binding, either by inflating the
 * layout or by attaching to an existing tree. The overloads without a component argument supply
 * DataBindingUtil's default component and forward to their deprecated twins, which pass the layout
 * resource to ViewDataBinding.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;

/**
 * Binding for instruction_tarah_pro_pairing: its views with ids.
 */
public abstract class InstructionTarahProPairingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView tarahOnboardingImage;

  /**
   * The concrete subclass passes the image found in its mapped views. The field is final, so it
   * stays tied to that tree.
   */
  protected InstructionTarahProPairingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView tarahOnboardingImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tarahOnboardingImage = tarahOnboardingImage;
  }

  @NonNull
  public static InstructionTarahProPairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root. False uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InstructionTarahProPairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InstructionTarahProPairingBinding>inflateInternal(inflater, R.layout.instruction_tarah_pro_pairing, root, attachToRoot, component);
  }

  @NonNull
  public static InstructionTarahProPairingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InstructionTarahProPairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is inflated with no parent, so the caller must add getRoot() to a parent itself.
    return ViewDataBinding.<InstructionTarahProPairingBinding>inflateInternal(inflater, R.layout.instruction_tarah_pro_pairing, null, false, component);
  }

  public static InstructionTarahProPairingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InstructionTarahProPairingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of instruction_tarah_pro_pairing.
    return (InstructionTarahProPairingBinding)bind(component, view, R.layout.instruction_tarah_pro_pairing);
  }
}
