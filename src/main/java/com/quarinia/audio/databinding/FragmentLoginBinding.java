/*
 * Exposes the id'd views of the login layout as final fields, plus one bindable variable, the
 * LoginViewModel. The fields cover the email and password inputs with their layouts and titles,
 * several buttons and text labels, two plain View fields and the nested toolbar binding. Callers
 * create the binding through inflate or bind, then supply the model with setViewModel, which a
 * concrete subclass implements. getViewModel only returns the protected field, so it yields null
 * until something has been stored there.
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
import com.quarinia.audio.ui.account.viewmodels.LoginViewModel;
import com.quarinia.audio.ui.views.CustomEditText;
import com.quarinia.audio.ui.views.CustomTextInputLayout;

/**
 * Binding for fragment_login: its views with ids and its variables.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final CustomEditText email;

  @NonNull
  public final CustomTextInputLayout emailLayout;

  @NonNull
  public final MaterialTextView emailTitle;

  @NonNull
  public final MaterialTextView forgotPassword;

  @NonNull
  public final View horizontalLineOne;

  @NonNull
  public final View horizontalLineTwo;

  @NonNull
  public final MaterialTextView loginDesc;

  @NonNull
  public final MaterialTextView loginTitle;

  @NonNull
  public final MaterialButton migrateSpotifyAccount;

  @NonNull
  public final MaterialTextView orText;

  @NonNull
  public final CustomEditText password;

  @NonNull
  public final CustomTextInputLayout passwordLayout;

  @NonNull
  public final MaterialTextView passwordTitle;

  @NonNull
  public final MaterialButton signInButton;

  @NonNull
  public final MaterialButton signUpFacebook;

  @NonNull
  public final MaterialButton signUpGoogle;

  /**
   * The toolbar comes from an included layout, so this field holds that layout's own binding
   * rather than a view, and the toolbar's views are reached through it.
   */
  @NonNull
  public final LayoutPlainToolbarBinding toolbar;

  /**
   * This field is protected so a subclass can store the model passed to setViewModel; it stays
   * null until something is stored.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * Seventeen views arrive in alphabetical field order. Several share a type (CustomEditText,
   * CustomTextInputLayout, MaterialTextView, MaterialButton, View), so a call that swaps two of
   * them still compiles and only shows up as the wrong view in a field.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomEditText email,
      CustomTextInputLayout emailLayout,
      MaterialTextView emailTitle,
      MaterialTextView forgotPassword,
      View horizontalLineOne,
      View horizontalLineTwo,
      MaterialTextView loginDesc,
      MaterialTextView loginTitle,
      MaterialButton migrateSpotifyAccount,
      MaterialTextView orText,
      CustomEditText password,
      CustomTextInputLayout passwordLayout,
      MaterialTextView passwordTitle,
      MaterialButton signInButton,
      MaterialButton signUpFacebook,
      MaterialButton signUpGoogle,
      LayoutPlainToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.email = email;
    this.emailLayout = emailLayout;
    this.emailTitle = emailTitle;
    this.forgotPassword = forgotPassword;
    this.horizontalLineOne = horizontalLineOne;
    this.horizontalLineTwo = horizontalLineTwo;
    this.loginDesc = loginDesc;
    this.loginTitle = loginTitle;
    this.migrateSpotifyAccount = migrateSpotifyAccount;
    this.orText = orText;
    this.password = password;
    this.passwordLayout = passwordLayout;
    this.passwordTitle = passwordTitle;
    this.signInButton = signInButton;
    this.signUpFacebook = signUpFacebook;
    this.signUpGoogle = signUpGoogle;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so all inflation ends in inflateInternal with
    // R.layout.fragment_login.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller attaches getRoot().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of the login layout.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
