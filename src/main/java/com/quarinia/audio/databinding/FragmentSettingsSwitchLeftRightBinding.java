/*
 * Holds the views of the left/right channel switch settings layout, along with the
 * SwitchAudioViewModel they are bound to. It also offers static inflate and bind entry points that
 * return an instance for that layout. A concrete subclass supplies setViewModel and the binding
 * logic; this class only keeps the views passed to its constructor and exposes mViewModel through
 * getViewModel. The overloads that take no component use DataBindingUtil's default component.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;
import com.quarinia.audio.ui.settings.viewmodel.SwitchAudioViewModel;

public abstract class FragmentSettingsSwitchLeftRightBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup audioGroup;

  @NonNull
  public final MaterialRadioButton offRadio;

  @NonNull
  public final MaterialRadioButton onRadio;

  @NonNull
  public final View progress;

  @NonNull
  public final AppCompatImageView rightPlay;

  @NonNull
  public final AppCompatImageView settingIcon;

  @NonNull
  public final MaterialTextView switchDesc;

  @NonNull
  public final MaterialTextView switchDescOne;

  @NonNull
  public final CardView testLeftChannel;

  @NonNull
  public final CardView testRightChannel;

  @NonNull
  public final MaterialTextView textView;

  @NonNull
  public final MaterialTextView textViewOne;

  @Bindable
  protected SwitchAudioViewModel mViewModel;

  protected FragmentSettingsSwitchLeftRightBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioGroup audioGroup, MaterialRadioButton offRadio,
      MaterialRadioButton onRadio, View progress, AppCompatImageView rightPlay,
      AppCompatImageView settingIcon, MaterialTextView switchDesc,
      MaterialTextView switchDescOne, CardView testLeftChannel, CardView testRightChannel,
      MaterialTextView textView, MaterialTextView textViewOne) {
    // _localFieldCount tells ViewDataBinding how many observable listener slots to set up for the
    // subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.audioGroup = audioGroup;
    this.offRadio = offRadio;
    this.onRadio = onRadio;
    this.progress = progress;
    this.rightPlay = rightPlay;
    this.settingIcon = settingIcon;
    this.switchDesc = switchDesc;
    this.switchDescOne = switchDescOne;
    this.testLeftChannel = testLeftChannel;
    this.testRightChannel = testRightChannel;
    this.textView = textView;
    this.textViewOne = textViewOne;
  }

  /**
   * Implemented by the concrete subclass; null is accepted.
   */
  public abstract void setViewModel(@Nullable SwitchAudioViewModel viewModel);

  @Nullable
  public SwitchAudioViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSettingsSwitchLeftRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSettingsSwitchLeftRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the deprecated overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsSwitchLeftRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the root on its own, without layout params
    // from any container.
    return ViewDataBinding.<FragmentSettingsSwitchLeftRightBinding>inflateInternal(inflater, R.layout.fragment_settings_switch_left_right, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsSwitchLeftRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is not null, the inflated layout is added to root.
    return ViewDataBinding.<FragmentSettingsSwitchLeftRightBinding>inflateInternal(inflater, R.layout.fragment_settings_switch_left_right, root, attachToRoot, component);
  }

  public static FragmentSettingsSwitchLeftRightBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsSwitchLeftRightBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_settings_switch_left_right.
    return (FragmentSettingsSwitchLeftRightBinding)bind(component, view, R.layout.fragment_settings_switch_left_right);
  }
}
