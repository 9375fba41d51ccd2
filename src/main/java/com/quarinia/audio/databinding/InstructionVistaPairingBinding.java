/*
 * Holds typed handles for the two images with ids in instruction_vista_pairing,
 * vistaOnboardingImageOne and vistaOnboardingImageTwo. It also provides static factories that
 * inflate the layout or attach to an existing tree. The overloads without a component argument
 * fill in DataBindingUtil's default component and delegate to their deprecated twins. The concrete
 * subclass supplies both image views through the protected constructor.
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
 * Binding for instruction_vista_pairing: its views with ids.
 */
public abstract class InstructionVistaPairingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView vistaOnboardingImageOne;

  @NonNull
  public final AppCompatImageView vistaOnboardingImageTwo;

  /**
   * Both parameters are AppCompatImageView, so passing them in swapped order would compile but
   * exchange the two handles.
   */
  protected InstructionVistaPairingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView vistaOnboardingImageOne,
      AppCompatImageView vistaOnboardingImageTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vistaOnboardingImageOne = vistaOnboardingImageOne;
    this.vistaOnboardingImageTwo = vistaOnboardingImageTwo;
  }

  @NonNull
  public static InstructionVistaPairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is supplied here. attachToRoot decides whether the tree joins root or
    // only takes its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InstructionVistaPairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InstructionVistaPairingBinding>inflateInternal(inflater, R.layout.instruction_vista_pairing, root, attachToRoot, component);
  }

  @NonNull
  public static InstructionVistaPairingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InstructionVistaPairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is inflated with no parent and no attachment, so the caller must attach getRoot()
    // itself.
    return ViewDataBinding.<InstructionVistaPairingBinding>inflateInternal(inflater, R.layout.instruction_vista_pairing, null, false, component);
  }

  public static InstructionVistaPairingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InstructionVistaPairingBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of instruction_vista_pairing for this cast to succeed.
    return (InstructionVistaPairingBinding)bind(component, view, R.layout.instruction_vista_pairing);
  }
}
