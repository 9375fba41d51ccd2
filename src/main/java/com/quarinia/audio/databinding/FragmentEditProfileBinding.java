/*
 * Declares the abstract binding for the fragment_edit_profile layout. It holds final references to
 * the layout's views and a bindable EditProfileViewModel. Its static inflate and bind methods
 * build a concrete binding through ViewDataBinding and DataBindingUtil, while a subclass supplies
 * setViewModel and the view updates.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;
import com.quarinia.audio.ui.profile.viewmodel.EditProfileViewModel;
import com.quarinia.audio.ui.views.CustomEditText;
import com.quarinia.audio.ui.views.CustomTextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentEditProfileBinding extends ViewDataBinding {
  @Bindable
  protected EditProfileViewModel mViewModel;

  public final AppCompatImageView addIcon;

  public final MaterialTextView deleteTitle;

  public final MaterialTextView editImage;

  public final AppCompatEditText email;

  public final MaterialTextView emailTitle;

  public final CustomEditText firstName;

  public final CustomTextInputLayout firstNameLayout;

  public final MaterialTextView firstNameTitle;

  public final CustomEditText lastName;

  public final CustomTextInputLayout lastNameLayout;

  public final MaterialTextView lastNameTitle;

  public final CircleImageView profileImage;

  public final View progress;

  public final ConstraintLayout topInfoLayout;

  protected FragmentEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView addIcon, MaterialTextView deleteTitle, MaterialTextView editImage,
      AppCompatEditText email, MaterialTextView emailTitle, CustomEditText firstName,
      CustomTextInputLayout firstNameLayout, MaterialTextView firstNameTitle,
      CustomEditText lastName, CustomTextInputLayout lastNameLayout, MaterialTextView lastNameTitle,
      CircleImageView profileImage, View progress, ConstraintLayout topInfoLayout) {
    // Each view arrives already resolved and is stored once, so these references stay fixed for
    // the life of the binding. _localFieldCount tells the base class how many observable slots to
    // track.
    super(_bindingComponent, _root, _localFieldCount);
    this.addIcon = addIcon;
    this.deleteTitle = deleteTitle;
    this.editImage = editImage;
    this.email = email;
    this.emailTitle = emailTitle;
    this.firstName = firstName;
    this.firstNameLayout = firstNameLayout;
    this.firstNameTitle = firstNameTitle;
    this.lastName = lastName;
    this.lastNameLayout = lastNameLayout;
    this.lastNameTitle = lastNameTitle;
    this.profileImage = profileImage;
    this.progress = progress;
    this.topInfoLayout = topInfoLayout;
  }

  /**
   * Abstract; the concrete binding decides how a new model reaches the views.
   */
  public abstract void setViewModel(@Nullable EditProfileViewModel viewModel);

  @Nullable
  public EditProfileViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, with no parent view and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns the layout root detached, and the root's
    // layout params come from no parent.
    return ViewDataBinding.<FragmentEditProfileBinding>inflateInternal(inflater, R.layout.fragment_edit_profile, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component. When attachToRoot is true, the inflated root
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentEditProfileBinding>inflateInternal(inflater, R.layout.fragment_edit_profile, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View view) {
    // Uses the default binding component for an existing view tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The result is cast to this type, so the view is expected to hold a fragment_edit_profile
    // layout.
    return (FragmentEditProfileBinding)bind(bindingComponent, view, R.layout.fragment_edit_profile);
  }
}
