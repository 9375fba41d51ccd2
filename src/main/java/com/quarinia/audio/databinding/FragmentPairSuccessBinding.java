/*
 * Holds typed references to the six child views of the fragment_pair_success layout. The layout
 * has no bindable variables, so there is no model field or getter. Instances come from the inflate
 * overloads, which all reach ViewDataBinding.inflateInternal with that layout, or from bind on an
 * existing view, and FragmentPairSuccessBindingImpl supplies the concrete constructor call.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;

public abstract class FragmentPairSuccessBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once in the constructor. The fields can be read as soon as
   * the binding exists.
   */
  @NonNull
  public final AppCompatImageView budPairSuccessImage;

  @NonNull
  public final MaterialButton continueAction;

  @NonNull
  public final MaterialTextView pairSuccessDescription;

  @NonNull
  public final MaterialTextView pairSuccessDescriptionOne;

  @NonNull
  public final MaterialTextView pairSuccessTitle;

  /**
   * skipButton is a MaterialTextView, not a MaterialButton, so only text view methods are
   * available on it.
   */
  @NonNull
  public final MaterialTextView skipButton;

  /**
   * The parameter order (image, continue, description, description one, title, skip) differs from
   * the slot order the subclass uses, which is why its casts pick slots 3, 6, 4, 5, 2, 1.
   */
  protected FragmentPairSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView budPairSuccessImage, MaterialButton continueAction,
      MaterialTextView pairSuccessDescription, MaterialTextView pairSuccessDescriptionOne,
      MaterialTextView pairSuccessTitle, MaterialTextView skipButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.budPairSuccessImage = budPairSuccessImage;
    this.continueAction = continueAction;
    this.pairSuccessDescription = pairSuccessDescription;
    this.pairSuccessDescriptionOne = pairSuccessDescriptionOne;
    this.pairSuccessTitle = pairSuccessTitle;
    this.skipButton = skipButton;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only provides layout
   * parameters.
   */
  @NonNull
  public static FragmentPairSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPairSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Each inflate overload converges here or on the next method, both of which inflate
   * R.layout.fragment_pair_success through inflateInternal.
   */
  @NonNull
  @Deprecated
  public static FragmentPairSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPairSuccessBinding>inflateInternal(inflater, R.layout.fragment_pair_success, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPairSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPairSuccessBinding>inflateInternal(inflater, R.layout.fragment_pair_success, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_pair_success rather than inflating a new one.
   */
  public static FragmentPairSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPairSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPairSuccessBinding)bind(component, view, R.layout.fragment_pair_success);
  }
}
