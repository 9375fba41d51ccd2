/*
 * Declares the base binding for the password rules tooltip: five text views, one per rule, and a
 * bindable viewModel holding the password rules data model. Callers get an instance through the
 * static inflate or bind methods, which pass the tooltip layout id to the library and cast its
 * result to this type. They then hand the binding a model through setViewModel. The concrete
 * subclass implements setViewModel and reads mViewModel when it rebinds the views.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;
import com.quarinia.audio.ui.account.viewmodels.PasswordRulesDataModel;

public abstract class LayoutPasswordToolTipBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView passwordLowerCase;

  @NonNull
  public final AppCompatTextView passwordMinimumChars;

  @NonNull
  public final AppCompatTextView passwordNumerals;

  @NonNull
  public final AppCompatTextView passwordSpecialCharacters;

  @NonNull
  public final AppCompatTextView passwordUpperCase;

  /**
   * The implementation's setViewModel writes this field and getViewModel returns it; it stays null
   * until a model is set.
   */
  @Bindable
  protected PasswordRulesDataModel mViewModel;

  protected LayoutPasswordToolTipBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView passwordLowerCase,
      AppCompatTextView passwordMinimumChars, AppCompatTextView passwordNumerals,
      AppCompatTextView passwordSpecialCharacters, AppCompatTextView passwordUpperCase) {
    // The implementation passes 6 here, one local field slot for each observable it watches: the
    // five rule booleans and the model itself.
    super(_bindingComponent, _root, _localFieldCount);
    this.passwordLowerCase = passwordLowerCase;
    this.passwordMinimumChars = passwordMinimumChars;
    this.passwordNumerals = passwordNumerals;
    this.passwordSpecialCharacters = passwordSpecialCharacters;
    this.passwordUpperCase = passwordUpperCase;
  }

  @NonNull
  public static LayoutPasswordToolTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPasswordToolTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPasswordToolTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Both inflate paths end in inflateInternal with the tooltip layout id; a null root leaves the
    // view unattached whatever attachToRoot says.
    return (LayoutPasswordToolTipBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_password_tool_tip, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static LayoutPasswordToolTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (LayoutPasswordToolTipBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_password_tool_tip, null, false, bindingComponent);
  }

  public static LayoutPasswordToolTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPasswordToolTipBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (LayoutPasswordToolTipBinding)bind(bindingComponent, view, R.layout.layout_password_tool_tip);
  }

  /**
   * The implementation stores the model, registers for its changes and requests a rebind.
   */
  public abstract void setViewModel(@Nullable PasswordRulesDataModel viewModel);

  @Nullable
  public PasswordRulesDataModel getViewModel() {
    return mViewModel;
  }
}
