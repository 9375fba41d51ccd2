/*
 * Declares the typed binding for the sign-up completion layout: a profile image with an add icon
 * and caption, first and last name inputs with their layouts and titles, a news toggle, a finish
 * button and an included plain toolbar, plus a bindable SignUpCompletionViewModel. The constructor
 * only stores views that a subclass has already found. The static inflate and bind methods resolve
 * to fragment_complete_signup, and the overloads without a component use DataBindingUtil's default
 * component.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;
import com.quarinia.audio.ui.account.viewmodels.SignUpCompletionViewModel;
import com.quarinia.audio.ui.views.CustomEditText;
import com.quarinia.audio.ui.views.CustomTextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentCompleteSignupBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView addAProfilePic;

  @NonNull
  public final AppCompatImageView addIcon;

  @NonNull
  public final View emptyView;

  @NonNull
  public final MaterialButton finishSignUpButton;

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

  /**
   * A ConstraintLayout Group, so a visibility set on it is applied to every view it references.
   */
  @NonNull
  public final Group namesViewGroup;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final AppCompatTextView signUpCompleteDesc;

  @NonNull
  public final AppCompatTextView signUpCompleteTitle;

  /**
   * The included toolbar's own binding; use its fields to reach views inside the toolbar.
   */
  @NonNull
  public final LayoutPlainToolbarBinding toolbar;

  /**
   * Set only through the subclass's setViewModel, which is expected to schedule a rebind.
   */
  @Bindable
  protected SignUpCompletionViewModel mViewModel;

  /**
   * Every view argument is stored in the final field of the same name, in the order given; the
   * count of local fields goes to the base class for registering observables.
   */
  protected FragmentCompleteSignupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialTextView addAProfilePic, AppCompatImageView addIcon,
      View emptyView, MaterialButton finishSignUpButton, CustomEditText firstName,
      CustomTextInputLayout firstNameLayout, MaterialTextView firstNameTitle,
      MaterialTextView jaybirdNews, SwitchCompat jaybirdNewsToggle, CustomEditText lastName,
      CustomTextInputLayout lastNameLayout, MaterialTextView lastNameTitle, Group namesViewGroup,
      CircleImageView profileImage, AppCompatTextView signUpCompleteDesc,
      AppCompatTextView signUpCompleteTitle, LayoutPlainToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addAProfilePic = addAProfilePic;
    this.addIcon = addIcon;
    this.emptyView = emptyView;
    this.finishSignUpButton = finishSignUpButton;
    this.firstName = firstName;
    this.firstNameLayout = firstNameLayout;
    this.firstNameTitle = firstNameTitle;
    this.jaybirdNews = jaybirdNews;
    this.jaybirdNewsToggle = jaybirdNewsToggle;
    this.lastName = lastName;
    this.lastNameLayout = lastNameLayout;
    this.lastNameTitle = lastNameTitle;
    this.namesViewGroup = namesViewGroup;
    this.profileImage = profileImage;
    this.signUpCompleteDesc = signUpCompleteDesc;
    this.signUpCompleteTitle = signUpCompleteTitle;
    this.toolbar = toolbar;
  }

  /**
   * Implementations store the model in mViewModel; null is allowed and clears it.
   */
  public abstract void setViewModel(@Nullable SignUpCompletionViewModel viewModel);

  @Nullable
  public SignUpCompletionViewModel getViewModel() {
    // Returns the last model passed to setViewModel, or null if none was set.
    return mViewModel;
  }

  @NonNull
  public static FragmentCompleteSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component; with attachToRoot true, the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCompleteSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCompleteSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCompleteSignupBinding>inflateInternal(inflater, R.layout.fragment_complete_signup, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCompleteSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<FragmentCompleteSignupBinding>inflateInternal(inflater, R.layout.fragment_complete_signup, null, false, component);
  }

  public static FragmentCompleteSignupBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_complete_signup layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCompleteSignupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up or creates the binding for that layout id, and the cast assumes the
    // id matches this class.
    return (FragmentCompleteSignupBinding)bind(component, view, R.layout.fragment_complete_signup);
  }
}
