/*
 * Declares the profile header binding: the image and two text views of profile_user_layout plus a
 * UserProfileItemBindingViewModel variable. The views are final fields, set once by the
 * constructor ProfileUserLayoutBindingImpl calls after locating them. The view model lives in the
 * @Bindable field mViewModel, which the abstract setViewModel writes and getViewModel reads. The
 * static inflate overloads all reach ViewDataBinding.inflateInternal with
 * R.layout.profile_user_layout, and bind wraps an existing view. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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

import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;
import com.quarinia.audio.ui.profile.viewmodel.UserProfileItemBindingViewModel;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for profile_user_layout: its views with ids and its variables.
 */
public abstract class ProfileUserLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final MaterialTextView userEmail;

  @NonNull
  public final MaterialTextView userName;

  /**
   * Null until setViewModel is called; each binding pass then reads the model's userImage,
   * userName and email fields from here.
   */
  @Bindable
  protected UserProfileItemBindingViewModel mViewModel;

  /**
   * ProfileUserLayoutBindingImpl passes 3 as _localFieldCount, one slot per observable field it
   * follows.
   */
  protected ProfileUserLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView profileImage,
      MaterialTextView userEmail,
      MaterialTextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileImage = profileImage;
    this.userEmail = userEmail;
    this.userName = userName;
  }

  /**
   * In ProfileUserLayoutBindingImpl this stores the model, marks it dirty, notifies property
   * listeners and requests a rebind.
   */
  public abstract void setViewModel(@Nullable UserProfileItemBindingViewModel viewModel);

  @Nullable
  public UserProfileItemBindingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ProfileUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProfileUserLayoutBinding>inflateInternal(inflater, R.layout.profile_user_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view tree.
    return ViewDataBinding.<ProfileUserLayoutBinding>inflateInternal(inflater, R.layout.profile_user_layout, null, false, component);
  }

  public static ProfileUserLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileUserLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding.bind choose the binding class for the view; the result is
    // cast to this type.
    return (ProfileUserLayoutBinding)bind(component, view, R.layout.profile_user_layout);
  }
}
