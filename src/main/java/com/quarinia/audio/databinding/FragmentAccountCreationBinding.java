/*
 * Holds typed references to the fourteen views of the account-creation layout plus one view-model
 * variable, and offers static factories that inflate that layout or attach to an already-inflated
 * view. Each factory routes through the data binding runtime with the layout resource, which
 * builds the concrete subclass that fills these fields. Callers read the view fields directly and
 * hand in the model through setViewmodel, which the subclass implements.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;
import com.quarinia.audio.ui.account.viewmodels.SocialSignUpViewModel;
import com.quarinia.audio.ui.views.CustomEditText;
import com.quarinia.audio.ui.views.CustomTextInputLayout;

/**
 * Abstract, so instances come only from the inflate and bind factories below; all view fields are
 * final and set once in the constructor.
 */
public abstract class FragmentAccountCreationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final MaterialTextView createAccDesc;

  @NonNull
  public final MaterialTextView createAccTitle;

  @NonNull
  public final CustomEditText email;

  @NonNull
  public final CustomTextInputLayout emailLayout;

  @NonNull
  public final MaterialTextView emailTitle;

  @NonNull
  public final View horizontalLineOne;

  @NonNull
  public final View horizontalLineTwo;

  @NonNull
  public final MaterialTextView orText;

  @NonNull
  public final MaterialTextView signIn;

  @NonNull
  public final MaterialButton signUpButton;

  @NonNull
  public final MaterialButton signUpFacebook;

  @NonNull
  public final MaterialButton signUpGoogle;

  @NonNull
  public final MaterialTextView termsPrivacy;

  /**
   * Backing storage for the bindable viewmodel variable; only the subclass's setViewmodel writes
   * it.
   */
  @Bindable
  protected SocialSignUpViewModel mViewmodel;

  /**
   * Takes one argument per view in field order, which is not the order of the view indices in the
   * layout map; the subclass supplies the matching casts.
   */
  protected FragmentAccountCreationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeIcon, MaterialTextView createAccDesc, MaterialTextView createAccTitle,
      CustomEditText email, CustomTextInputLayout emailLayout, MaterialTextView emailTitle,
      View horizontalLineOne, View horizontalLineTwo, MaterialTextView orText, MaterialTextView signIn,
      MaterialButton signUpButton, MaterialButton signUpFacebook, MaterialButton signUpGoogle,
      MaterialTextView termsPrivacy) {
    // The local field count is passed on so the base class can size its table of observed objects.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.createAccDesc = createAccDesc;
    this.createAccTitle = createAccTitle;
    this.email = email;
    this.emailLayout = emailLayout;
    this.emailTitle = emailTitle;
    this.horizontalLineOne = horizontalLineOne;
    this.horizontalLineTwo = horizontalLineTwo;
    this.orText = orText;
    this.signIn = signIn;
    this.signUpButton = signUpButton;
    this.signUpFacebook = signUpFacebook;
    this.signUpGoogle = signUpGoogle;
    this.termsPrivacy = termsPrivacy;
  }

  /**
   * Implemented by the subclass, which keeps the model in mViewmodel so getViewmodel returns the
   * same reference.
   */
  public abstract void setViewmodel(@Nullable SocialSignUpViewModel viewmodel);

  @Nullable
  public SocialSignUpViewModel getViewmodel() {
    // Null until setViewmodel or setVariable has supplied a model.
    return mViewmodel;
  }

  @NonNull
  public static FragmentAccountCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the root only supplies layout parameters and
    // the returned view is left for the caller to add.
    return ViewDataBinding.<FragmentAccountCreationBinding>inflateInternal(inflater, R.layout.fragment_account_creation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAccountCreationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout's root view gets no parent layout parameters at inflation.
    return ViewDataBinding.<FragmentAccountCreationBinding>inflateInternal(inflater, R.layout.fragment_account_creation, null, false, component);
  }

  /**
   * Wraps an already-inflated view of this layout instead of inflating a new one.
   */
  public static FragmentAccountCreationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccountCreationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the runtime which binding class to build for the given view.
    return (FragmentAccountCreationBinding)bind(component, view, R.layout.fragment_account_creation);
  }
}
