/*
 * Holds the inflated fragment_email_verification_success tree and gives callers its MaterialButton
 * as btnClose. inflate creates a new tree from the layout resource, while bind wraps one that was
 * inflated elsewhere. The overloads without a component fetch DataBindingUtil's default component
 * and delegate to the deprecated overloads that accept one. Those end in ViewDataBinding, which
 * returns the concrete binding typed as this class.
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
 * Base binding for fragment_email_verification_success. It exposes the views that have ids as fields; the layout
 * declares no variables.
 */
public abstract class FragmentEmailVerificationSuccessBinding extends ViewDataBinding {
  /**
   * Final and assigned in the constructor only. The layout must hold id btn_close for it to be
   * non-null.
   */
  @NonNull
  public final MaterialButton btnClose;

  /**
   * _localFieldCount is forwarded untouched, and the button is stored as received.
   */
  protected FragmentEmailVerificationSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
  }

  @NonNull
  public static FragmentEmailVerificationSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null, and it is forwarded as is.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEmailVerificationSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container layout params apply and the tree is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmailVerificationSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the tree is added to root during inflation. Otherwise root only
    // shapes layout params.
    return ViewDataBinding.<FragmentEmailVerificationSuccessBinding>inflateInternal(inflater, R.layout.fragment_email_verification_success, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentEmailVerificationSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEmailVerificationSuccessBinding>inflateInternal(inflater, R.layout.fragment_email_verification_success, null, false, component);
  }

  public static FragmentEmailVerificationSuccessBinding bind(@NonNull View view) {
    // The view must be the root of fragment_email_verification_success.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEmailVerificationSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes ViewDataBinding returns a binding built for this same layout id.
    return (FragmentEmailVerificationSuccessBinding) ViewDataBinding.bind(component, view, R.layout.fragment_email_verification_success);
  }
}
