/*
 * Declares the sign-up screen's binding: public final references to its views (name, email and
 * password fields with their layouts and titles, a toggle, the button and an included app bar
 * binding) plus a bindable SignUpViewModel. The subclass supplies setViewModel. The static inflate
 * and bind methods all go through ViewDataBinding with R.layout.fragment_sign_up and, unless one
 * is given, the default binding component.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;
import com.quarinia.audio.ui.account.viewmodels.SignUpViewModel;
import com.quarinia.audio.ui.views.CustomEditText;
import com.quarinia.audio.ui.views.CustomTextInputLayout;

public abstract class FragmentSignUpBinding extends ViewDataBinding {
  @NonNull
  public final AppbarLayoutBinding appbarLayout;

  @NonNull
  public final CoordinatorLayout appbarLayoutFragment;

  @NonNull
  public final CustomEditText email;

  @NonNull
  public final CustomTextInputLayout emailLayout;

  @NonNull
  public final MaterialTextView emailTitle;

  @NonNull
  public final CustomEditText firstName;

  @NonNull
  public final CustomTextInputLayout firstNameLayout;

  @NonNull
  public final MaterialTextView firstNameTitle;

  @NonNull
  public final MaterialTextView jaybirdNews;

  @NonNull
  public final SwitchCompat jaybirdNewsToggle;

  @NonNull
  public final CustomEditText lastName;

  @NonNull
  public final CustomTextInputLayout lastNameLayout;

  @NonNull
  public final MaterialTextView lastNameTitle;

  @NonNull
  public final CustomEditText password;

  @NonNull
  public final CustomTextInputLayout passwordLayout;

  @NonNull
  public final MaterialTextView passwordTitle;

  @NonNull
  public final MaterialButton signUpButton;

  /**
   * Subclasses assign this in setViewModel, and getViewModel returns it. It is null until a view
   * model is set.
   */
  @Bindable
  protected SignUpViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the implementing class will register. Each
   * view is assigned once here and the fields cannot change afterwards.
   */
  protected FragmentSignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppbarLayoutBinding appbarLayout, CoordinatorLayout appbarLayoutFragment,
      CustomEditText email, CustomTextInputLayout emailLayout, MaterialTextView emailTitle,
      CustomEditText firstName, CustomTextInputLayout firstNameLayout,
      MaterialTextView firstNameTitle, MaterialTextView jaybirdNews,
      SwitchCompat jaybirdNewsToggle, CustomEditText lastName,
      CustomTextInputLayout lastNameLayout, MaterialTextView lastNameTitle,
      CustomEditText password, CustomTextInputLayout passwordLayout,
      MaterialTextView passwordTitle, MaterialButton signUpButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.appbarLayoutFragment = appbarLayoutFragment;
    this.email = email;
    this.emailLayout = emailLayout;
    this.emailTitle = emailTitle;
    this.firstName = firstName;
    this.firstNameLayout = firstNameLayout;
    this.firstNameTitle = firstNameTitle;
    this.jaybirdNews = jaybirdNews;
    this.jaybirdNewsToggle = jaybirdNewsToggle;
    this.lastName = lastName;
    this.lastNameLayout = lastNameLayout;
    this.lastNameTitle = lastNameTitle;
    this.password = password;
    this.passwordLayout = passwordLayout;
    this.passwordTitle = passwordTitle;
    this.signUpButton = signUpButton;
  }

  public abstract void setViewModel(@Nullable SignUpViewModel viewModel);

  @Nullable
  public SignUpViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload fills in DataBindingUtil's default component and delegates to the
    // four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, through the two-argument overload with the default component, so
    // the result is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root is used for layout parameters, and it receives the inflated view only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentSignUpBinding>inflateInternal(inflater, R.layout.fragment_sign_up, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<FragmentSignUpBinding>inflateInternal(inflater, R.layout.fragment_sign_up, null, false, component);
  }

  public static FragmentSignUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSignUpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_sign_up. The layout id is passed so the
    // library can bind that layout.
    return (FragmentSignUpBinding) ViewDataBinding.bind(component, view, R.layout.fragment_sign_up);
  }
}
