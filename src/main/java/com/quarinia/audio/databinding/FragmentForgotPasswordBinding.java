/*
 * Declares the typed view handles for the forgot-password layout and the view model it binds,
 * while a subclass implements setViewModel and the binding logic. Callers get an instance from the
 * inflate overloads, which all end in inflateInternal with fragment_forgot_password, or from bind
 * for a view that is already inflated. The overloads that take no component pass DataBindingUtil's
 * default component. The constructor only stores the views it receives, in parameter order.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;
import com.quarinia.audio.ui.account.viewmodels.ForgotPasswordViewModel;
import com.quarinia.audio.ui.views.CustomEditText;
import com.quarinia.audio.ui.views.CustomTextInputLayout;

public abstract class FragmentForgotPasswordBinding extends ViewDataBinding {
  @NonNull
  public final CustomEditText email;

  @NonNull
  public final CustomTextInputLayout emailLayout;

  @NonNull
  public final MaterialTextView emailTitle;

  @NonNull
  public final View emptyView;

  @NonNull
  public final MaterialButton resetButton;

  @NonNull
  public final MaterialTextView resetDesc;

  @NonNull
  public final MaterialTextView resetDescOne;

  @NonNull
  public final MaterialTextView resetPasswordTitle;

  /**
   * Handle to the included plain toolbar layout, held as a binding of its own rather than a view,
   * so the toolbar's views are reached through it.
   */
  @NonNull
  public final LayoutPlainToolbarBinding toolbar;

  @Bindable
  protected ForgotPasswordViewModel mViewModel;

  protected FragmentForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomEditText email, CustomTextInputLayout emailLayout, MaterialTextView emailTitle,
      View emptyView, MaterialButton resetButton, MaterialTextView resetDesc,
      MaterialTextView resetDescOne, MaterialTextView resetPasswordTitle,
      LayoutPlainToolbarBinding toolbar) {
    // _localFieldCount sizes the table of observables the subclass can register, one entry per
    // local field id.
    super(_bindingComponent, _root, _localFieldCount);
    this.email = email;
    this.emailLayout = emailLayout;
    this.emailTitle = emailTitle;
    this.emptyView = emptyView;
    this.resetButton = resetButton;
    this.resetDesc = resetDesc;
    this.resetDescOne = resetDescOne;
    this.resetPasswordTitle = resetPasswordTitle;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable ForgotPasswordViewModel viewModel);

  @Nullable
  public ForgotPasswordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the root only supplies layout params, and the view comes back
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentForgotPasswordBinding>inflateInternal(inflater, R.layout.fragment_forgot_password, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated tree gets no layout params from
    // a parent and the caller must attach it.
    return ViewDataBinding.<FragmentForgotPasswordBinding>inflateInternal(inflater, R.layout.fragment_forgot_password, null, false, component);
  }

  public static FragmentForgotPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForgotPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view inflated elsewhere; the layout id tells the library which binding to create,
    // and the cast assumes it is this layout's.
    return (FragmentForgotPasswordBinding)bind(component, view, R.layout.fragment_forgot_password);
  }
}
