/*
 * Declares typed, non-null fields for each referenced view of the sound management settings
 * layout, plus static factories that inflate that layout or bind an already inflated view. Each
 * factory passes the layout id to the data binding framework, which builds the concrete subclass
 * and calls the protected constructor with views found in the tree.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;
import com.quarinia.audio.ui.views.MenuListSelectionViewGroup;

/**
 * Abstract; instances come only from the factories below, which delegate construction to the
 * framework.
 */
public abstract class FragmentSoundManagementSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout ambientNoiseLayout;

  @NonNull
  public final AppCompatSeekBar ambientProgress;

  @NonNull
  public final MaterialTextView ambientSectionDesc;

  @NonNull
  public final MaterialTextView ambientTitle;

  @NonNull
  public final ConstraintLayout baseLayout;

  @NonNull
  public final AppCompatImageView minus;

  @NonNull
  public final AppCompatImageView plus;

  @NonNull
  public final MenuListSelectionViewGroup surroundSenseCard;

  @NonNull
  public final ProgressBar switchProgress;

  @NonNull
  public final MaterialTextView switchSelectDesc;

  @NonNull
  public final MenuListSelectionViewGroup windFilterList;

  /**
   * _localFieldCount is the number of observable slots a subclass tracks; the view fields are
   * assigned once here and are final.
   */
  protected FragmentSoundManagementSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout ambientNoiseLayout, AppCompatSeekBar ambientProgress,
      MaterialTextView ambientSectionDesc, MaterialTextView ambientTitle,
      ConstraintLayout baseLayout, AppCompatImageView minus, AppCompatImageView plus,
      MenuListSelectionViewGroup surroundSenseCard, ProgressBar switchProgress,
      MaterialTextView switchSelectDesc, MenuListSelectionViewGroup windFilterList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ambientNoiseLayout = ambientNoiseLayout;
    this.ambientProgress = ambientProgress;
    this.ambientSectionDesc = ambientSectionDesc;
    this.ambientTitle = ambientTitle;
    this.baseLayout = baseLayout;
    this.minus = minus;
    this.plus = plus;
    this.surroundSenseCard = surroundSenseCard;
    this.switchProgress = switchProgress;
    this.switchSelectDesc = switchSelectDesc;
    this.windFilterList = windFilterList;
  }

  /**
   * The non-deprecated overloads pass DataBindingUtil.getDefaultComponent() to their deprecated
   * counterparts.
   */
  @NonNull
  public static FragmentSoundManagementSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSoundManagementSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root view has no parent and must be
    // added to a container by the caller.
    return ViewDataBinding.<FragmentSoundManagementSettingsBinding>inflateInternal(inflater, R.layout.fragment_sound_management_settings, null, false, component);
  }

  @NonNull
  public static FragmentSoundManagementSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSoundManagementSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is not null and attachToRoot is false, root supplies only layout parameters,
    // following LayoutInflater's rules.
    return ViewDataBinding.<FragmentSoundManagementSettingsBinding>inflateInternal(inflater, R.layout.fragment_sound_management_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSoundManagementSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSoundManagementSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the framework returning the binding registered for
    // fragment_sound_management_settings, so view must be the root of that layout.
    return (FragmentSoundManagementSettingsBinding)bind(component, view, R.layout.fragment_sound_management_settings);
  }
}
