/*
 * Exposes the success screen's close button, image and two text views as public final fields that
 * a fragment can use after inflation. The static inflate and bind methods either take an explicit
 * binding component or fall back to DataBindingUtil's default one. All of them end in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_success, which build the concrete
 * binding for that layout.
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

public abstract class FragmentSuccessBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final MaterialTextView resetSuccessDesc;

  @NonNull
  public final AppCompatImageView resetSuccessImage;

  @NonNull
  public final MaterialTextView resetSuccessTitle;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the concrete
   * success binding passes 0. The four view references are set once and stay fixed for the
   * binding's lifetime.
   */
  protected FragmentSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton closeButton, MaterialTextView resetSuccessDesc,
      AppCompatImageView resetSuccessImage, MaterialTextView resetSuccessTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.resetSuccessDesc = resetSuccessDesc;
    this.resetSuccessImage = resetSuccessImage;
    this.resetSuccessTitle = resetSuccessTitle;
  }

  @NonNull
  public static FragmentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is true, the inflated tree is added to root;
    // root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller has to add the returned root
    // view to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSuccessBinding bind(@NonNull View view) {
    // Wraps a view tree that was already inflated from fragment_success, using the default
    // component instead of inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This routine is scheduled for deprecation. Please use the non-deprecated version instead.
   */
  @NonNull
  @Deprecated
  public static FragmentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every four-argument inflate call produces the
    // fragment_success binding.
    return ViewDataBinding.<FragmentSuccessBinding>inflateInternal(inflater, R.layout.fragment_success, root, attachToRoot, component);
  }

  /**
   * This routine is scheduled for deprecation. Please use the non-deprecated version instead.
   */
  @NonNull
  @Deprecated
  public static FragmentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as above with a null parent and no attaching, which leaves placement to the
    // caller.
    return ViewDataBinding.<FragmentSuccessBinding>inflateInternal(inflater, R.layout.fragment_success, null, false, component);
  }

  /**
   * This routine is scheduled for deprecation. Please use the non-deprecated version instead.
   */
  @NonNull
  @Deprecated
  public static FragmentSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, hence the cast to this layout's type.
    return (FragmentSuccessBinding)bind(component, view, R.layout.fragment_success);
  }
}
