/*
 * Holds typed references to the views of the fragment_peq_set_up layout, together with a bindable
 * PersonalEQStartViewModel. The views include the start, edit, redo and connect buttons, a close
 * image, the title and description, and a circular profile image. Instances come from the inflate
 * overloads, which all reach ViewDataBinding.inflateInternal with that layout, or from bind on an
 * existing view. setViewModel is abstract, so the implementing subclass stores the model and
 * drives any rebinding.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;
import com.quarinia.audio.ui.peq.PersonalEQStartViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentPeqSetUpBinding extends ViewDataBinding {
  /**
   * Here closeButton is an AppCompatImageView rather than a MaterialButton, so it has image view
   * methods, not button styling methods.
   */
  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final MaterialButton connectDevice;

  @NonNull
  public final MaterialButton editPeq;

  @NonNull
  public final MaterialTextView peqDescription;

  @NonNull
  public final MaterialTextView peqTitle;

  /**
   * A circular image view subclass imported from an external library.
   */
  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final MaterialButton redoPeq;

  /**
   * A ConstraintLayout Group applies visibility to every view it references at once, so
   * redoPeqGroup shows or hides its members together.
   */
  @NonNull
  public final Group redoPeqGroup;

  @NonNull
  public final MaterialButton startPeq;

  /**
   * Starts null until the subclass's setViewModel assigns it, and getViewModel returns it
   * unchanged.
   */
  @Bindable
  protected PersonalEQStartViewModel mViewModel;

  protected FragmentPeqSetUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeButton, MaterialButton connectDevice, MaterialButton editPeq,
      MaterialTextView peqDescription, MaterialTextView peqTitle, CircleImageView profileImage,
      MaterialButton redoPeq, Group redoPeqGroup, MaterialButton startPeq) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.connectDevice = connectDevice;
    this.editPeq = editPeq;
    this.peqDescription = peqDescription;
    this.peqTitle = peqTitle;
    this.profileImage = profileImage;
    this.redoPeq = redoPeq;
    this.redoPeqGroup = redoPeqGroup;
    this.startPeq = startPeq;
  }

  /**
   * Implementations store the model and request a rebind. A null argument is allowed.
   */
  public abstract void setViewModel(@Nullable PersonalEQStartViewModel viewModel);

  @Nullable
  public PersonalEQStartViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only provides layout
   * parameters.
   */
  @NonNull
  public static FragmentPeqSetUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPeqSetUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both component-taking inflate overloads inflate R.layout.fragment_peq_set_up through
   * inflateInternal and return this binding type.
   */
  @NonNull
  @Deprecated
  public static FragmentPeqSetUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPeqSetUpBinding>inflateInternal(inflater, R.layout.fragment_peq_set_up, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPeqSetUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPeqSetUpBinding>inflateInternal(inflater, R.layout.fragment_peq_set_up, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_peq_set_up instead of inflating a new one.
   */
  public static FragmentPeqSetUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPeqSetUpBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPeqSetUpBinding)bind(component, view, R.layout.fragment_peq_set_up);
  }
}
